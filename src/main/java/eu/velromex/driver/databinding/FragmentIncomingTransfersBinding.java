/*
 * Gives typed access to the views of the fragment_incoming_transfers layout and to an
 * IncomingTransfersViewModel. The views are an error page, a shimmer container, a swipe-to-refresh
 * layout, an empty-state text and the transfers RecyclerView. The static inflate and bind methods
 * pass that layout id to ViewDataBinding, which creates the subclass registered for it. That
 * subclass fills the view fields in its constructor and implements setViewModel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.incoming.IncomingTransfersViewModel;
import eu.velromex.driver.ui.widget.FullPageError;

public abstract class FragmentIncomingTransfersBinding extends ViewDataBinding {
  @NonNull
  public final FullPageError errorLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final RecyclerView transfersList;

  /**
   * getViewModel returns this field, which is null until a subclass assigns it.
   */
  @Bindable
  protected IncomingTransfersViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  protected FragmentIncomingTransfersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FullPageError errorLayout, ShimmerFrameLayout shimmerContainer,
      SwipeRefreshLayout swipeRefreshLayout, TextView textviewEmpty, RecyclerView transfersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textviewEmpty = textviewEmpty;
    this.transfersList = transfersList;
  }

  /**
   * Abstract so that each subclass can also mark its bindings dirty when the model changes.
   */
  public abstract void setViewModel(@Nullable IncomingTransfersViewModel viewModel);

  @Nullable
  public IncomingTransfersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot mean the same as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentIncomingTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIncomingTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomingTransfersBinding>inflateInternal(inflater, R.layout.fragment_incoming_transfers, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentIncomingTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIncomingTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomingTransfersBinding>inflateInternal(inflater, R.layout.fragment_incoming_transfers, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentIncomingTransfersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomingTransfersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from fragment_incoming_transfers, because the
    // binding class is chosen by that layout id.
    return (FragmentIncomingTransfersBinding)bind(component, view, R.layout.fragment_incoming_transfers);
  }
}
