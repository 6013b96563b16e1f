/*
 * Binds the order_live_list_view_item_dark layout, rooted at a LinearLayout, to five typed child
 * references. inflate builds the tree and delegates to bind. bind resolves the children in order
 * and either constructs the binding or throws a NullPointerException naming the first ID it could
 * not find.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OrderLiveListViewItemDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View bullet;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout layoutEta;

  @NonNull
  public final TextView minutes;

  private OrderLiveListViewItemDarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull View bullet, @NonNull TextView distance,
      @NonNull LinearLayout layoutEta, @NonNull TextView minutes) {
    this.rootView = rootView;
    this.address = address;
    this.bullet = bullet;
    this.distance = distance;
    this.layoutEta = layoutEta;
    this.minutes = minutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLiveListViewItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLiveListViewItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root, which bind casts to
    // LinearLayout; attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_live_list_view_item_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLiveListViewItemDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bullet;
      // bullet is typed as a plain View, so a view of any class under this ID satisfies the
      // lookup.
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The lookup uses R.id.layout_eta while the field is named layoutEta; renaming the ID in the
      // layout has to be matched here.
      id = R.id.layout_eta;
      LinearLayout layoutEta = ViewBindings.findChildViewById(rootView, id);
      if (layoutEta == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      return new OrderLiveListViewItemDarkBinding((LinearLayout) rootView, address, bullet, distance,
          layoutEta, minutes);
    }
    // Reached only through a break, with id holding the first missing ID; for example, R.id.bullet
    // if address exists but bullet does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
