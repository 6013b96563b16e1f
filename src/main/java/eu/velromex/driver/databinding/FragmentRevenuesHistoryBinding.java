/*
 * Declares the view handles and the view-model slot for the fragment_revenues_history layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in a ViewDataBinding helper keyed on
 * R.layout.fragment_revenues_history. The shorter overloads only supply DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import eu.velromex.driver.R;
import eu.velromex.driver.main.revenues.history.RevenuesHistoryViewModel;

public abstract class FragmentRevenuesHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  @NonNull
  public final ChipGroup deleteFilters;

  @NonNull
  public final RecyclerView revenuesList;

  @NonNull
  public final TextView textviewEmpty;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns whatever was
   * stored last, including null.
   */
  @Bindable
  protected RevenuesHistoryViewModel mViewModel;

  /**
   * Keeps the views found by the subclass as final references for the binding's lifetime;
   * _localFieldCount tells the parent how many observable fields the subclass tracks.
   */
  protected FragmentRevenuesHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip, ChipGroup deleteFilters, RecyclerView revenuesList, TextView textviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.deleteFilters = deleteFilters;
    this.revenuesList = revenuesList;
    this.textviewEmpty = textviewEmpty;
  }

  public abstract void setViewModel(@Nullable RevenuesHistoryViewModel viewModel);

  @Nullable
  public RevenuesHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRevenuesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRevenuesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRevenuesHistoryBinding>inflateInternal(inflater, R.layout.fragment_revenues_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRevenuesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRevenuesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component argument is passed to inflateInternal unchanged; null is allowed.
    return ViewDataBinding.<FragmentRevenuesHistoryBinding>inflateInternal(inflater, R.layout.fragment_revenues_history, null, false, component);
  }

  public static FragmentRevenuesHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevenuesHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate; it works on an existing view and casts the result to this type by the
    // layout id.
    return (FragmentRevenuesHistoryBinding)bind(component, view, R.layout.fragment_revenues_history);
  }
}
