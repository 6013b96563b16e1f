/*
 * Declares the abstract binding for the login layout. It holds the views that have ids as public
 * final fields, keeps the RegistrationViewModel variable, and offers static inflate and bind
 * factories that all load R.layout.fragment_login through ViewDataBinding. The overloads without a
 * component fill in DataBindingUtil's default component. A concrete subclass implements
 * setViewModel and supplies the views to the constructor.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public abstract class FragmentLoginBinding extends ViewDataBinding {

    public final Button continueButton;

    public final Button forgotPassButton;

    public final TextInputEditText inputPassword;

    public final LinearLayout layoutPhone;

    public final TextInputLayout passwordLayout;

    public final ProgressIndicatorGroup progressSteps;

    public final TextView stepNumber;

    public final TextView title;

    @Bindable
    protected RegistrationViewModel mViewModel;

    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button continueButton, Button forgotPassButton, TextInputEditText inputPassword,
        LinearLayout layoutPhone, TextInputLayout passwordLayout,
        ProgressIndicatorGroup progressSteps, TextView stepNumber, TextView title) {
        // _localFieldCount is the number of observable slots the subclass may register listeners
        // in.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.forgotPassButton = forgotPassButton;
        this.inputPassword = inputPassword;
        this.layoutPhone = layoutPhone;
        this.passwordLayout = passwordLayout;
        this.progressSteps = progressSteps;
        this.stepNumber = stepNumber;
        this.title = title;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted and clears the
     * model.
     */
    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

    @Nullable
    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so callers that never set one still get the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding; root and attachToRoot follow
        // LayoutInflater's rules for layout params and attaching.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false mean the view is neither attached nor given layout params from a
        // parent.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast holds only when the view really came from
        // fragment_login.
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
