/*
 * Declares the binding for the transfers screen layout. It exposes the tab strip and the page
 * pager as fields and holds a TransfersMainViewModel variable that concrete subclasses set. Every
 * inflate overload ends in inflateInternal with the fragment_transfers layout, and both bind
 * overloads end in ViewDataBinding.bind with that same layout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.TransfersMainViewModel;

public abstract class FragmentTransfersBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected TransfersMainViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks. The views arrive already
     * resolved from the inflated tree.
     */
    protected FragmentTransfersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Nullable
    public TransfersMainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model here; getViewModel returns it, or null before one is set.
     */
    public abstract void setViewModel(@Nullable TransfersMainViewModel viewModel);

    @NonNull
    public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent. Passing attachToRoot as true adds the
        // inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransfersBinding>inflateInternal(inflater, R.layout.fragment_transfers, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root element's layout params are not applied against a container,
        // and the view is returned detached.
        return ViewDataBinding.<FragmentTransfersBinding>inflateInternal(inflater, R.layout.fragment_transfers, null, false, component);
    }

    public static FragmentTransfersBinding bind(@NonNull View view) {
        // Wraps a view that already shows this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static FragmentTransfersBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTransfersBinding)ViewDataBinding.<FragmentTransfersBinding>bind(component, view, R.layout.fragment_transfers);
    }
}
