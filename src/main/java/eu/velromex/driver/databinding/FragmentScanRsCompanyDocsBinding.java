/*
 * Holds the views of the fragment_scan_rs_company_docs layout, including three
 * RegistrationDocumentUploadButton instances, plus a slot for the ScanDocumentsViewModel bound to
 * them. The protected constructor fills the view fields once and they never change afterwards. The
 * view model slot starts null and is filled through the abstract setViewModel. Static inflate
 * overloads create the views from the layout, and bind attaches to a view already inflated from
 * it.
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

public abstract class FragmentScanRsCompanyDocsBinding extends ViewDataBinding {
  /**
   * FragmentScanRsCompanyDocsBindingImpl binds no expression to this button or to the other views
   * that are not upload buttons; they are plain handles.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ProgressIndicatorGroup progressSteps;

  /**
   * One of three upload buttons; FragmentScanRsCompanyDocsBindingImpl gives all three the same
   * document-selected callback taken from the view model.
   */
  @NonNull
  public final RegistrationDocumentUploadButton scanCompanyBankStatementButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanCompanyRegistrationCertificateButton;

  @NonNull
  public final RegistrationDocumentUploadButton scanCompanyRideSharingLicenseButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView title;

  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  /**
   * Any caller must pass the views in this exact order, because three parameters share the
   * RegistrationDocumentUploadButton type and a swap would still compile.
   */
  protected FragmentScanRsCompanyDocsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, LinearLayout gridLayout,
      ProgressIndicatorGroup progressSteps,
      RegistrationDocumentUploadButton scanCompanyBankStatementButton,
      RegistrationDocumentUploadButton scanCompanyRegistrationCertificateButton,
      RegistrationDocumentUploadButton scanCompanyRideSharingLicenseButton, ScrollView scroll,
      TextView stepNumber, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gridLayout = gridLayout;
    this.progressSteps = progressSteps;
    this.scanCompanyBankStatementButton = scanCompanyBankStatementButton;
    this.scanCompanyRegistrationCertificateButton = scanCompanyRegistrationCertificateButton;
    this.scanCompanyRideSharingLicenseButton = scanCompanyRideSharingLicenseButton;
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
  public static FragmentScanRsCompanyDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root, and false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanRsCompanyDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes to inflateInternal unchanged, and null is accepted.
    return ViewDataBinding.<FragmentScanRsCompanyDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_company_docs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanRsCompanyDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view receives no layout parameters from a container until it is
    // added elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanRsCompanyDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, the same as the overload above.
    return ViewDataBinding.<FragmentScanRsCompanyDocsBinding>inflateInternal(inflater, R.layout.fragment_scan_rs_company_docs, null, false, component);
  }

  public static FragmentScanRsCompanyDocsBinding bind(@NonNull View view) {
    // bind creates no views; it looks the binding up for an existing view by this layout id and
    // casts it to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanRsCompanyDocsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentScanRsCompanyDocsBinding)bind(component, view, R.layout.fragment_scan_rs_company_docs);
  }
}
