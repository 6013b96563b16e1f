/*
 * Holds typed references for a toggle-button layout with primary and secondary counters,
 * subscribed and unsubscribed sections, and two loading views. The inflate variants load the
 * layout and always delegate to bind. bind looks up ten children in order, reuses the root itself
 * as a named field, and builds the holder only when every lookup succeeds. The instance is
 * immutable after construction and shares no state with other instances.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class AirportToggleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCounterPrimary;

  @NonNull
  public final LinearLayout layoutCounterSecondary;

  @NonNull
  public final LinearLayout layoutSubscribed;

  @NonNull
  public final LinearLayout layoutUnsubscribed;

  @NonNull
  public final ProgressBar loading;

  /**
   * This is the same object as rootView, cast to RelativeLayout, not a separate child found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCounterPrimaryCount;

  @NonNull
  public final TextView tvCounterPrimaryLabel;

  @NonNull
  public final TextView tvCounterSecondaryCount;

  @NonNull
  public final TextView tvCounterSecondaryLabel;

  /**
   * A plain View that is separate from the ProgressBar in loading. Both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final View viewLoading;

  private AirportToggleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCounterPrimary, @NonNull LinearLayout layoutCounterSecondary,
      @NonNull LinearLayout layoutSubscribed, @NonNull LinearLayout layoutUnsubscribed,
      @NonNull ProgressBar loading, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvCounterPrimaryCount, @NonNull TextView tvCounterPrimaryLabel,
      @NonNull TextView tvCounterSecondaryCount, @NonNull TextView tvCounterSecondaryLabel,
      @NonNull View viewLoading) {
    this.rootView = rootView;
    this.layoutCounterPrimary = layoutCounterPrimary;
    this.layoutCounterSecondary = layoutCounterSecondary;
    this.layoutSubscribed = layoutSubscribed;
    this.layoutUnsubscribed = layoutUnsubscribed;
    this.loading = loading;
    this.rootLayout = rootLayout;
    this.tvCounterPrimaryCount = tvCounterPrimaryCount;
    this.tvCounterPrimaryLabel = tvCounterPrimaryLabel;
    this.tvCounterSecondaryCount = tvCounterSecondaryCount;
    this.tvCounterSecondaryLabel = tvCounterSecondaryLabel;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params, so the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value as the layout root instead of parent, which bind needs.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.airport_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportToggleButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Children are checked in the written order and the first absent one stops the search. If
    // loading and viewLoading are both missing, only loading is named.
    missingId: {
      id = R.id.layoutCounterPrimary;
      LinearLayout layoutCounterPrimary = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounterPrimary == null) {
        break missingId;
      }

      id = R.id.layoutCounterSecondary;
      LinearLayout layoutCounterSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounterSecondary == null) {
        break missingId;
      }

      id = R.id.layoutSubscribed;
      LinearLayout layoutSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribed == null) {
        break missingId;
      }

      id = R.id.layoutUnsubscribed;
      LinearLayout layoutUnsubscribed = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnsubscribed == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.loading and nothing can break out at this step. A root
      // that is not a RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvCounterPrimaryCount;
      TextView tvCounterPrimaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterPrimaryCount == null) {
        break missingId;
      }

      id = R.id.tvCounterPrimaryLabel;
      TextView tvCounterPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.tvCounterSecondaryCount;
      TextView tvCounterSecondaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterSecondaryCount == null) {
        break missingId;
      }

      id = R.id.tvCounterSecondaryLabel;
      TextView tvCounterSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // rootView and rootLayout refer to one object, so getRoot() and rootLayout return the same
      // view.
      return new AirportToggleButtonBinding((RelativeLayout) rootView, layoutCounterPrimary,
          layoutCounterSecondary, layoutSubscribed, layoutUnsubscribed, loading, rootLayout,
          tvCounterPrimaryCount, tvCounterPrimaryLabel, tvCounterSecondaryCount,
          tvCounterSecondaryLabel, viewLoading);
    }
    // Converts the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
