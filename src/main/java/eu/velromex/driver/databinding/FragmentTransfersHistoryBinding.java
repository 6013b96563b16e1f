/*
 * Declares the binding for the transfer history screen. It exposes as fields the chip filter, the
 * error page, the shimmer placeholder, the swipe-to-refresh container, the empty-state text and
 * the list, plus a TransfersHistoryViewModel variable that a concrete subclass sets. The inflate
 * overloads all reach inflateInternal with the fragment_transfers_history layout, while the bind
 * overloads wrap an existing view of that layout. The constructor only stores the views handed
 * over by the subclass after it has mapped the inflated tree.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.history.TransfersHistoryViewModel;
import eu.velromex.driver.ui.widget.FullPageError;

public abstract class FragmentTransfersHistoryBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;

    @NonNull
    public final ChipGroup deleteFilters;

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

    @Bindable
    protected TransfersHistoryViewModel mViewModel;

    /**
     * The fields are final, so each view is assigned once here and never replaced for the life of
     * the binding.
     */
    protected FragmentTransfersHistoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Chip chip, ChipGroup deleteFilters, FullPageError errorLayout,
            ShimmerFrameLayout shimmerContainer, SwipeRefreshLayout swipeRefreshLayout,
            TextView textviewEmpty, RecyclerView transfersList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.deleteFilters = deleteFilters;
        this.errorLayout = errorLayout;
        this.shimmerContainer = shimmerContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textviewEmpty = textviewEmpty;
        this.transfersList = transfersList;
    }

    @Nullable
    public TransfersHistoryViewModel getViewModel() {
        // Returns the stored model, which stays null until a subclass implementation of
        // setViewModel stores one.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TransfersHistoryViewModel viewModel);

    @NonNull
    public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent and forwards root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_transfers_history under the given parent, attaching the result only
        // when attachToRoot is true.
        return ViewDataBinding.<FragmentTransfersHistoryBinding>inflateInternal(inflater, R.layout.fragment_transfers_history, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and leaves the view detached, so the caller must add the
        // returned root view itself.
        return ViewDataBinding.<FragmentTransfersHistoryBinding>inflateInternal(inflater, R.layout.fragment_transfers_history, null, false, component);
    }

    public static FragmentTransfersHistoryBinding bind(@NonNull View view) {
        // Binds to a view that already shows this layout, using the default component, instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static FragmentTransfersHistoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the generic result to this layout's binding type.
        return (FragmentTransfersHistoryBinding)ViewDataBinding.<FragmentTransfersHistoryBinding>bind(component, view, R.layout.fragment_transfers_history);
    }
}
