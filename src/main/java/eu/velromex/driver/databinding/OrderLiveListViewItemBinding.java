/*
 * Holds typed references to the views of the order_live_list_view_item layout, whose root is a
 * CardView. The two inflate methods create the view tree and hand it to bind. bind can also be
 * called directly on a tree inflated elsewhere; it looks up thirteen child views by ID and passes
 * them to the private constructor. Once built, the object keeps only these final references, and
 * getRoot returns the card for the caller to place in a list or container.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OrderLiveListViewItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers receive it typed as a CardView; the cast
   * in bind guarantees that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceDestination;

  @NonNull
  public final TextView eta;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final LinearLayoutCompat layoutAddress;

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

  @NonNull
  public final TextView pickup;

  @NonNull
  public final TextView stops;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * each field be marked NonNull.
   */
  private OrderLiveListViewItemBinding(@NonNull CardView rootView, @NonNull TextView destination,
      @NonNull TextView distance, @NonNull TextView distanceDestination, @NonNull TextView eta,
      @NonNull ImageView icPremium, @NonNull LinearLayoutCompat layoutAddress,
      @NonNull LinearLayoutCompat layoutDetails, @NonNull LinearLayout layoutEta,
      @NonNull TextView min, @NonNull TextView name, @NonNull TextView paymentType,
      @NonNull TextView pickup, @NonNull TextView stops) {
    this.rootView = rootView;
    this.destination = destination;
    this.distance = distance;
    this.distanceDestination = distanceDestination;
    this.eta = eta;
    this.icPremium = icPremium;
    this.layoutAddress = layoutAddress;
    this.layoutDetails = layoutDetails;
    this.layoutEta = layoutEta;
    this.min = min;
    this.name = name;
    this.paymentType = paymentType;
    this.pickup = pickup;
    this.stops = stops;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLiveListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the
    // returned view starts detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLiveListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still supplies layout
    // parameters, but the inflater returns the item root itself rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.order_live_list_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLiveListViewItemBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the first view that
    // could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside runs only when all thirteen lookups succeed. Example: if destination and distance are
    // found but distanceDestination is not, the break leaves id as R.id.distanceDestination, and
    // the lookups from eta onward never run.
    missingId: {
      id = R.id.destination;
      // findChildViewById searches the children of rootView, so rootView's own ID never satisfies
      // a lookup.
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceDestination;
      TextView distanceDestination = ViewBindings.findChildViewById(rootView, id);
      if (distanceDestination == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.icPremium;
      ImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayoutCompat layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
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

      id = R.id.pickup;
      TextView pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.stops;
      TextView stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when the tree
      // contains all thirteen IDs.
      return new OrderLiveListViewItemBinding((CardView) rootView, destination, distance,
          distanceDestination, eta, icPremium, layoutAddress, layoutDetails, layoutEta, min, name,
          paymentType, pickup, stops);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
