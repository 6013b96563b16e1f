/*
 * Wraps the subscription_available_item card, whose root is a CardView, in typed fields. The
 * fields cover its pay button, pay icon, price, separator, status and title views. inflate builds
 * the tree and passes the root to bind. bind resolves six children in a fixed order, stops at the
 * first missing one, and reports its resource name through a NullPointerException. parentView is
 * never looked up: it is the root itself, so parentView and getRoot() return the same object.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class SubscriptionAvailableItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView icPay;

  /**
   * The same object as rootView, assigned in bind from the cast root rather than found by ID.
   */
  @NonNull
  public final CardView parentView;

  @NonNull
  public final TextView price;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private SubscriptionAvailableItemBinding(@NonNull CardView rootView, @NonNull TextView btnPay,
      @NonNull ImageView icPay, @NonNull CardView parentView, @NonNull TextView price,
      @NonNull View separator, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.icPay = icPay;
    this.parentView = parentView;
    this.price = price;
    this.separator = separator;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionAvailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // afterwards, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_available_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionAvailableItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID before the lookup, so after a break id names the view that failed.
    // Example: if price is absent, btnPay and icPay are found, id is set to R.id.price, the lookup
    // returns null, and the message names that resource.
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ic_pay;
      ImageView icPay = ViewBindings.findChildViewById(rootView, id);
      if (icPay == null) {
        break missingId;
      }

      // No lookup happens here, because the root is reused, so this step can never break. A root
      // that is not a CardView fails here with ClassCastException instead of the missing-view
      // error.
      CardView parentView = (CardView) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubscriptionAvailableItemBinding((CardView) rootView, btnPay, icPay, parentView,
          price, separator, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
