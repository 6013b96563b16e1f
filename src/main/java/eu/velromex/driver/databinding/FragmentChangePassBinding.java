/*
 * Declares the view references and the view-model slot for the change-password screen, plus the
 * static factories that create it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with the fragment_change_pass layout, and bind ends in ViewDataBinding.bind with the same
 * layout, so the data-binding runtime picks the concrete subclass rather than this class. The
 * subclass fills the final view fields through the protected constructor and implements
 * setViewModel, which stores into mViewModel and schedules a rebind. getViewModel only reads that
 * field back.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;
import eu.velromex.driver.ui.widget.ProgressIndicatorGroup;

public abstract class FragmentChangePassBinding extends ViewDataBinding {

    public final Button continueButton;

    public final TextInputEditText inputPassword;

    public final TextInputEditText inputPasswordConfirm;

    public final TextInputLayout passwordConfirmLayout;

    public final TextInputLayout passwordLayout;

    public final ProgressIndicatorGroup progressSteps;

    public final ScrollView scrollView;

    public final TextView stepNumber;

    public final TextView title;

    /**
     * Holds the view model that the layout's expressions read; it stays null until setViewModel is
     * called, so getViewModel returns null before then.
     */
    @Bindable
    protected RegistrationViewModel mViewModel;

    /**
     * Receives views the subclass has already located and cast; _localFieldCount tells the base
     * class how many observable slots the subclass will register.
     */
    protected FragmentChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button continueButton, TextInputEditText inputPassword, TextInputEditText inputPasswordConfirm,
            TextInputLayout passwordConfirmLayout, TextInputLayout passwordLayout,
            ProgressIndicatorGroup progressSteps, ScrollView scrollView, TextView stepNumber, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.inputPassword = inputPassword;
        this.inputPasswordConfirm = inputPasswordConfirm;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.passwordLayout = passwordLayout;
        this.progressSteps = progressSteps;
        this.scrollView = scrollView;
        this.stepNumber = stepNumber;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

    @Nullable
    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing DataBindingUtil.getDefaultComponent() makes any app-wide default binding component
     * apply; with attachToRoot false the caller must add the returned root itself.
     */
    @NonNull
    public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChangePassBinding>inflateInternal(inflater, R.layout.fragment_change_pass, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and no
     * parent layout params are applied to it.
     */
    @NonNull
    public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentChangePassBinding>inflateInternal(inflater, R.layout.fragment_change_pass, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_change_pass; the cast in the overload below
     * assumes the view really came from that layout.
     */
    @NonNull
    public static FragmentChangePassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentChangePassBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChangePassBinding)bind(component, view, R.layout.fragment_change_pass);
    }
}
