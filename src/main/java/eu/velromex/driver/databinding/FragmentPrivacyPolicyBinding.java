/*
 * Holds typed references to the privacy-policy screen's views (agreement checkbox, next button,
 * toolbar, close icon, web view, bottom sheet and two shadow views) together with the
 * PrivacyPolicyViewModel that the fragment_privacy_policy layout binds to. Callers get instances
 * only through the static inflate and bind methods. Each inflate ends in inflateInternal and each
 * bind in the base-class bind, using either a caller-supplied binding component or
 * DataBindingUtil's default one. A concrete subclass supplies setViewModel, which stores the model
 * and schedules the view updates, while getViewModel only returns what was last stored.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.privacypolicy.PrivacyPolicyViewModel;

public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView closeFb;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final View shadow2;

  @NonNull
  public final WebView webView;

  @Bindable
  protected PrivacyPolicyViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable model fields it must be able to watch.
   */
  protected FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCb, AppBarLayout appBarLayout, LinearLayout bottomSheet, ImageView closeFb,
      Toolbar fragmentToolbar, Button nextButton, View shadow, View shadow2, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.closeFb = closeFb;
    this.fragmentToolbar = fragmentToolbar;
    this.nextButton = nextButton;
    this.shadow = shadow;
    this.shadow2 = shadow2;
    this.webView = webView;
  }

  /**
   * Left abstract so the implementation can mark the model dirty and request a rebind as well as
   * store it.
   */
  public abstract void setViewModel(@Nullable PrivacyPolicyViewModel viewModel);

  @Nullable
  public PrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Non-deprecated overloads forward to their deprecated twins with the default component, so both
   * paths reach the same inflateInternal call.
   */
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout params declared on the layout's root element are not applied.
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy, null, false, component);
  }

  public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against fragment_privacy_policy and casts the general result
    // to this type.
    return (FragmentPrivacyPolicyBinding)bind(component, view, R.layout.fragment_privacy_policy);
  }
}
