/*
 * Holds final references to the views of the vehicle-documents scan layout and a bindable
 * ScanDocumentsViewModel slot, and offers static factories that inflate or bind that layout. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_scan_rs_vehicle_docs. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A subclass supplies setViewModel,
 * while getViewModel just returns mViewModel.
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

public abstract class FragmentScanRsVehicleDocsBinding extends ViewDataBinding {

    // views
    public final android.widget.Button continueButton;
    public final android.widget.LinearLayout gridLayout;
    public final eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps;
    /**
     * Six upload buttons for vehicle documents. The subclass in this document gives each of them
     * the same document-selected listener.
     */
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanAlternativeTransportAuthorizationButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVelromexBadgeButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleBaggageInsuranceButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleIdButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleInspectionButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleInsuranceButton;
    public final android.widget.ScrollView scroll;
    public final android.widget.TextView stepNumber;
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected eu.velromex.driver.registration.models.ScanDocumentsViewModel mViewModel;

    /**
     * Views must be passed in exactly this parameter order. Six of them share the
     * RegistrationDocumentUploadButton type, so a swapped pair would still compile but bind the
     * wrong view to the wrong field. _localFieldCount tells ViewDataBinding how many observable
     * fields the subclass tracks.
     */
    protected FragmentScanRsVehicleDocsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button continueButton
        , android.widget.LinearLayout gridLayout
        , eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanAlternativeTransportAuthorizationButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVelromexBadgeButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleBaggageInsuranceButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleIdButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleInspectionButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehicleInsuranceButton
        , android.widget.ScrollView scroll
        , android.widget.TextView stepNumber
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.gridLayout = gridLayout;
        this.progressSteps = progressSteps;
        this.scanAlternativeTransportAuthorizationButton = scanAlternativeTransportAuthorizationButton;
        this.scanVelromexBadgeButton = scanVelromexBadgeButton;
        this.scanVehicleBaggageInsuranceButton = scanVehicleBaggageInsuranceButton;
        this.scanVehicleIdButton = scanVehicleIdButton;
        this.scanVehicleInspectionButton = scanVehicleInspectionButton;
        this.scanVehicleInsuranceButton = scanVehicleInsuranceButton;
        this.scroll = scroll;
        this.stepNumber = stepNumber;
        this.title = title;
    }
    /**
     * The subclass stores the value, marks bit 0x1 dirty and requests a rebind. Null is accepted
     * and leads to a null listener on every upload button.
     */
    public abstract void setViewModel(@Nullable eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel);
    @Nullable
    public eu.velromex.driver.registration.models.ScanDocumentsViewModel getViewModel() {
        // Returns whatever mViewModel holds, which is null until a view model is set.
        return mViewModel;
    }
    @NonNull
    public static FragmentScanRsVehicleDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanRsVehicleDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends here or in the two-argument variant below, always with the
        // vehicle-documents layout id.
        return ViewDataBinding.<FragmentScanRsVehicleDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_vehicle_docs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentScanRsVehicleDocsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanRsVehicleDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root view
        // itself.
        return ViewDataBinding.<FragmentScanRsVehicleDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_vehicle_docs, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentScanRsVehicleDocsBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanRsVehicleDocsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type; the layout id passed along selects which binding is
        // built.
        return (FragmentScanRsVehicleDocsBinding)bind(bindingComponent, view, R.layout.fragment_scan_rs_vehicle_docs);
    }
}
