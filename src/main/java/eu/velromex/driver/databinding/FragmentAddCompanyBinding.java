/*
 * Holds typed references to the add-company form's input fields, their layouts and the save
 * button, plus the bound AddCompanyViewModel, and offers static factories that inflate or bind the
 * fragment_add_company layout. The inflate and bind overloads without a component argument forward
 * to the deprecated overloads, passing DataBindingUtil.getDefaultComponent(). Those overloads hand
 * the layout id to ViewDataBinding, which builds the concrete subclass. That subclass fills the
 * view fields through the constructor and implements setViewModel, which stores the model in
 * mViewModel and schedules a rebind.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.settlements.company.AddCompanyViewModel;

@SuppressWarnings("unused")
public abstract class FragmentAddCompanyBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputLayout cuiLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputCui;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final TextInputEditText inputReg;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout regLayout;

  /**
   * Written by the subclass's setViewModel and read at the start of every binding pass; while it
   * is null the expressions see no observables and the inputs get null text.
   */
  @Bindable
  protected AddCompanyViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount sizes the base
   * class's table of listeners, one per observable the subclass registers.
   */
  protected FragmentAddCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressLayout, Button btnSave, TextInputLayout cuiLayout,
      TextInputLayout emailLayout, TextInputEditText inputAddress, TextInputEditText inputCui,
      TextInputEditText inputEmail, TextInputEditText inputName, TextInputEditText inputPhone,
      TextInputEditText inputReg, TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputLayout regLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.btnSave = btnSave;
    this.cuiLayout = cuiLayout;
    this.emailLayout = emailLayout;
    this.inputAddress = inputAddress;
    this.inputCui = inputCui;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputReg = inputReg;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.regLayout = regLayout;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; passing null detaches the
   * form, and the next pass drops every listener held on the old model's fields.
   */
  public abstract void setViewModel(@Nullable AddCompanyViewModel viewModel);

  @Nullable
  public AddCompanyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater's rules, so
   * root may be null when the view is attached later.
   */
  @NonNull
  public static FragmentAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCompanyBinding>inflateInternal(inflater, R.layout.fragment_add_company, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add binding.getRoot() to
   * a container itself.
   */
  @NonNull
  public static FragmentAddCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCompanyBinding>inflateInternal(inflater, R.layout.fragment_add_company, null, false, component);
  }

  /**
   * Binds an already inflated view; view must be the root of fragment_add_company, because the
   * layout id is what selects this binding class.
   */
  public static FragmentAddCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddCompanyBinding)bind(component, view, R.layout.fragment_add_company);
  }
}
