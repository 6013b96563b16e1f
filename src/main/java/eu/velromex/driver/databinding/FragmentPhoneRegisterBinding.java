/*
 * Abstract binding for the fragment_phone_register layout. It holds eleven views as final fields,
 * set once from the constructor, and a bindable RegistrationViewModel. The view model is read
 * through getViewModel and set through the abstract setViewModel, which a subclass implements to
 * record the change and request a rebind. The static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id, and the library supplies the
 * concrete subclass.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;
import eu.velromex.driver.ui.widget.PhoneEditText;
import eu.velromex.driver.ui.widget.ProgressIndicatorGroup;

public abstract class FragmentPhoneRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox acceptPrivacyPolicyCb;

  @NonNull
  public final TextView acceptPrivacyPolicyTv;

  @NonNull
  public final MaterialCheckBox acceptTermsCondsCb;

  @NonNull
  public final TextView acceptTermsCondsTv;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final PhoneEditText phoneNumber;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  /**
   * Marked Bindable so property-change notifications can target this variable. It is written by
   * the subclass's setViewModel and read by getViewModel.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * Views arrive already located and cast by the subclass, in the order listed here.
   * _localFieldCount is the number of observable slots that subclass uses.
   */
  protected FragmentPhoneRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox acceptPrivacyPolicyCb, TextView acceptPrivacyPolicyTv,
      MaterialCheckBox acceptTermsCondsCb, TextView acceptTermsCondsTv, Button continueButton,
      TextView errTv, LinearLayout layoutPhone, PhoneEditText phoneNumber,
      ProgressIndicatorGroup progressSteps, TextView stepNumber, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptPrivacyPolicyCb = acceptPrivacyPolicyCb;
    this.acceptPrivacyPolicyTv = acceptPrivacyPolicyTv;
    this.acceptTermsCondsCb = acceptTermsCondsCb;
    this.acceptTermsCondsTv = acceptTermsCondsTv;
    this.continueButton = continueButton;
    this.errTv = errTv;
    this.layoutPhone = layoutPhone;
    this.phoneNumber = phoneNumber;
    this.progressSteps = progressSteps;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  /**
   * Implementations store the value in mViewModel; null is accepted.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none is configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is made. The cast here only holds while the id stays
    // fragment_phone_register.
    return ViewDataBinding.<FragmentPhoneRegisterBinding>inflateInternal(inflater, R.layout.fragment_phone_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout params the root would take from a parent are not applied.
    return ViewDataBinding.<FragmentPhoneRegisterBinding>inflateInternal(inflater, R.layout.fragment_phone_register, null, false, component);
  }

  public static FragmentPhoneRegisterBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated.
   */
  @Deprecated
  public static FragmentPhoneRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_phone_register, or the library cannot produce
    // this binding type for it.
    return (FragmentPhoneRegisterBinding)bind(component, view, R.layout.fragment_phone_register);
  }
}
