/*
 * Gives typed access to the views of the taxi driver document scanning layout, including six
 * upload buttons, and holds the scan-documents view model whose listener the concrete binding
 * hands to those buttons. The static factories either inflate
 * R.layout.fragment_scan_taxi_driver_docs or attach to a view that already has it. Each one
 * delegates to ViewDataBinding, which creates the concrete binding for that layout id. The caller
 * obtains a binding, calls setViewModel, and the next binding pass applies the listener.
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
 * Abstract so that callers see views only as final fields fixed in the constructor.
 * FragmentScanTaxiDriverDocsBindingImpl provides setViewModel and the binding pass.
 */
public abstract class FragmentScanTaxiDriverDocsBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  /**
   * These six upload buttons share one document-selected listener, taken from the view model on
   * each binding pass.
   */
  @NonNull
  public final RegistrationDocumentUploadButton scanDriverCertificationBackButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanDriverCertificationFrontButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanDriverLicenseButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanDriverPhotoButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanEmployeeCertificateButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanIdButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  /**
   * Most recent value passed to setViewModel. When null, the next pass clears the listener on
   * every upload button.
   */
  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  /**
   * Each view reference is assigned once. _localFieldCount counts the observable fields the
   * subclass tracks, and the driver implementation passes 0.
   */
  protected FragmentScanTaxiDriverDocsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, LinearLayout gridLayout,
      ProgressIndicatorGroup progressSteps,
      RegistrationDocumentUploadButton scanDriverCertificationBackButton,
      RegistrationDocumentUploadButton scanDriverCertificationFrontButton,
      RegistrationDocumentUploadButton scanDriverLicenseButton,
      RegistrationDocumentUploadButton scanDriverPhotoButton,
      RegistrationDocumentUploadButton scanEmployeeCertificateButton,
      RegistrationDocumentUploadButton scanIdButton, ScrollView scroll, TextView stepNumber,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gridLayout = gridLayout;
    this.progressSteps = progressSteps;
    this.scanDriverCertificationBackButton = scanDriverCertificationBackButton;
    this.scanDriverCertificationFrontButton = scanDriverCertificationFrontButton;
    this.scanDriverLicenseButton = scanDriverLicenseButton;
    this.scanDriverPhotoButton = scanDriverPhotoButton;
    this.scanEmployeeCertificateButton = scanEmployeeCertificateButton;
    this.scanIdButton = scanIdButton;
    this.scroll = scroll;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ScanDocumentsViewModel viewModel);

  /**
   * Plain read of the stored reference with no rebind. It stays null until a non-null view model
   * is set.
   */
  @Nullable
  public ScanDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default DataBindingComponent registered with DataBindingUtil, which may be
   * null.
   */
  @NonNull
  public static FragmentScanTaxiDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only provides layout parameters unless attachToRoot is true, in which case the new view
   * is also added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentScanTaxiDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanTaxiDriverDocsBinding)ViewDataBinding.<FragmentScanTaxiDriverDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_driver_docs, root, attachToRoot, component);
  }

  /**
   * Produces an unattached root view that the caller must place in a hierarchy.
   */
  @NonNull
  public static FragmentScanTaxiDriverDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanTaxiDriverDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentScanTaxiDriverDocsBinding)ViewDataBinding.<FragmentScanTaxiDriverDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_driver_docs, null, false, component);
  }

  /**
   * Reuses an existing view of this layout instead of inflating a new one.
   */
  public static FragmentScanTaxiDriverDocsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id. A view from a different layout
   * will not produce this binding type.
   */
  @Deprecated
  public static FragmentScanTaxiDriverDocsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentScanTaxiDriverDocsBinding)bind(component, view, R.layout.fragment_scan_taxi_driver_docs);
  }
}
