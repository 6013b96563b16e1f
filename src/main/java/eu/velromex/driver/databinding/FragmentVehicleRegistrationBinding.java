/*
 * Abstract data-binding type for the vehicle registration form. It holds the make, model, plate
 * and year inputs with their TextInputLayouts, the continue button, the scroll container, the step
 * indicator, the upload progress bar and the title texts. A subclass supplies setViewModel and
 * decides what the bindable RegistrationViewModel drives. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind, always with R.layout.fragment_vehicle_registration. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentVehicleRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final Button continueButton;
    @NonNull
    public final ScrollView inputScroll;
    @NonNull
    public final TextInputEditText inputVehicleMake;
    @NonNull
    public final TextInputEditText inputVehicleModel;
    @NonNull
    public final TextInputEditText inputVehiclePlate;
    @NonNull
    public final TextInputEditText inputVehicleYear;
    @NonNull
    public final ProgressIndicatorGroup progressSteps;
    @NonNull
    public final ProgressBar progressUpload;
    @NonNull
    public final TextView stepNumber;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextInputLayout vehicleMakeLayout;
    @NonNull
    public final TextInputLayout vehicleModelLayout;
    @NonNull
    public final TextInputLayout vehiclePlateLayout;
    @NonNull
    public final TextInputLayout vehicleYearLayout;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel. It is null until a
     * view model is set.
     */
    @Bindable
    protected RegistrationViewModel mViewModel;

    /**
     * The subclass passes views cast from its mapped array in this parameter order. Swapping two
     * views of the same type here would silently bind the wrong widget.
     */
    protected FragmentVehicleRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button continueButton, ScrollView inputScroll, TextInputEditText inputVehicleMake,
                                                 TextInputEditText inputVehicleModel,
                                                 TextInputEditText inputVehiclePlate,
                                                 TextInputEditText inputVehicleYear,
                                                 ProgressIndicatorGroup progressSteps,
                                                 ProgressBar progressUpload, TextView stepNumber,
                                                 TextView title, TextInputLayout vehicleMakeLayout,
                                                 TextInputLayout vehicleModelLayout,
                                                 TextInputLayout vehiclePlateLayout,
                                                 TextInputLayout vehicleYearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.inputScroll = inputScroll;
        this.inputVehicleMake = inputVehicleMake;
        this.inputVehicleModel = inputVehicleModel;
        this.inputVehiclePlate = inputVehiclePlate;
        this.inputVehicleYear = inputVehicleYear;
        this.progressSteps = progressSteps;
        this.progressUpload = progressUpload;
        this.stepNumber = stepNumber;
        this.title = title;
        this.vehicleMakeLayout = vehicleMakeLayout;
        this.vehicleModelLayout = vehicleModelLayout;
        this.vehiclePlateLayout = vehiclePlateLayout;
        this.vehicleYearLayout = vehicleYearLayout;
    }

    /**
     * Implementations store the view model in mViewModel and schedule a rebind, so the views pick
     * up its values.
     */
    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

    @Nullable
    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. Otherwise root only
        // supplies layout params, if non-null.
        return ViewDataBinding.<FragmentVehicleRegistrationBinding>inflateInternal(inflater, R.layout.fragment_vehicle_registration, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so layout params from a
        // parent are not applied.
        return ViewDataBinding.<FragmentVehicleRegistrationBinding>inflateInternal(inflater, R.layout.fragment_vehicle_registration, null, false, component);
    }

    @NonNull
    public static FragmentVehicleRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVehicleRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for this layout id on a view that already exists. The view must be
        // the root of fragment_vehicle_registration.
        return (FragmentVehicleRegistrationBinding) bind(component, view, R.layout.fragment_vehicle_registration);
    }
}
