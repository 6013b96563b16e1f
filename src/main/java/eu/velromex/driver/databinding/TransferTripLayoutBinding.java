/*
 * Gives typed access to the three text views of the transfer_trip_layout: pickup address, distance
 * and destination address. Callers get an instance from the static inflate overloads, which
 * inflate the layout, or from bind, which wraps a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which pass the layout id to ViewDataBinding.inflateInternal or bind. The protected
 * constructor receives the views from the subclass that found them in the layout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Data binding for R.layout.transfer_trip_layout, included by transfer_item and
 * fragment_transfer_details. It declares no variables.
 */
public abstract class TransferTripLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView destAddrTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView pickupAddrTv;

  /**
   * The views arrive as destination, distance, pickup; TransferTripLayoutBindingImpl passes its
   * slots 3, 2 and 1 in that order, so both sides must change together.
   */
  protected TransferTripLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView destAddrTv, TextView distanceTv, TextView pickupAddrTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destAddrTv = destAddrTv;
    this.distanceTv = distanceTv;
    this.pickupAddrTv = pickupAddrTv;
  }

  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransferTripLayoutBinding>inflateInternal(inflater, R.layout.transfer_trip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, for the caller
    // to add where it wants.
    return ViewDataBinding.<TransferTripLayoutBinding>inflateInternal(inflater, R.layout.transfer_trip_layout, null, false, component);
  }

  public static TransferTripLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferTripLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransferTripLayoutBinding)bind(component, view, R.layout.transfer_trip_layout);
  }
}
