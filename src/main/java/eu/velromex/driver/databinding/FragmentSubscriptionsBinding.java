/*
 * Holds typed references to the views of the subscriptions layout (two RecyclerViews and two
 * TextViews) and a bindable SubscriptionsViewModel, and offers static ways to create the binding.
 * The inflate overloads that take no component pass DataBindingUtil's default component to the
 * overloads that take one. Those call ViewDataBinding.inflateInternal with
 * R.layout.fragment_subscriptions, and bind takes the same path through ViewDataBinding.bind for
 * an existing view. Storing the view model and refreshing the views are left to the concrete
 * subclass through setViewModel.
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
import eu.velromex.driver.main.subscriptions.SubscriptionsViewModel;

public abstract class FragmentSubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subscriptionsAvailable;

  @NonNull
  public final RecyclerView subscriptionsHistory;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final TextView titleSubsHistory;

  /**
   * Written only by the subclass's setViewModel and returned as it stands by getViewModel, so it
   * is null until a model is set.
   */
  @Bindable
  protected SubscriptionsViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in so the public fields can stay final;
   * _localFieldCount is how many observable fields the subclass will register listeners for.
   */
  protected FragmentSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView subscriptionsAvailable, RecyclerView subscriptionsHistory,
      TextView textviewEmpty, TextView titleSubsHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionsAvailable = subscriptionsAvailable;
    this.subscriptionsHistory = subscriptionsHistory;
    this.textviewEmpty = textviewEmpty;
    this.titleSubsHistory = titleSubsHistory;
  }

  public abstract void setViewModel(@Nullable SubscriptionsViewModel viewModel);

  @Nullable
  public SubscriptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as in LayoutInflater.
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, null, false, component);
  }

  public static FragmentSubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_subscriptions.
    return (FragmentSubscriptionsBinding)bind(component, view, R.layout.fragment_subscriptions);
  }
}
