/*
 * Binds R.layout.fragment_order_history_details to typed references for 26 views and to an
 * OrdersHistoryDetailsViewModel variable. The referenced views are two buttons, a map image with
 * its ShimmerFrameLayout, status, cost, charge, tip, payment and total text, driver name, pickup,
 * destination, and three stop rows, each with a place text and a timestamp text. Two plain View
 * dropshadows are also referenced. The static factories inflate this layout or bind an existing
 * view, and those without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setViewModel and
 * refresh the views from the model.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel;

public abstract class FragmentOrderHistoryDetailsBinding extends ViewDataBinding {
  /**
   * Clients get the button references directly, so any click handlers are attached through these
   * fields.
   */
  @NonNull
  public final Button blockClientBtn;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView destTsTv;

  @NonNull
  public final TextView destTv;

  @NonNull
  public final TextView driverNameTv;

  /**
   * mapImageView and mapShimmer are separate views, so showing one and hiding the other is left to
   * the code that uses them.
   */
  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final ShimmerFrameLayout mapShimmer;

  @NonNull
  public final TextView orderTipsTv;

  @NonNull
  public final TextView paymentTypeTv;

  @NonNull
  public final TextView pickupTsTv;

  @NonNull
  public final TextView pickupTv;

  @NonNull
  public final Button reportIssueButton;

  @NonNull
  public final TextView statusTv;

  /**
   * Each stop is a TableRow holding two TextViews, stopNTsTv and stopNTv, so a whole stop can be
   * shown or hidden through its row.
   */
  @NonNull
  public final TableRow stop1Tr;

  @NonNull
  public final TextView stop1TsTv;

  @NonNull
  public final TextView stop1Tv;

  @NonNull
  public final TableRow stop2Tr;

  @NonNull
  public final TextView stop2TsTv;

  @NonNull
  public final TextView stop2Tv;

  @NonNull
  public final TableRow stop3Tr;

  @NonNull
  public final TextView stop3TsTv;

  @NonNull
  public final TextView stop3Tv;

  @NonNull
  public final TextView totalTv;

  /**
   * The dropshadows are typed as plain View, so only View methods are reachable through these
   * fields.
   */
  @NonNull
  public final View viewDropshadowBottom;

  @NonNull
  public final View viewDropshadowTop;

  /**
   * Starts as null; getViewModel returns it, and only the subclass's setViewModel is declared to
   * assign it.
   */
  @Bindable
  protected OrdersHistoryDetailsViewModel mViewModel;

  /**
   * Many parameters share a type, especially TextView, so arguments passed in the wrong order
   * would still compile. Each field takes the value in the matching position of this list.
   */
  protected FragmentOrderHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button blockClientBtn, TextView chargeTv, TextView costTv,
      TextView destTsTv, TextView destTv, TextView driverNameTv, ImageView mapImageView,
      ShimmerFrameLayout mapShimmer, TextView orderTipsTv, TextView paymentTypeTv,
      TextView pickupTsTv, TextView pickupTv, Button reportIssueButton, TextView statusTv,
      TableRow stop1Tr, TextView stop1TsTv, TextView stop1Tv, TableRow stop2Tr, TextView stop2TsTv,
      TextView stop2Tv, TableRow stop3Tr, TextView stop3TsTv, TextView stop3Tv, TextView totalTv,
      View viewDropshadowBottom, View viewDropshadowTop) {
    // _localFieldCount is the number of observable slots the subclass registers with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockClientBtn = blockClientBtn;
    this.chargeTv = chargeTv;
    this.costTv = costTv;
    this.destTsTv = destTsTv;
    this.destTv = destTv;
    this.driverNameTv = driverNameTv;
    this.mapImageView = mapImageView;
    this.mapShimmer = mapShimmer;
    this.orderTipsTv = orderTipsTv;
    this.paymentTypeTv = paymentTypeTv;
    this.pickupTsTv = pickupTsTv;
    this.pickupTv = pickupTv;
    this.reportIssueButton = reportIssueButton;
    this.statusTv = statusTv;
    this.stop1Tr = stop1Tr;
    this.stop1TsTv = stop1TsTv;
    this.stop1Tv = stop1Tv;
    this.stop2Tr = stop2Tr;
    this.stop2TsTv = stop2TsTv;
    this.stop2Tv = stop2Tv;
    this.stop3Tr = stop3Tr;
    this.stop3TsTv = stop3TsTv;
    this.stop3Tv = stop3Tv;
    this.totalTv = totalTv;
    this.viewDropshadowBottom = viewDropshadowBottom;
    this.viewDropshadowTop = viewDropshadowTop;
  }

  public abstract void setViewModel(@Nullable OrdersHistoryDetailsViewModel viewModel);

  @Nullable
  public OrdersHistoryDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The view becomes a child of root only when attachToRoot is true and root is non-null;
   * otherwise root only lends layout parameters.
   */
  @NonNull
  public static FragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives this layout's id, so a different layout cannot come back through
    // these factories.
    return ViewDataBinding.<FragmentOrderHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_history_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the layout detached, with no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentOrderHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_history_details, null, false, component);
  }

  @NonNull
  public static FragmentOrderHistoryDetailsBinding bind(@NonNull View view) {
    // Uses the default component, the same as the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the base bind to return the binding class registered for
    // R.layout.fragment_order_history_details.
    return (FragmentOrderHistoryDetailsBinding)bind(component, view, R.layout.fragment_order_history_details);
  }
}
