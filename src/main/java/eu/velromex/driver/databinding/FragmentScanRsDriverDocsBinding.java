/*
 * Holds the views of the fragment_scan_rs_driver_docs layout, seven of which are
 * RegistrationDocumentUploadButton instances, together with a slot for a ScanDocumentsViewModel.
 * The protected constructor fixes every view reference once. The view model slot starts null and
 * is filled through the abstract setViewModel. Static inflate overloads create the views from the
 * layout, and bind attaches to a view already inflated from it, each through a ViewDataBinding
 * helper keyed on R.layout.fragment_scan_rs_driver_docs.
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
 * Uses the same ScanDocumentsViewModel type as FragmentScanRsCompanyDocsBinding, so one view model
 * class serves both layouts.
 */
public abstract class FragmentScanRsDriverDocsBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  /**
   * The first of seven RegistrationDocumentUploadButton fields; in the company binding, buttons of
   * this type receive a DocumentSelectedCallback through setImageSelectedListener.
   */
  @NonNull
  public final RegistrationDocumentUploadButton scanCriminalRecordButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanDriverLicenseButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanDriverPhotoButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanEmployeeCertificateButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanIdButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanPassengerTransportCertificateBackButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanPassengerTransportCertificateFrontButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  /**
   * Any caller must pass the views in exactly this order, because seven parameters share the
   * RegistrationDocumentUploadButton type and a swap would still compile.
   */
  protected FragmentScanRsDriverDocsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, LinearLayout gridLayout,
      ProgressIndicatorGroup progressSteps,
      RegistrationDocumentUploadButton scanCriminalRecordButton,
      RegistrationDocumentUploadButton scanDriverLicenseButton,
      RegistrationDocumentUploadButton scanDriverPhotoButton,
      RegistrationDocumentUploadButton scanEmployeeCertificateButton,
      RegistrationDocumentUploadButton scanIdButton,
      RegistrationDocumentUploadButton scanPassengerTransportCertificateBackButton,
      RegistrationDocumentUploadButton scanPassengerTransportCertificateFrontButton,
      ScrollView scroll, TextView stepNumber, TextView title) {
    // _localFieldCount tells the parent how many observable fields the subclass tracks before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gridLayout = gridLayout;
    this.progressSteps = progressSteps;
    this.scanCriminalRecordButton = scanCriminalRecordButton;
    this.scanDriverLicenseButton = scanDriverLicenseButton;
    this.scanDriverPhotoButton = scanDriverPhotoButton;
    this.scanEmployeeCertificateButton = scanEmployeeCertificateButton;
    this.scanIdButton = scanIdButton;
    this.scanPassengerTransportCertificateBackButton = scanPassengerTransportCertificateBackButton;
    this.scanPassengerTransportCertificateFrontButton = scanPassengerTransportCertificateFrontButton;
    this.scroll = scroll;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ScanDocumentsViewModel viewModel);

  @Nullable
  public ScanDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScanRsDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root, and false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanRsDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes to inflateInternal unchanged, and null is accepted.
    return ViewDataBinding.<FragmentScanRsDriverDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_driver_docs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanRsDriverDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view receives no layout parameters from a container until it is
    // added elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanRsDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, the same as the overload above.
    return ViewDataBinding.<FragmentScanRsDriverDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_driver_docs, null, false, component);
  }

  public static FragmentScanRsDriverDocsBinding bind(@NonNull View view) {
    // bind creates no views; it needs a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanRsDriverDocsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up for the view by the driver-docs layout id and cast to this type.
    return (FragmentScanRsDriverDocsBinding)bind(component, view, R.layout.fragment_scan_rs_driver_docs);
  }
}
