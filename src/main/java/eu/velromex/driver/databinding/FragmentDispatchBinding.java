/*
 * Declares the typed binding for the dispatch layout: its dispatches text, title, button row with
 * yes and no buttons, and a RegistrationViewModel variable. The static inflate and bind overloads
 * all pass the fragment_dispatch layout id to ViewDataBinding. Callers hold this abstract type,
 * and setViewModel is left to a subclass.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;

/**
 * Abstract; a subclass supplies setViewModel and any view updates.
 */
public abstract class FragmentDispatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView dispatches;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yesButton;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * Passes the slot count to ViewDataBinding, then stores the view references the subclass hands
   * in.
   */
  protected FragmentDispatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dispatches, LinearLayout layoutButtons, Button noButton, TextView title,
      Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dispatches = dispatches;
    this.layoutButtons = layoutButtons;
    this.noButton = noButton;
    this.title = title;
    this.yesButton = yesButton;
  }

  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the variants that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDispatchBinding>inflateInternal(inflater, R.layout.fragment_dispatch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentDispatchBinding>inflateInternal(inflater, R.layout.fragment_dispatch, null, false, component);
  }

  public static FragmentDispatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Treats an already inflated view as the fragment_dispatch layout.
    return (FragmentDispatchBinding)bind(component, view, R.layout.fragment_dispatch);
  }
}
