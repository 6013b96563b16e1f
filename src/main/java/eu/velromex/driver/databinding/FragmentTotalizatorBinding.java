/*
 * Declares the data-binding base for the fragment_totalizator layout. It holds final references to
 * the layout's text views, two separators, a button row, a month picker, and the payout and top-up
 * buttons, plus a bindable RevenuesViewModel. Callers get an instance from the inflate or bind
 * overloads, all of which call ViewDataBinding with the fragment_totalizator layout id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). setViewModel is left to
 * subclasses, and getViewModel returns whatever they last stored in mViewModel, or null before
 * anything is stored.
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
import eu.velromex.driver.main.revenues.RevenuesViewModel;
import eu.velromex.library.widget.monthpicker.MonthPickerView;

public abstract class FragmentTotalizatorBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the argument of the same
   * name, and is never reassigned afterwards.
   */
  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView commissionCount;

  @NonNull
  public final TextView commissionTitle;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Typed as MonthPickerView, so the matching element in the layout must be that widget or a
   * subclass of it.
   */
  @NonNull
  public final MonthPickerView monthPicker;

  @NonNull
  public final Button payoutButton;

  @NonNull
  public final TextView revenuesBonusCount;

  @NonNull
  public final TextView revenuesBonusTitle;

  @NonNull
  public final TextView revenuesCardAmount;

  @NonNull
  public final TextView revenuesCardTitle;

  @NonNull
  public final TextView revenuesCashAmount;

  @NonNull
  public final TextView revenuesCashTitle;

  @NonNull
  public final TextView revenuesTipsCount;

  @NonNull
  public final TextView revenuesTipsTitle;

  @NonNull
  public final TextView revenuesVoucherAmount;

  @NonNull
  public final TextView revenuesVoucherTitle;

  /**
   * separator1 and separator2 are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView settledAmountCount;

  @NonNull
  public final TextView settledAmountTitle;

  @NonNull
  public final TextView textviewActivity;

  @NonNull
  public final TextView textviewRevenues;

  @NonNull
  public final TextView textviewSettlements;

  @NonNull
  public final TextView timeCount;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final Button topUpBtn;

  @NonNull
  public final TextView tripsCount;

  @NonNull
  public final TextView tripsTitle;

  @NonNull
  public final TextView waitingAmountCount;

  @NonNull
  public final TextView waitingAmountTitle;

  /**
   * Holds the model most recently passed to the subclass's setViewModel. It is null until the
   * first call.
   */
  @Bindable
  protected RevenuesViewModel mViewModel;

  /**
   * The 31 view parameters come after the three base arguments, in alphabetical order of field
   * name. A new view has to be inserted at its alphabetical position both here and in every call
   * to this constructor. Most parameters are TextView, so swapping two of them in a call still
   * compiles but binds the wrong views.
   */
  protected FragmentTotalizatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceAmount, TextView balanceTitle, TextView commissionCount,
      TextView commissionTitle, LinearLayout layoutButtons, MonthPickerView monthPicker,
      Button payoutButton, TextView revenuesBonusCount, TextView revenuesBonusTitle,
      TextView revenuesCardAmount, TextView revenuesCardTitle, TextView revenuesCashAmount,
      TextView revenuesCashTitle, TextView revenuesTipsCount, TextView revenuesTipsTitle,
      TextView revenuesVoucherAmount, TextView revenuesVoucherTitle, View separator1,
      View separator2, TextView settledAmountCount, TextView settledAmountTitle,
      TextView textviewActivity, TextView textviewRevenues, TextView textviewSettlements,
      TextView timeCount, TextView timeTitle, Button topUpBtn, TextView tripsCount,
      TextView tripsTitle, TextView waitingAmountCount, TextView waitingAmountTitle) {
    // _localFieldCount is passed on to ViewDataBinding, which uses it to size the tracking of
    // observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceAmount = balanceAmount;
    this.balanceTitle = balanceTitle;
    this.commissionCount = commissionCount;
    this.commissionTitle = commissionTitle;
    this.layoutButtons = layoutButtons;
    this.monthPicker = monthPicker;
    this.payoutButton = payoutButton;
    this.revenuesBonusCount = revenuesBonusCount;
    this.revenuesBonusTitle = revenuesBonusTitle;
    this.revenuesCardAmount = revenuesCardAmount;
    this.revenuesCardTitle = revenuesCardTitle;
    this.revenuesCashAmount = revenuesCashAmount;
    this.revenuesCashTitle = revenuesCashTitle;
    this.revenuesTipsCount = revenuesTipsCount;
    this.revenuesTipsTitle = revenuesTipsTitle;
    this.revenuesVoucherAmount = revenuesVoucherAmount;
    this.revenuesVoucherTitle = revenuesVoucherTitle;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.settledAmountCount = settledAmountCount;
    this.settledAmountTitle = settledAmountTitle;
    this.textviewActivity = textviewActivity;
    this.textviewRevenues = textviewRevenues;
    this.textviewSettlements = textviewSettlements;
    this.timeCount = timeCount;
    this.timeTitle = timeTitle;
    this.topUpBtn = topUpBtn;
    this.tripsCount = tripsCount;
    this.tripsTitle = tripsTitle;
    this.waitingAmountCount = waitingAmountCount;
    this.waitingAmountTitle = waitingAmountTitle;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind, so the revenue views are
   * refreshed from the new model.
   */
  public abstract void setViewModel(@Nullable RevenuesViewModel viewModel);

  @Nullable
  public RevenuesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTotalizatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTotalizatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_totalizator and returns its binding. The root and
    // attachToRoot values are passed through to the inflater unchanged.
    return ViewDataBinding.<FragmentTotalizatorBinding>inflateInternal(inflater, R.layout.fragment_totalizator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTotalizatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no root, so the returned
    // views are detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTotalizatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot mean the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentTotalizatorBinding>inflateInternal(inflater, R.layout.fragment_totalizator, null, false, component);
  }

  @NonNull
  public static FragmentTotalizatorBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_totalizator, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTotalizatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns the general ViewDataBinding type, so it is cast to this layout's
    // binding class.
    return (FragmentTotalizatorBinding)bind(component, view, R.layout.fragment_totalizator);
  }
}
