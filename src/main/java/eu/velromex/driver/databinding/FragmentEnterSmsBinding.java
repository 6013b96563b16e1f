/*
 * Declares the binding for the SMS-code entry layout: four single-digit inputs, an error text, a
 * resend text, step and title texts, a progress group and a bindable registration view model. The
 * static inflate and bind factories all lead to ViewDataBinding for R.layout.fragment_enter_sms,
 * using DataBindingUtil's default component unless one is passed. A concrete subclass receives the
 * views through the constructor and implements setViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;
import eu.velromex.driver.ui.widget.ProgressIndicatorGroup;

public abstract class FragmentEnterSmsBinding extends ViewDataBinding {
  @NonNull
  public final EditText digit1Et;

  @NonNull
  public final EditText digit2Et;

  @NonNull
  public final EditText digit3Et;

  @NonNull
  public final EditText digit4Et;

  @NonNull
  public final ConstraintLayout digitsLayout;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final ConstraintLayout layoutSms;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  /**
   * Set by the subclass's setViewModel. It stays null until that call, and getViewModel returns it
   * as it is.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * Subclasses must pass the views in this order, because each parameter goes into the field of
   * the same role.
   */
  protected FragmentEnterSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText digit1Et, EditText digit2Et, EditText digit3Et, EditText digit4Et,
      ConstraintLayout digitsLayout, TextView errTv, ConstraintLayout layoutSms,
      ProgressIndicatorGroup progressSteps, TextView resendTv, TextView stepNumber,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digit1Et = digit1Et;
    this.digit2Et = digit2Et;
    this.digit3Et = digit3Et;
    this.digit4Et = digit4Et;
    this.digitsLayout = digitsLayout;
    this.errTv = errTv;
    this.layoutSms = layoutSms;
    this.progressSteps = progressSteps;
    this.resendTv = resendTv;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEnterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step. When attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentEnterSmsBinding>inflateInternal(inflater, R.layout.fragment_enter_sms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout root gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentEnterSmsBinding>inflateInternal(inflater, R.layout.fragment_enter_sms, null, false, component);
  }

  @NonNull
  public static FragmentEnterSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must have been inflated from fragment_enter_sms, since the
    // result is cast to this type.
    return (FragmentEnterSmsBinding)bind(component, view, R.layout.fragment_enter_sms);
  }
}
