/*
 * Holds typed references to the views of the fragment_totalizer layout together with a bindable
 * RevenuesViewModel. Most of the views are TextViews; the rest are two Buttons, a LinearLayout, a
 * MonthPickerView from eu.velromex.library.widget.monthpicker and two plain Views. The static
 * inflate and bind methods create instances through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout, using DataBindingUtil's default component when the caller
 * gives none. A subclass supplies setViewModel and passes the views it finds to the protected
 * constructor, which copies each one into its final field.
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

public abstract class FragmentTotalizerBinding extends ViewDataBinding {
  /**
   * The TextViews come in title and value pairs such as balanceTitle and balanceAmount; this class
   * stores them and sets no text on them.
   */
  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView commissionCount;

  @NonNull
  public final TextView commissionTitle;

  /**
   * Typed as LinearLayout, so callers can use its layout-specific methods without a cast.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * The only view whose type comes from outside the Android and AndroidX libraries.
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
  public final TextView revenuesCancellationCount;

  @NonNull
  public final TextView revenuesCancellationTitle;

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
   * Both separators are typed as plain View, so only View methods are available on them.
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

  @Bindable
  protected RevenuesViewModel mViewModel;

  /**
   * Parameters come in the same alphabetical order as the fields, and a subclass must keep that
   * order exactly. Most share the TextView type, so passing two in swapped positions would compile
   * yet leave each field pointing at the other's view.
   */
  protected FragmentTotalizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceAmount, TextView balanceTitle, TextView commissionCount,
      TextView commissionTitle, LinearLayout layoutButtons, MonthPickerView monthPicker,
      Button payoutButton, TextView revenuesBonusCount, TextView revenuesBonusTitle,
      TextView revenuesCancellationCount, TextView revenuesCancellationTitle,
      TextView revenuesCardAmount, TextView revenuesCardTitle, TextView revenuesCashAmount,
      TextView revenuesCashTitle, TextView revenuesTipsCount, TextView revenuesTipsTitle,
      TextView revenuesVoucherAmount, TextView revenuesVoucherTitle, View separator1,
      View separator2, TextView settledAmountCount, TextView settledAmountTitle,
      TextView textviewActivity, TextView textviewRevenues, TextView textviewSettlements,
      TextView timeCount, TextView timeTitle, Button topUpBtn, TextView tripsCount,
      TextView tripsTitle, TextView waitingAmountCount, TextView waitingAmountTitle) {
    // _localFieldCount is how many observable fields the subclass will register listeners for;
    // this class does not read it itself.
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
    this.revenuesCancellationCount = revenuesCancellationCount;
    this.revenuesCancellationTitle = revenuesCancellationTitle;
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
   * Abstract: storing the model, marking bindings dirty and scheduling a refresh belong to the
   * subclass.
   */
  public abstract void setViewModel(@Nullable RevenuesViewModel viewModel);

  @Nullable
  public RevenuesViewModel getViewModel() {
    // Returns the field as it stands, so null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static FragmentTotalizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTotalizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as in LayoutInflater.
    return ViewDataBinding.<FragmentTotalizerBinding>inflateInternal(inflater, R.layout.fragment_totalizer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTotalizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTotalizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and must be added by the caller.
    return ViewDataBinding.<FragmentTotalizerBinding>inflateInternal(inflater, R.layout.fragment_totalizer, null, false, component);
  }

  public static FragmentTotalizerBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_totalizer, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTotalizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_totalizer.
    return (FragmentTotalizerBinding)bind(component, view, R.layout.fragment_totalizer);
  }
}
