/*
 * Gives typed access to the flavor-pick activity layout: the toolbar, its drop-shadow view and a
 * bindable view model slot. Each inflate overload inflates R.layout.activity_flavor_pick through
 * ViewDataBinding, and bind wraps a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default one. The concrete subclass decides what setting the
 * view model does, so callers go through setViewModel rather than the field.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.flavorpicker.FlavorPickViewModel;

/**
 * Data binding for R.layout.activity_flavor_pick: the toolbar, its drop shadow and the nav host
 * (nav_host_fragment, looked up by FlavorPickActivity through the fragment manager).
 */
public abstract class ActivityFlavorPickBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDropshadow;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a view model
   * has been set.
   */
  @Bindable
  protected FlavorPickViewModel mViewModel;

  protected ActivityFlavorPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, View viewDropshadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewDropshadow = viewDropshadow;
  }

  /**
   * setVariable with BR.viewModel, whose value is 10, also ends up here.
   */
  public abstract void setViewModel(@Nullable FlavorPickViewModel viewModel);

  @Nullable
  public FlavorPickViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here, not the root, selects which binding is built. With a null root
    // the view is left unattached, whatever attachToRoot says, as LayoutInflater does.
    return ViewDataBinding.<ActivityFlavorPickBinding>inflateInternal(inflater, R.layout.activity_flavor_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlavorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the new root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityFlavorPickBinding>inflateInternal(inflater, R.layout.activity_flavor_pick, null, false, component);
  }

  public static ActivityFlavorPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlavorPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_flavor_pick, because the layout id given here decides which
    // binding the mapper builds before the cast.
    return (ActivityFlavorPickBinding)bind(component, view, R.layout.activity_flavor_pick);
  }
}
