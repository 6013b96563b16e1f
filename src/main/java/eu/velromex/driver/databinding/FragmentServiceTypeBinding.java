/*
 * Gives typed access to the fragment_service_type layout. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding and return the concrete subclass, which passes the
 * two buttons to the protected constructor. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent(). The view model lives in mViewModel. It is set only
 * through the abstract setViewModel and read back with getViewModel, and the shown implementation
 * just stores it without requesting a rebind.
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
import eu.velromex.driver.registration.models.RegistrationViewModel;

/**
 * Base binding for fragment_service_type: the two service type buttons and the registration view
 * model.
 */
public abstract class FragmentServiceTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button rideSharingButton;

  @NonNull
  public final Button taxiButton;

  /**
   * Stays null until setViewModel is called; getViewModel returns whatever was last stored, null
   * included.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * The parameter order is ride sharing first, then taxi. The implementation passes its slot 2 and
   * then slot 1 to match, so swapping the arguments would cross the two fields.
   */
  protected FragmentServiceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button rideSharingButton, Button taxiButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rideSharingButton = rideSharingButton;
    this.taxiButton = taxiButton;
  }

  /**
   * In the shown implementation this only stores the model, so the buttons are not touched by it.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentServiceTypeBinding>inflateInternal(inflater, R.layout.fragment_service_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_* attributes are not resolved.
    return ViewDataBinding.<FragmentServiceTypeBinding>inflateInternal(inflater, R.layout.fragment_service_type, null, false, component);
  }

  @NonNull
  public static FragmentServiceTypeBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_service_type layout, or the cast in the component
    // overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_service_type layout.
    return (FragmentServiceTypeBinding)bind(component, view, R.layout.fragment_service_type);
  }
}
