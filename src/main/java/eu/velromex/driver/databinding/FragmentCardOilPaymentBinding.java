/*
 * Wraps the card oil payment layout, whose only view exposed to code is a WebView, and offers the
 * usual inflate and bind entry points. No view model is declared, so anything shown in webView
 * must be set on it directly. Every factory method passes the default or given component down to
 * the same layout id.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public abstract class FragmentCardOilPaymentBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is how many observables the subclass can watch; the payment subclass passes
   * 0.
   */
  protected FragmentCardOilPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentCardOilPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding class mapped to this layout id, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentCardOilPaymentBinding>inflateInternal(inflater, R.layout.fragment_card_oil_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardOilPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardOilPaymentBinding>inflateInternal(inflater, R.layout.fragment_card_oil_payment, null, false, component);
  }

  @NonNull
  public static FragmentCardOilPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (FragmentCardOilPaymentBinding)bind(component, view, R.layout.fragment_card_oil_payment);
  }
}
