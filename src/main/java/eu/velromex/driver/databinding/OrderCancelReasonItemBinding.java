/*
 * Gives a typed handle on the cancel-reason item layout, whose only bound view is reasonBtn, built
 * through the data binding library. Every inflate and bind overload ends in a ViewDataBinding call
 * with R.layout.order_cancel_reason_item. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public abstract class OrderCancelReasonItemBinding extends ViewDataBinding {
  @NonNull
  public final Button reasonBtn;

  /**
   * Called by a subclass with the button already located; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected OrderCancelReasonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button reasonBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonBtn = reasonBtn;
  }

  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderCancelReasonItemBinding>inflateInternal(inflater, R.layout.order_cancel_reason_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderCancelReasonItemBinding>inflateInternal(inflater, R.layout.order_cancel_reason_item, null, false, component);
  }

  public static OrderCancelReasonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderCancelReasonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build over view, and the result is cast to
    // this type.
    return (OrderCancelReasonItemBinding)bind(component, view, R.layout.order_cancel_reason_item);
  }
}
