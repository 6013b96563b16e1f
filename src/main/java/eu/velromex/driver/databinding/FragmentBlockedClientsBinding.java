/*
 * Holds the blocked-clients screen's list and empty-state text view together with the bound
 * BlockedClientsViewModel, and provides static factories that inflate or bind the
 * fragment_blocked_clients layout. The overloads without a component forward to the deprecated
 * overloads, passing DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to
 * ViewDataBinding. The concrete subclass supplies the views and implements setViewModel.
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

import eu.velromex.driver.R;
import eu.velromex.driver.main.ordershistory.blockedclients.BlockedClientsViewModel;

@SuppressWarnings("unused")
public abstract class FragmentBlockedClientsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView clientsList;

  @NonNull
  public final TextView textviewEmpty;

  /**
   * Written by the subclass's setViewModel and read during each binding pass; null means no model
   * is attached.
   */
  @Bindable
  protected BlockedClientsViewModel mViewModel;

  /**
   * Receives the views found in the inflated layout; _localFieldCount sizes the base class's table
   * of observable listeners.
   */
  protected FragmentBlockedClientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView clientsList, TextView textviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientsList = clientsList;
    this.textviewEmpty = textviewEmpty;
  }

  public abstract void setViewModel(@Nullable BlockedClientsViewModel viewModel);

  @Nullable
  public BlockedClientsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBlockedClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBlockedClientsBinding>inflateInternal(inflater, R.layout.fragment_blocked_clients, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static FragmentBlockedClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBlockedClientsBinding>inflateInternal(inflater, R.layout.fragment_blocked_clients, null, false, component);
  }

  /**
   * view has to be the root of fragment_blocked_clients so that the layout id lookup matches this
   * class.
   */
  public static FragmentBlockedClientsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockedClientsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBlockedClientsBinding)bind(component, view, R.layout.fragment_blocked_clients);
  }
}
