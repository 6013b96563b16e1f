/*
 * Carries the AddBankAccountViewModel variable for the bank-account form. The implementation class
 * implements setViewModel and keeps the model in mViewModel, which getViewModel returns unchanged.
 * The static inflate and bind factories pass the layout id to ViewDataBinding, which picks the
 * implementation, and the overloads without a component fall back to the app-wide default
 * component.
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
import eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel;

/**
 * Base binding for fragment_add_bank_account: the bank and IBAN inputs with their layouts and the
 * save button.
 */
public abstract class FragmentAddBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputLayout ibanLayout;

  @NonNull
  public final TextInputEditText inputBank;

  @NonNull
  public final TextInputEditText inputIban;

  @Bindable
  protected AddBankAccountViewModel mViewModel;

  /**
   * The subclass passes its observable count and the located views; fields are assigned in
   * parameter order, which is alphabetical rather than layout order.
   */
  protected FragmentAddBankAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout bankLayout, Button btnSave, TextInputLayout ibanLayout,
      TextInputEditText inputBank, TextInputEditText inputIban) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankLayout = bankLayout;
    this.btnSave = btnSave;
    this.ibanLayout = ibanLayout;
    this.inputBank = inputBank;
    this.inputIban = inputIban;
  }

  /**
   * The implementation in this package stores the model in mViewModel, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AddBankAccountViewModel viewModel);

  @Nullable
  public AddBankAccountViewModel getViewModel() {
    // Returns the stored model unchanged, or null when none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; when attachToRoot is true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBankAccountBinding>inflateInternal(inflater, R.layout.fragment_add_bank_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBankAccountBinding>inflateInternal(inflater, R.layout.fragment_add_bank_account, null, false, component);
  }

  @NonNull
  public static FragmentAddBankAccountBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, so no inflation happens on this path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBankAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_add_bank_account layout.
    return (FragmentAddBankAccountBinding)bind(component, view, R.layout.fragment_add_bank_account);
  }
}
