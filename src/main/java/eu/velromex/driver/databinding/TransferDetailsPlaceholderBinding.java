/*
 * Declares the data-binding base type for the transfer_details_placeholder layout, with no view
 * fields of its own. Each factory method routes into ViewDataBinding, so the data-binding library
 * picks the concrete binding. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass the layout ID to inflateInternal,
 * or to the library's bind lookup, whose result is cast to this type.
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

public abstract class TransferDetailsPlaceholderBinding extends ViewDataBinding {
  protected TransferDetailsPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransferDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged. With a non-null root and true, the inflated
    // tree is added to root during inflation.
    return ViewDataBinding.<TransferDetailsPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_details_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TransferDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created without parent layout params and is
    // not attached.
    return ViewDataBinding.<TransferDetailsPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_details_placeholder, null, false, component);
  }

  public static TransferDetailsPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferDetailsPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout ID returning a
    // TransferDetailsPlaceholderBinding, so view should come from that layout.
    return (TransferDetailsPlaceholderBinding)bind(component, view, R.layout.transfer_details_placeholder);
  }
}
