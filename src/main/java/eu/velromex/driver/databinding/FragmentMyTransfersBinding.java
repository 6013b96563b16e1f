/*
 * Binds the my-transfers layout, R.layout.fragment_my_transfers, to typed references for seven of
 * its views and to a MyTransfersViewModel variable. The static factories either inflate that
 * layout or bind a view that is already inflated. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its overload that takes one, and that overload calls
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass must implement
 * setViewModel and does the actual rebinding of views.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.mytransfers.MyTransfersViewModel;
import eu.velromex.driver.ui.widget.FullPageError;

public abstract class FragmentMyTransfersBinding extends ViewDataBinding {
  @NonNull
  public final FullPageError errorLayout;

  @NonNull
  public final RecyclerView myList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferCategory;

  /**
   * Holds the bound view model and starts as null; getViewModel returns it, and the subclass's
   * setViewModel writes it before scheduling a rebind.
   */
  @Bindable
  protected MyTransfersViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. The
   * view arguments are stored exactly as given, so a caller must pass views already located in
   * _root and in this parameter order.
   */
  protected FragmentMyTransfersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullPageError errorLayout, RecyclerView myList, ShimmerFrameLayout shimmerContainer,
      SwipeRefreshLayout swipeRefreshLayout, TextView textviewEmpty, Toolbar toolbar,
      TextView transferCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.myList = myList;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textviewEmpty = textviewEmpty;
    this.toolbar = toolbar;
    this.transferCategory = transferCategory;
  }

  public abstract void setViewModel(@Nullable MyTransfersViewModel viewModel);

  @Nullable
  public MyTransfersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * LayoutInflater rules apply: with attachToRoot true and a non-null root, the inflated layout is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMyTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTransfersBinding>inflateInternal(inflater, R.layout.fragment_my_transfers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout detached, with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMyTransfersBinding>inflateInternal(inflater, R.layout.fragment_my_transfers, null, false, component);
  }

  @NonNull
  public static FragmentMyTransfersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTransfersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for
    // R.layout.fragment_my_transfers for this view.
    return (FragmentMyTransfersBinding)bind(component, view, R.layout.fragment_my_transfers);
  }
}
