/*
 * Abstract data-binding type for the tutorial page layout. It exposes the title and body TextViews
 * and a bindable TutorialPageViewModel whose binding logic a subclass supplies through
 * setViewModel. Every static factory ends in ViewDataBinding.inflateInternal or bind, always with
 * R.layout.fragment_tutorial_page. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import eu.velromex.driver.R;
import eu.velromex.driver.flavorpicker.details.TutorialPageViewModel;

public abstract class FragmentTutorialPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It is null until a view
     * model is set.
     */
    @Bindable
    protected TutorialPageViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The two views
     * come from the subclass's mapped array.
     */
    protected FragmentTutorialPageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView body, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable TutorialPageViewModel viewModel);

    @Nullable
    public TutorialPageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. When root is non-null, its
        // layout params are applied either way.
        return ViewDataBinding.<FragmentTutorialPageBinding>inflateInternal(inflater, R.layout.fragment_tutorial_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so layout params from a
        // parent are not applied.
        return ViewDataBinding.<FragmentTutorialPageBinding>inflateInternal(inflater, R.layout.fragment_tutorial_page, null, false, component);
    }

    @NonNull
    public static FragmentTutorialPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTutorialPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for this layout id on a view that already exists. The view must be
        // the root of fragment_tutorial_page.
        return (FragmentTutorialPageBinding) bind(component, view, R.layout.fragment_tutorial_page);
    }
}
