/*
 * Holds the revenues screen's TabLayout and ViewPager2 page container together with the
 * RevenuesViewModel that the fragment_revenues layout binds to. The static inflate and bind
 * methods produce instances through inflateInternal or bind. They use DataBindingUtil's default
 * binding component unless one is passed to a deprecated overload. A concrete subclass stores a
 * new model through setViewModel, while getViewModel returns the last stored model.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.revenues.RevenuesViewModel;

public abstract class FragmentRevenuesBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected RevenuesViewModel mViewModel;

  /**
   * Receives both views already resolved, plus the count of observable model fields the base class
   * must watch.
   */
  protected FragmentRevenuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable RevenuesViewModel viewModel);

  @Nullable
  public RevenuesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRevenuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRevenuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRevenuesBinding>inflateInternal(inflater, R.layout.fragment_revenues, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the root unattached for the caller to add.
   */
  @NonNull
  public static FragmentRevenuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRevenuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRevenuesBinding>inflateInternal(inflater, R.layout.fragment_revenues, null, false, component);
  }

  public static FragmentRevenuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevenuesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against fragment_revenues and casts the general result to
    // this type.
    return (FragmentRevenuesBinding)bind(component, view, R.layout.fragment_revenues);
  }
}
