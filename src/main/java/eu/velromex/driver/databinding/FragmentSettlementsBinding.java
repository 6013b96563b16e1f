/*
 * Declares the binding for the settlements fragment layout. It holds typed references to the
 * layout's separator and nine text views, plus the settlements view model they display. Callers
 * get an instance from one of the inflate overloads, or from bind on an existing view. Each
 * non-deprecated overload fills in the default binding component and forwards to its deprecated
 * twin, which passes the fragment_settlements layout id to the library. The concrete subclass
 * supplies setViewModel and the code that pushes view-model values into the views.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.settlements.SettlementsViewModel;

public abstract class FragmentSettlementsBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAddBankAccount;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvAddCompany;

  @NonNull
  public final TextView tvClearWithdrawMethod;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing store read by getViewModel. Only setViewModel in the subclass writes it, so it stays
   * null until a view model is given.
   */
  @Bindable
  protected SettlementsViewModel mViewModel;

  /**
   * Receives the views already located by the subclass, in a fixed order. _localFieldCount tells
   * the base class how many observables the subclass may watch.
   */
  protected FragmentSettlementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, TextView tvAddBankAccount, TextView tvAddCard, TextView tvAddCompany,
      TextView tvClearWithdrawMethod, TextView tvCompany, TextView tvCompanyTitle,
      TextView tvMethod, TextView tvMethodTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.tvAddBankAccount = tvAddBankAccount;
    this.tvAddCard = tvAddCard;
    this.tvAddCompany = tvAddCompany;
    this.tvClearWithdrawMethod = tvClearWithdrawMethod;
    this.tvCompany = tvCompany;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvMethod = tvMethod;
    this.tvMethodTitle = tvMethodTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SettlementsViewModel viewModel);

  @Nullable
  public SettlementsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the new view takes layout parameters from root but is not added to
   * it.
   */
  @NonNull
  public static FragmentSettlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSettlementsBinding)ViewDataBinding.<FragmentSettlementsBinding>inflateInternal(inflater, R.layout.fragment_settlements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSettlementsBinding)ViewDataBinding.<FragmentSettlementsBinding>inflateInternal(inflater, R.layout.fragment_settlements, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_settlements instead of inflating a new one.
   */
  public static FragmentSettlementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettlementsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettlementsBinding)bind(component, view, R.layout.fragment_settlements);
  }
}
