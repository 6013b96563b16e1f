/*
 * Binds the revenue_history_generic_item layout, rooted at a RelativeLayout, to nine child views:
 * a MaterialCardView, three LinearLayouts, an ImageView and four TextViews. inflate creates the
 * tree and passes it to bind. bind resolves each child in order and builds the binding only when
 * all nine are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import eu.velromex.driver.R;

public final class RevenueHistoryGenericItemBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, not the card it contains, so getRoot returns this outer view
   * rather than card.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as a LinearLayout container, not a TextView, so no text can be set on it directly.
   */
  @NonNull
  public final LinearLayout dateTime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pendingTv;

  @NonNull
  public final TextView summaryAmount;

  @NonNull
  public final LinearLayout summaryBody;

  @NonNull
  public final TextView summarySubtitle;

  @NonNull
  public final TextView summaryTitle;

  /**
   * Called only from bind after all nine lookups succeed; the argument order there must match this
   * parameter list.
   */
  private RevenueHistoryGenericItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull LinearLayout container,
      @NonNull LinearLayout dateTime, @NonNull ImageView icon, @NonNull TextView pendingTv,
      @NonNull TextView summaryAmount, @NonNull LinearLayout summaryBody,
      @NonNull TextView summarySubtitle, @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.dateTime = dateTime;
    this.icon = icon;
    this.pendingTv = pendingTv;
    this.summaryAmount = summaryAmount;
    this.summaryBody = summaryBody;
    this.summarySubtitle = summarySubtitle;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevenueHistoryGenericItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and is not added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevenueHistoryGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the RelativeLayout itself while still letting a given
    // parent supply layout parameters.
    View root = inflater.inflate(R.layout.revenue_history_generic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevenueHistoryGenericItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null breaks out to the error path. For example, if pendingTv is missing, then card,
    // container, dateTime and icon have already been found, id holds R.id.pendingTv, and the
    // remaining four lookups are skipped.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dateTime;
      LinearLayout dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      TextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.summaryAmount;
      TextView summaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (summaryAmount == null) {
        break missingId;
      }

      id = R.id.summaryBody;
      LinearLayout summaryBody = ViewBindings.findChildViewById(rootView, id);
      if (summaryBody == null) {
        break missingId;
      }

      id = R.id.summarySubtitle;
      TextView summarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (summarySubtitle == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new RevenueHistoryGenericItemBinding((RelativeLayout) rootView, card, container,
          dateTime, icon, pendingTv, summaryAmount, summaryBody, summarySubtitle, summaryTitle);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
