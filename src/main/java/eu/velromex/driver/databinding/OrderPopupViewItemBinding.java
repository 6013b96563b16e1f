/*
 * Binds the order_popup_view_item layout, a CardView root holding ten required child views that
 * include a cancel Button. Callers either inflate through the two inflate methods or pass an
 * existing tree to bind. Both routes end in the same ordered lookups, so a layout missing any one
 * of the ten IDs fails with a NullPointerException that names it, and no partly filled binding is
 * produced.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OrderPopupViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View bullet1;

  /**
   * Looked up as a Button; a different view class under R.id.cancelBtn passes the null check but
   * fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView eta;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final LinearLayout layoutEta;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView paymentType;

  /**
   * Called only from bind, with every argument already checked for null; the argument order there
   * must match this parameter list.
   */
  private OrderPopupViewItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull View bullet1, @NonNull Button cancelBtn, @NonNull TextView distance,
      @NonNull TextView eta, @NonNull LinearLayoutCompat layoutDetails,
      @NonNull LinearLayout layoutEta, @NonNull TextView min, @NonNull TextView name,
      @NonNull TextView paymentType) {
    this.rootView = rootView;
    this.address = address;
    this.bullet1 = bullet1;
    this.cancelBtn = cancelBtn;
    this.distance = distance;
    this.eta = eta;
    this.layoutDetails = layoutDetails;
    this.layoutEta = layoutEta;
    this.min = min;
    this.name = name;
    this.paymentType = paymentType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached, and the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPopupViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; attachToRoot false keeps root
    // as the card itself rather than the parent.
    View root = inflater.inflate(R.layout.order_popup_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPopupViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from address to paymentType in this order and stop at the first null, so a
    // layout missing both eta and name reports only eta.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bullet1;
      View bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutEta;
      LinearLayout layoutEta = ViewBindings.findChildViewById(rootView, id);
      if (layoutEta == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      // The cast requires the tree given to bind to have a CardView at its root, or it throws
      // ClassCastException.
      return new OrderPopupViewItemBinding((CardView) rootView, address, bullet1, cancelBtn,
          distance, eta, layoutDetails, layoutEta, min, name, paymentType);
    }
    // Reached only through a break; id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
