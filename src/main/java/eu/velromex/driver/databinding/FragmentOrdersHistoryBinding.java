/*
 * Declares the base binding for the orders-history list layout. It exposes that layout's seven
 * views as final fields and holds the view model that subclasses set through setViewModel. Each
 * static inflate and bind method leads to ViewDataBinding with R.layout.fragment_orders_history,
 * using the default DataBindingUtil component unless one is passed in.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import eu.velromex.driver.main.ordershistory.OrdersHistoryListViewModel;

public abstract class FragmentOrdersHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockedClientsLayout;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ChipGroup deleteFilters;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textviewBlockedClients;

  @NonNull
  public final TextView textviewEmpty;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel, which also has to
   * trigger the rebind.
   */
  @Bindable
  protected OrdersHistoryListViewModel mViewModel;

  protected FragmentOrdersHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockedClientsLayout, Chip chip, ChipGroup deleteFilters, RecyclerView ordersList,
      View separator, TextView textviewBlockedClients, TextView textviewEmpty) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedClientsLayout = blockedClientsLayout;
    this.chip = chip;
    this.deleteFilters = deleteFilters;
    this.ordersList = ordersList;
    this.separator = separator;
    this.textviewBlockedClients = textviewBlockedClients;
    this.textviewEmpty = textviewEmpty;
  }

  /**
   * Left abstract so the concrete subclass can record the change and request a rebind, as well as
   * storing the value.
   */
  public abstract void setViewModel(@Nullable OrdersHistoryListViewModel viewModel);

  @Nullable
  public OrdersHistoryListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so any custom binding component set in DataBindingUtil is
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates the orders-history layout and returns its binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<FragmentOrdersHistoryBinding>inflateInternal(inflater, R.layout.fragment_orders_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the root view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentOrdersHistoryBinding>inflateInternal(inflater, R.layout.fragment_orders_history, null, false, component);
  }

  public static FragmentOrdersHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersHistoryBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast fails if the
    // view came from another layout.
    return (FragmentOrdersHistoryBinding)bind(component, view, R.layout.fragment_orders_history);
  }
}
