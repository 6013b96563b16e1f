/*
 * Binding for the subscription payment layout, whose only view exposed here is a WebView. It has
 * no view-model variable. Callers inflate it through one of the inflate overloads or wrap an
 * existing view with bind. The non-deprecated overloads use the default binding component before
 * passing the fragment_subscription_payment layout id to the library.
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

public abstract class FragmentSubscriptionPaymentBinding extends ViewDataBinding {
  /**
   * Reference to the layout's WebView, set once in the constructor and declared non-null.
   */
  @NonNull
  public final WebView webView;

  protected FragmentSubscriptionPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSubscriptionPaymentBinding)ViewDataBinding.<FragmentSubscriptionPaymentBinding>inflateInternal(inflater, R.layout.fragment_subscription_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is attached.
    return (FragmentSubscriptionPaymentBinding)ViewDataBinding.<FragmentSubscriptionPaymentBinding>inflateInternal(inflater, R.layout.fragment_subscription_payment, null, false, component);
  }

  public static FragmentSubscriptionPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from fragment_subscription_payment.
    return (FragmentSubscriptionPaymentBinding)bind(component, view, R.layout.fragment_subscription_payment);
  }
}
