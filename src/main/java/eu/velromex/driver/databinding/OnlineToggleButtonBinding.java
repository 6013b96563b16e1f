/*
 * Binds the online toggle control: a RelativeLayout root containing a progress bar, a toggle
 * button and a loading view. bind checks the three children by id in order and builds the binding
 * only when all are present. The root is exposed twice, through getRoot and as rootLayout, so
 * callers can treat the outer layout like any other bound view.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OnlineToggleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ToggleButton onlineButtonToggle;

  /**
   * Not looked up by id; it is the root view itself, cast in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View viewLoading;

  private OnlineToggleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull ToggleButton onlineButtonToggle,
      @NonNull RelativeLayout rootLayout, @NonNull View viewLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.onlineButtonToggle = onlineButtonToggle;
    this.rootLayout = rootLayout;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the RelativeLayout root. Attaching afterwards with
    // addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.online_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.online_button_toggle;
      ToggleButton onlineButtonToggle = ViewBindings.findChildViewById(rootView, id);
      if (onlineButtonToggle == null) {
        break missingId;
      }

      // This cast sits between the lookups. If loading and the toggle are found but the root is
      // not a RelativeLayout, ClassCastException is thrown here before viewLoading is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new OnlineToggleButtonBinding((RelativeLayout) rootView, loading, onlineButtonToggle,
          rootLayout, viewLoading);
    }
    // If only viewLoading is absent, id still holds R.id.viewLoading, so the message ends with
    // "eu.velromex.driver:id/viewLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
