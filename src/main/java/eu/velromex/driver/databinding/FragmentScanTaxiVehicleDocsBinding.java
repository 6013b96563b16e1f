/*
 * Exposes the views of the taxi vehicle document scanning layout as typed final fields, among them
 * four upload buttons, and holds the scan-documents view model for the concrete binding to apply.
 * The static factories inflate R.layout.fragment_scan_taxi_vehicle_docs or bind to a view already
 * built from it. Each path delegates to ViewDataBinding, which creates the concrete binding
 * registered for that layout id. Callers obtain a binding and then hand it a view model through
 * setViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.ScanDocumentsViewModel;
import eu.velromex.driver.ui.widget.ProgressIndicatorGroup;
import eu.velromex.library.widget.RegistrationDocumentUploadButton;

/**
 * Abstract so that callers reach views only through fields fixed at construction, while a subclass
 * implements setViewModel.
 */
public abstract class FragmentScanTaxiVehicleDocsBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  /**
   * Four upload buttons for the vehicle documents. They are exposed for the concrete binding to
   * configure from the view model.
   */
  @NonNull
  public final RegistrationDocumentUploadButton scanPassengerBaggageInsuranceButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanVehicleIdButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanVehicleInspectionButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanVehicleInsuranceButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  /**
   * Holds whatever was last passed to setViewModel and may be null.
   */
  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  /**
   * Assigns every view reference once. _localFieldCount tells the base class how many observable
   * fields the subclass will track.
   */
  protected FragmentScanTaxiVehicleDocsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, LinearLayout gridLayout,
      ProgressIndicatorGroup progressSteps,
      RegistrationDocumentUploadButton scanPassengerBaggageInsuranceButton,
      RegistrationDocumentUploadButton scanVehicleIdButton,
      RegistrationDocumentUploadButton scanVehicleInspectionButton,
      RegistrationDocumentUploadButton scanVehicleInsuranceButton, ScrollView scroll,
      TextView stepNumber, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gridLayout = gridLayout;
    this.progressSteps = progressSteps;
    this.scanPassengerBaggageInsuranceButton = scanPassengerBaggageInsuranceButton;
    this.scanVehicleIdButton = scanVehicleIdButton;
    this.scanVehicleInspectionButton = scanVehicleInspectionButton;
    this.scanVehicleInsuranceButton = scanVehicleInsuranceButton;
    this.scroll = scroll;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ScanDocumentsViewModel viewModel);

  /**
   * Returns the stored reference without requesting a rebind. It is null until a non-null view
   * model has been set.
   */
  @Nullable
  public ScanDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Relies on the default DataBindingComponent registered through DataBindingUtil, which may be
   * null.
   */
  @NonNull
  public static FragmentScanTaxiVehicleDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and the inflated view is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  @Deprecated
  public static FragmentScanTaxiVehicleDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanTaxiVehicleDocsBinding)ViewDataBinding.<FragmentScanTaxiVehicleDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_vehicle_docs, root, attachToRoot, component);
  }

  /**
   * Returns an unattached root view that the caller must insert into a hierarchy.
   */
  @NonNull
  public static FragmentScanTaxiVehicleDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanTaxiVehicleDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentScanTaxiVehicleDocsBinding)ViewDataBinding.<FragmentScanTaxiVehicleDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_vehicle_docs, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than creating a new one.
   */
  public static FragmentScanTaxiVehicleDocsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id. A view from another layout cannot
   * yield this binding type.
   */
  @Deprecated
  public static FragmentScanTaxiVehicleDocsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentScanTaxiVehicleDocsBinding)bind(component, view, R.layout.fragment_scan_taxi_vehicle_docs);
  }
}
