/*
 * Declares the view references and factory methods for the dispatch-registration layout, which
 * holds the city, dispatch, indicative and tariff inputs with their layouts, plus a continue
 * button, scroll container, upload progress bar, step counter and progress indicator. A subclass
 * resolves these views from the inflated hierarchy and passes them to the protected constructor,
 * which stores each in a public final field for the fragment to use. The subclass also implements
 * setViewModel. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_dispatch_registration, so the concrete binding returned comes from
 * the data binding library's mapping for that layout id.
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

public abstract class FragmentDispatchRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final android.widget.Button continueButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout dispatchLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout indicativeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputCity;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputDispatch;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputIndicative;
    @NonNull
    public final android.widget.ScrollView inputScroll;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputTarriff;
    @NonNull
    public final eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps;
    @NonNull
    public final android.widget.ProgressBar progressUpload;
    @NonNull
    public final android.widget.TextView stepNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tariffLayout;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected eu.velromex.driver.registration.models.RegistrationViewModel mViewModel;

    /**
     * The views are stored exactly as passed, in alphabetical order of field name. Several share a
     * type, so a subclass that swaps two arguments still compiles but wires the wrong view.
     */
    protected FragmentDispatchRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , android.widget.Button continueButton
        , com.google.android.material.textfield.TextInputLayout dispatchLayout
        , com.google.android.material.textfield.TextInputLayout indicativeLayout
        , com.google.android.material.textfield.TextInputEditText inputCity
        , com.google.android.material.textfield.TextInputEditText inputDispatch
        , com.google.android.material.textfield.TextInputEditText inputIndicative
        , android.widget.ScrollView inputScroll
        , com.google.android.material.textfield.TextInputEditText inputTarriff
        , eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps
        , android.widget.ProgressBar progressUpload
        , android.widget.TextView stepNumber
        , com.google.android.material.textfield.TextInputLayout tariffLayout
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityLayout = cityLayout;
        this.continueButton = continueButton;
        this.dispatchLayout = dispatchLayout;
        this.indicativeLayout = indicativeLayout;
        this.inputCity = inputCity;
        this.inputDispatch = inputDispatch;
        this.inputIndicative = inputIndicative;
        this.inputScroll = inputScroll;
        this.inputTarriff = inputTarriff;
        this.progressSteps = progressSteps;
        this.progressUpload = progressUpload;
        this.stepNumber = stepNumber;
        this.tariffLayout = tariffLayout;
        this.title = title;
    }

    /**
     * Left abstract so the subclass can mark the model dirty and schedule a rebind when it is
     * assigned.
     */
    public abstract void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel);
    public eu.velromex.driver.registration.models.RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDispatchRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDispatchRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentDispatchRegistrationBinding>inflateInternal(inflater, R.layout.fragment_dispatch_registration, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDispatchRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDispatchRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<FragmentDispatchRegistrationBinding>inflateInternal(inflater, R.layout.fragment_dispatch_registration, null, false, component);
    }
    public static FragmentDispatchRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDispatchRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a hierarchy inflated from fragment_dispatch_registration
        // for the cast to hold.
        return (FragmentDispatchRegistrationBinding)bind(component, view, R.layout.fragment_dispatch_registration);
    }
}
