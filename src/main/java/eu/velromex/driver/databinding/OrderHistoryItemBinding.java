/*
 * Binds an order history row: a RelativeLayout root holding thirteen child views. These are text
 * views for day, month, hour, from, to, pickup address, destination address and status, two
 * images, two nested RelativeLayouts and a plain separator View. inflate and bind follow one path:
 * the layout is inflated unattached and its root passed to bind, which resolves all thirteen
 * children before constructing the binding. The first child that cannot be found stops the lookup,
 * and the exception names that id.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImg;

  @NonNull
  public final TextView dayOfMonthTv;

  @NonNull
  public final TextView destAddrTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView hourTv;

  /**
   * Typed as RelativeLayout, so the layout must declare the view with this id as a RelativeLayout
   * or a subclass of it; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout monthFl;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final ImageView nextArrowIv;

  @NonNull
  public final RelativeLayout orderCardRl;

  @NonNull
  public final TextView pickupAddrTv;

  /**
   * Typed only as View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView toTv;

  private OrderHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarImg, @NonNull TextView dayOfMonthTv,
      @NonNull TextView destAddrTv, @NonNull TextView fromTv, @NonNull TextView hourTv,
      @NonNull RelativeLayout monthFl, @NonNull TextView monthTv, @NonNull ImageView nextArrowIv,
      @NonNull RelativeLayout orderCardRl, @NonNull TextView pickupAddrTv,
      @NonNull View separator, @NonNull TextView statusTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.calendarImg = calendarImg;
    this.dayOfMonthTv = dayOfMonthTv;
    this.destAddrTv = destAddrTv;
    this.fromTv = fromTv;
    this.hourTv = hourTv;
    this.monthFl = monthFl;
    this.monthTv = monthTv;
    this.nextArrowIv = nextArrowIv;
    this.orderCardRl = orderCardRl;
    this.pickupAddrTv = pickupAddrTv;
    this.separator = separator;
    this.statusTv = statusTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the row's own root for
    // bind. The parent is joined afterwards by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, calendar_img first and toTv last. Each step sets id before
    // searching, so a break leaves id on the failing view.
    missingId: {
      id = R.id.calendar_img;
      // The generic lookup casts the found view to the declared type, so a view of the wrong type
      // raises ClassCastException here rather than the missing-view exception.
      ImageView calendarImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarImg == null) {
        break missingId;
      }

      id = R.id.dayOfMonthTv;
      TextView dayOfMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthTv == null) {
        break missingId;
      }

      id = R.id.destAddrTv;
      TextView destAddrTv = ViewBindings.findChildViewById(rootView, id);
      if (destAddrTv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.monthFl;
      RelativeLayout monthFl = ViewBindings.findChildViewById(rootView, id);
      if (monthFl == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.nextArrowIv;
      ImageView nextArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowIv == null) {
        break missingId;
      }

      id = R.id.orderCardRl;
      RelativeLayout orderCardRl = ViewBindings.findChildViewById(rootView, id);
      if (orderCardRl == null) {
        break missingId;
      }

      id = R.id.pickupAddrTv;
      TextView pickupAddrTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddrTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toTv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout passes every lookup and
      // then throws ClassCastException here.
      return new OrderHistoryItemBinding((RelativeLayout) rootView, calendarImg, dayOfMonthTv,
          destAddrTv, fromTv, hourTv, monthFl, monthTv, nextArrowIv, orderCardRl, pickupAddrTv,
          separator, statusTv, toTv);
    }
    // For example, "eu.velromex.driver:id/statusTv" when statusTv is absent. getResourceName itself
    // throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
