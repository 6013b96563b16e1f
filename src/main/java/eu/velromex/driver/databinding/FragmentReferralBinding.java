/*
 * Holds typed references to the referral-entry screen's views (continue and skip buttons, the
 * referral text field and its layout, an upload progress bar and a title) plus the
 * RegistrationViewModel that the fragment_referral layout binds to. Instances come from the static
 * inflate and bind methods. These resolve to inflateInternal or bind with either a caller-supplied
 * binding component or DataBindingUtil's default. The concrete subclass implements setViewModel so
 * that storing a model also schedules the views to be refreshed.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;

public abstract class FragmentReferralBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText inputReferral;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextInputLayout referralLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass when evaluating bindings; getViewModel returns it unchanged, or null
   * before any model is set.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * Views arrive already resolved by the subclass; _localFieldCount is how many observable model
   * fields the base class must be able to watch.
   */
  protected FragmentReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, TextInputEditText inputReferral, ProgressBar progressUpload,
      TextInputLayout referralLayout, Button skipButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.inputReferral = inputReferral;
    this.progressUpload = progressUpload;
    this.referralLayout = referralLayout;
    this.skipButton = skipButton;
    this.title = title;
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind, not just store the
   * model.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the deprecated overload below performs the inflation.
   */
  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReferralBinding>inflateInternal(inflater, R.layout.fragment_referral, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReferralBinding>inflateInternal(inflater, R.layout.fragment_referral, null, false, component);
  }

  public static FragmentReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against fragment_referral and casts the general result to
    // this type.
    return (FragmentReferralBinding)bind(component, view, R.layout.fragment_referral);
  }
}
