/*
 * Abstract binding for the vehicle photos layout: it holds ten views that the subclass maps from
 * slots, plus the ScanDocumentsViewModel variable. Callers get an instance through inflate or
 * bind, which go through ViewDataBinding with this layout id. After each setViewModel, the
 * subclass puts the model's listener on the four photo buttons during the next pass.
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

/**
 * Base binding for fragment_scan_taxi_vehicle_photos. It holds four photo upload buttons plus the
 * shared step, title, progress, scroll and continue views, all assigned once.
 */
public abstract class FragmentScanTaxiVehiclePhotosBinding extends ViewDataBinding {

    // views
    public final android.widget.Button continueButton;
    public final android.widget.LinearLayout gridLayout;
    public final eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps;
    /**
     * These are the four upload buttons, and each one gets the same documentSelectedListener from
     * the view model.
     */
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoBackButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoFrontButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoLeftButton;
    public final eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoRightButton;
    public final android.widget.ScrollView scroll;
    public final android.widget.TextView stepNumber;
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected eu.velromex.driver.registration.models.ScanDocumentsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and the subclass
     * passes 0. The views are stored as given and, being final, never change after construction.
     */
    protected FragmentScanTaxiVehiclePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button continueButton
        , android.widget.LinearLayout gridLayout
        , eu.velromex.driver.ui.widget.ProgressIndicatorGroup progressSteps
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoBackButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoFrontButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoLeftButton
        , eu.velromex.library.widget.RegistrationDocumentUploadButton scanVehiclePhotoRightButton
        , android.widget.ScrollView scroll
        , android.widget.TextView stepNumber
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.gridLayout = gridLayout;
        this.progressSteps = progressSteps;
        this.scanVehiclePhotoBackButton = scanVehiclePhotoBackButton;
        this.scanVehiclePhotoFrontButton = scanVehiclePhotoFrontButton;
        this.scanVehiclePhotoLeftButton = scanVehiclePhotoLeftButton;
        this.scanVehiclePhotoRightButton = scanVehiclePhotoRightButton;
        this.scroll = scroll;
        this.stepNumber = stepNumber;
        this.title = title;
    }
    /**
     * The subclass stores the model, sets dirty bit 0x1 and requests a rebind. A null model puts a
     * null listener on every button.
     */
    public abstract void setViewModel(@Nullable eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel);
    @Nullable
    public eu.velromex.driver.registration.models.ScanDocumentsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentScanTaxiVehiclePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, whose interface in this app declares no getters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanTaxiVehiclePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root supplies only layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<FragmentScanTaxiVehiclePhotosBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_vehicle_photos, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentScanTaxiVehiclePhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form but with no parent, so no container supplies layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanTaxiVehiclePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false, so the view is inflated detached.
        return ViewDataBinding.<FragmentScanTaxiVehiclePhotosBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_vehicle_photos, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentScanTaxiVehiclePhotosBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanTaxiVehiclePhotosBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of fragment_scan_taxi_vehicle_photos, or the cast can fail.
        return (FragmentScanTaxiVehiclePhotosBinding)bind(bindingComponent, view, R.layout.fragment_scan_taxi_vehicle_photos);
    }
}
