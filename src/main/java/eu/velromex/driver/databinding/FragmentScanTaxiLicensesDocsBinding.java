/*
 * Declares the data-binding base for the fragment_scan_taxi_licenses_docs layout. It holds final
 * references to the layout's views and a bindable ScanDocumentsViewModel. Every static inflate and
 * bind overload ends in a ViewDataBinding call with this layout id. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel and the
 * work of pushing model values into the views. This class only stores the view references and
 * returns the current model.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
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
import eu.velromex.library.widget.DocumentUploadButton;

public abstract class FragmentScanTaxiLicensesDocsBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  @NonNull
  public final DocumentUploadButton scanDispatchLicense;

  @NonNull
  public final DocumentUploadButton scanTaxiLicenseButton;

  @NonNull
  public final DocumentUploadButton scanTransportLicenseButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It stays null until a model
   * is set, and it may be set back to null.
   */
  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  /**
   * The view parameters are in alphabetical order of field name, and each one is stored in the
   * field of the same name. _localFieldCount tells ViewDataBinding how many observable fields the
   * subclass tracks. Three parameters share the type DocumentUploadButton, so swapping them in a
   * call still compiles but binds the wrong views.
   */
  protected FragmentScanTaxiLicensesDocsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, GridLayout gridLayout,
      ProgressIndicatorGroup progressSteps, DocumentUploadButton scanDispatchLicense,
      DocumentUploadButton scanTaxiLicenseButton, DocumentUploadButton scanTransportLicenseButton,
      ScrollView scroll, TextView stepNumber, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gridLayout = gridLayout;
    this.progressSteps = progressSteps;
    this.scanDispatchLicense = scanDispatchLicense;
    this.scanTaxiLicenseButton = scanTaxiLicenseButton;
    this.scanTransportLicenseButton = scanTransportLicenseButton;
    this.scroll = scroll;
    this.stepNumber = stepNumber;
    this.title = title;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind, so the views pick up
   * values from the new model.
   */
  public abstract void setViewModel(@Nullable ScanDocumentsViewModel viewModel);

  @Nullable
  public ScanDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScanTaxiLicensesDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentScanTaxiLicensesDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching binding. The root and
    // attachToRoot values go straight to the inflater.
    return ViewDataBinding.<FragmentScanTaxiLicensesDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_licenses_docs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanTaxiLicensesDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentScanTaxiLicensesDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false means the returned binding's views are not attached to any
    // parent.
    return ViewDataBinding.<FragmentScanTaxiLicensesDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_taxi_licenses_docs, null, false, component);
  }

  @NonNull
  public static FragmentScanTaxiLicensesDocsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentScanTaxiLicensesDocsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library method returns the general ViewDataBinding type, so the result is cast to this
    // layout's binding class.
    return (FragmentScanTaxiLicensesDocsBinding)bind(component, view, R.layout.fragment_scan_taxi_licenses_docs);
  }
}
