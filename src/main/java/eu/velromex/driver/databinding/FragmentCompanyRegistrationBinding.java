/*
 * Declares the view references and the view-model slot for the company-registration screen, plus
 * the static factories that build it from the fragment_company_registration layout. Every inflate
 * and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, so the data-binding runtime picks the concrete subclass. The subclass supplies the
 * views through the protected constructor and implements setViewModel, which fills mViewModel and
 * schedules a rebind. getViewModel reads the field back.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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

public abstract class FragmentCompanyRegistrationBinding extends ViewDataBinding {

    public final Button continueButton;

    public final TextInputLayout cuiLayout;

    public final TextInputEditText inputCui;

    public final TextInputEditText inputName;

    public final ScrollView inputScroll;

    public final TextInputLayout nameLayout;

    public final ProgressIndicatorGroup progressSteps;

    public final ProgressBar progressUpload;

    public final Button searchButton;

    public final TextView stepNumber;

    public final TextView title;

    /**
     * Read by the subclass's binding pass to fill the CUI and name fields and to drive the upload
     * progress bar; it stays null until setViewModel is called.
     */
    @Bindable
    protected RegistrationViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * arguments arrive already cast from its bindings array, in this parameter order.
     */
    protected FragmentCompanyRegistrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button continueButton, TextInputLayout cuiLayout,
            TextInputEditText inputCui, TextInputEditText inputName, ScrollView inputScroll,
            TextInputLayout nameLayout, ProgressIndicatorGroup progressSteps,
            ProgressBar progressUpload, Button searchButton, TextView stepNumber, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.cuiLayout = cuiLayout;
        this.inputCui = inputCui;
        this.inputName = inputName;
        this.inputScroll = inputScroll;
        this.nameLayout = nameLayout;
        this.progressSteps = progressSteps;
        this.progressUpload = progressUpload;
        this.searchButton = searchButton;
        this.stepNumber = stepNumber;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

    @Nullable
    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * params and the caller must add the view itself.
     */
    @NonNull
    public static FragmentCompanyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCompanyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCompanyRegistrationBinding>inflateInternal(inflater, R.layout.fragment_company_registration, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is detached and carries no parent layout
     * params.
     */
    @NonNull
    public static FragmentCompanyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCompanyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCompanyRegistrationBinding>inflateInternal(inflater, R.layout.fragment_company_registration, null, false, component);
    }

    /**
     * Meant for a view already inflated from fragment_company_registration; the cast in the
     * overload below assumes that layout.
     */
    @NonNull
    public static FragmentCompanyRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentCompanyRegistrationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentCompanyRegistrationBinding)bind(component, view, R.layout.fragment_company_registration);
    }
}
