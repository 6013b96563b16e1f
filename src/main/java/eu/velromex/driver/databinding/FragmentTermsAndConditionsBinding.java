/*
 * Holds typed references to the terms and conditions layout's views and a bindable
 * TermsAndConditionsViewModel. These are a CheckBox, an AppBarLayout, a Toolbar, an ImageView, a
 * Button, a WebView, a LinearLayout and two plain Views. Callers create it through the static
 * inflate and bind methods, which end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_terms_and_conditions. When no component is given, DataBindingUtil's
 * default component is used. The abstract setViewModel leaves storing the model and refreshing
 * views to the concrete subclass.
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
import eu.velromex.driver.main.termsconditions.TermsAndConditionsViewModel;

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {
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

  /**
   * shadow and shadow2 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final View shadow2;

  @NonNull
  public final WebView webView;

  @Bindable
  protected TermsAndConditionsViewModel mViewModel;

  /**
   * Parameters follow the field order, and a subclass must pass each view in its matching
   * position. shadow and shadow2 share a type, so swapping them would compile yet bind the wrong
   * views.
   */
  protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, AppBarLayout appBarLayout,
      LinearLayout bottomSheet, ImageView closeFb, Toolbar fragmentToolbar, Button nextButton,
      View shadow, View shadow2, WebView webView) {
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

  public abstract void setViewModel(@Nullable TermsAndConditionsViewModel viewModel);

  @Nullable
  public TermsAndConditionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, false only uses
    // root for layout parameters.
    return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, null, false, component);
  }

  public static FragmentTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsAndConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the terms and conditions layout.
    return (FragmentTermsAndConditionsBinding)bind(component, view, R.layout.fragment_terms_and_conditions);
  }
}
