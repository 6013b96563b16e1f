/*
 * Binds R.layout.fragment_notifications_history to references for the notifications RecyclerView
 * and the empty-state TextView, plus a NotificationsViewModel variable. The static factories
 * inflate the layout or bind an existing view, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to their sibling overload. A concrete subclass supplies
 * setViewModel and updates the views when the model changes.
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
import eu.velromex.driver.main.notifications.NotificationsViewModel;

public abstract class FragmentNotificationsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final TextView textviewEmpty;

  /**
   * Starts as null; getViewModel returns it and the subclass's setViewModel assigns it before
   * requesting a rebind.
   */
  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * The two views are stored as passed, so they must already be found in _root. _localFieldCount
   * is the number of observable slots the subclass registers.
   */
  protected FragmentNotificationsHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView notificationsList, TextView textviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsList = notificationsList;
    this.textviewEmpty = textviewEmpty;
  }

  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflation follows LayoutInflater rules: the layout joins root only when attachToRoot is true
   * and root is non-null.
   */
  @NonNull
  public static FragmentNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsHistoryBinding>inflateInternal(inflater, R.layout.fragment_notifications_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the layout is inflated on its own without parent layout
    // parameters.
    return ViewDataBinding.<FragmentNotificationsHistoryBinding>inflateInternal(inflater, R.layout.fragment_notifications_history, null, false, component);
  }

  @NonNull
  public static FragmentNotificationsHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding registered for
    // R.layout.fragment_notifications_history.
    return (FragmentNotificationsHistoryBinding)bind(component, view, R.layout.fragment_notifications_history);
  }
}
