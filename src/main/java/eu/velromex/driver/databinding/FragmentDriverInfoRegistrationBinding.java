/*
 * Declares the view references and factories for the driver-info registration layout. The layout
 * has text inputs and layouts for first and last name, email, city, password and password
 * confirmation, plus a continue button, scroll container, step counter and progress indicator. A
 * subclass resolves these views from the inflated hierarchy and passes them to the protected
 * constructor, which stores each in a public final field. The subclass also implements
 * setViewModel to accept a RegistrationViewModel. Every static inflate and bind method goes
 * through ViewDataBinding with R.layout.fragment_driver_info_registration, so the library picks
 * the concrete binding from that layout id.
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

import eu.velromex.driver.R;

public abstract class FragmentDriverInfoRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final android.widget.Button continueButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputCity;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputPassword;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputPasswordConfirm;
    @NonNull
    public final android.widget.ScrollView inputScroll;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordConfirmLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps;
    @NonNull
    public final android.widget.TextView stepNumber;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected eu.velromex.driver.registration.models.RegistrationViewModel mViewModel;

    /**
     * The views arrive in alphabetical order of field name, not layout order. Many share the
     * TextInputLayout or TextInputEditText type, so a subclass that swaps two arguments still
     * compiles but wires, for example, inputPassword to the confirmation field.
     */
    protected FragmentDriverInfoRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , android.widget.Button continueButton
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputEditText inputCity
        , com.google.android.material.textfield.TextInputEditText inputEmail
        , com.google.android.material.textfield.TextInputEditText inputFirstName
        , com.google.android.material.textfield.TextInputEditText inputLastName
        , com.google.android.material.textfield.TextInputEditText inputPassword
        , com.google.android.material.textfield.TextInputEditText inputPasswordConfirm
        , android.widget.ScrollView inputScroll
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , com.google.android.material.textfield.TextInputLayout passwordConfirmLayout
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps
        , android.widget.TextView stepNumber
        , android.widget.TextView title
    ) {
        // The local field count is forwarded to the base class, which sizes its table of observed
        // values with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cityLayout = cityLayout;
        this.continueButton = continueButton;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.inputCity = inputCity;
        this.inputEmail = inputEmail;
        this.inputFirstName = inputFirstName;
        this.inputLastName = inputLastName;
        this.inputPassword = inputPassword;
        this.inputPasswordConfirm = inputPasswordConfirm;
        this.inputScroll = inputScroll;
        this.lastNameLayout = lastNameLayout;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.passwordLayout = passwordLayout;
        this.progressSteps = progressSteps;
        this.stepNumber = stepNumber;
        this.title = title;
    }

    /**
     * Left abstract so a subclass can record the change and schedule a rebind when the model is
     * assigned.
     */
    public abstract void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel);
    public eu.velromex.driver.registration.models.RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDriverInfoRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDriverInfoRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentDriverInfoRegistrationBinding>inflateInternal(inflater, R.layout.fragment_driver_info_registration, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDriverInfoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDriverInfoRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view stays detached and gets no container layout
        // parameters.
        return ViewDataBinding.<FragmentDriverInfoRegistrationBinding>inflateInternal(inflater, R.layout.fragment_driver_info_registration, null, false, component);
    }
    public static FragmentDriverInfoRegistrationBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_driver_info_registration hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDriverInfoRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding mapped to this layout id for that
        // view.
        return (FragmentDriverInfoRegistrationBinding)bind(component, view, R.layout.fragment_driver_info_registration);
    }
}
