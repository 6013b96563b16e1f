/*
 * Gives a binding type for transfer_trip_layout_placeholder that exposes no views of its own, only
 * what ViewDataBinding provides, such as the root. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which pass this layout's
 * id to ViewDataBinding.inflateInternal or bind. As the class is abstract, instances come from a
 * subclass through the protected constructor.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Data-binding base for transfer_trip_layout_placeholder, a placeholder row with no ids and no variables.
 */
public abstract class TransferTripLayoutPlaceholderBinding extends ViewDataBinding {
  protected TransferTripLayoutPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to root; with false, root
    // only supplies the layout parameters.
    return ViewDataBinding.<TransferTripLayoutPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_trip_layout_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransferTripLayoutPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_trip_layout_placeholder, null, false, component);
  }

  public static TransferTripLayoutPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferTripLayoutPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view is expected to come from.
    return (TransferTripLayoutPlaceholderBinding)bind(component, view, R.layout.transfer_trip_layout_placeholder);
  }
}
