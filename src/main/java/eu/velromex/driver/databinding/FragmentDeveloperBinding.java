/*
 * Declares the typed binding for the developer screen's layout: its mock-location button and a
 * DeveloperViewModel variable. Every static inflate and bind overload passes the
 * fragment_developer layout id to ViewDataBinding, and the concrete subclass supplies
 * setViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.debug.DeveloperViewModel;

/**
 * Abstract; the concrete behaviour is in FragmentDeveloperBindingImpl.
 */
public abstract class FragmentDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final Button mockLocationBtn;

  /**
   * Model set through the subclass's setViewModel and returned by getViewModel; it is null until
   * set.
   */
  @Bindable
  protected DeveloperViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
   * tracks.
   */
  protected FragmentDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mockLocationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mockLocationBtn = mockLocationBtn;
  }

  public abstract void setViewModel(@Nullable DeveloperViewModel viewModel);

  @Nullable
  public DeveloperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument and one-argument forms use DataBindingUtil's default component; the
    // overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeveloperBinding>inflateInternal(inflater, R.layout.fragment_developer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentDeveloperBinding>inflateInternal(inflater, R.layout.fragment_developer, null, false, component);
  }

  public static FragmentDeveloperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, treating it as the fragment_developer layout.
    return (FragmentDeveloperBinding)bind(component, view, R.layout.fragment_developer);
  }
}
