/*
 * Holds the three bound views of the feedback layout and the FeedbackViewModel slot, leaving value
 * pushing to a subclass that implements setViewModel. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_feedback. The bind overloads attach to a
 * view already inflated from that layout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.feedback.FeedbackViewModel;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView errTv;
    @NonNull
    public final EditText msgEt;
    @NonNull
    public final TextView sendFeedbackBtn;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, which gives null until
     * a view model is set.
     */
    @Bindable
    protected FeedbackViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the views come from
     * the subclass's mapped bindings array.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView errTv, @NonNull EditText msgEt, @NonNull TextView sendFeedbackBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errTv = errTv;
        this.msgEt = msgEt;
        this.sendFeedbackBtn = sendFeedbackBtn;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates its binding; the type argument fixes the
        // return type.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and false: the view is not attached to any parent, so no parent layout
        // params are applied.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, bindingComponent);
    }

    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a fragment_feedback layout.
        return (FragmentFeedbackBinding)bind(bindingComponent, view, R.layout.fragment_feedback);
    }
}
