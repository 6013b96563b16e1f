/*
 * Gives typed access to the ten child views of the subscription_history_item card. These are the
 * invoice text and container, start and end, timestamp, status, title, pay icon, separator, and
 * viewDisabled. Control runs from either inflate overload into bind, which finds each child by ID
 * in a fixed order and builds the binding only when all ten are present. A missing child stops the
 * search at once and raises a NullPointerException naming that ID, so later children are never
 * looked up.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class SubscriptionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnInvoice;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView icPay;

  @NonNull
  public final ConstraintLayout layoutInvoice;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewDisabled;

  private SubscriptionHistoryItemBinding(@NonNull CardView rootView, @NonNull TextView btnInvoice,
      @NonNull TextView end, @NonNull ImageView icPay, @NonNull ConstraintLayout layoutInvoice,
      @NonNull View separator, @NonNull TextView start, @NonNull TextView status,
      @NonNull TextView timestamp, @NonNull TextView title, @NonNull View viewDisabled) {
    this.rootView = rootView;
    this.btnInvoice = btnInvoice;
    this.end = end;
    this.icPay = icPay;
    this.layoutInvoice = layoutInvoice;
    this.separator = separator;
    this.start = start;
    this.status = status;
    this.timestamp = timestamp;
    this.title = title;
    this.viewDisabled = viewDisabled;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The optional addView below then attaches it, and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionHistoryItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the last ID tried, which is the one reported after a break. Trace: if the
    // layout lacks end, btnInvoice is found, id becomes R.id.end, and findChildViewById returns
    // null. The exception then names end even though eight more views remain unchecked.
    missingId: {
      id = R.id.btnInvoice;
      TextView btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.icPay;
      ImageView icPay = ViewBindings.findChildViewById(rootView, id);
      if (icPay == null) {
        break missingId;
      }

      id = R.id.layoutInvoice;
      // The generic lookup's result is cast to ConstraintLayout at this assignment. A view with
      // this ID of another type would fail with ClassCastException, not with the missing-view
      // error.
      ConstraintLayout layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewDisabled;
      View viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      // The root is cast, so the layout's top-level view must be a CardView.
      return new SubscriptionHistoryItemBinding((CardView) rootView, btnInvoice, end, icPay,
          layoutInvoice, separator, start, status, timestamp, title, viewDisabled);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
