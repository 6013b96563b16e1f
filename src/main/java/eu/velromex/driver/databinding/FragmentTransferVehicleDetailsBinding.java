/*
 * Declares the views and the two bindable view models of the fragment_transfer_vehicle_details
 * layout, and provides static entry points that inflate that layout or attach to an already
 * inflated view. A concrete subclass implements setViewModel and setRegViewModel. The getters here
 * only return the fields those setters fill, so they return null until a setter has run.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel;
import eu.velromex.driver.registration.models.ScanDocumentsViewModel;
import eu.velromex.driver.ui.widget.TransferOptionNumberPicker;
import eu.velromex.library.widget.TransferDocumentUploadButton;

public abstract class FragmentTransferVehicleDetailsBinding extends ViewDataBinding {
  public final SwitchCompat acOptionSwitch;

  public final TransferOptionNumberPicker childSeatOption;

  public final TextView errTv;

  public final GridLayout gridLayout;

  public final LinearLayout layoutVehiclePhotos;

  public final Button saveButton;

  public final ScrollView scroll;

  public final TransferDocumentUploadButton vehiclePhotoBack;

  public final TransferDocumentUploadButton vehiclePhotoFront;

  public final TransferDocumentUploadButton vehiclePhotoLeft;

  public final TransferDocumentUploadButton vehiclePhotoRight;

  public final SwitchCompat wifiOptionSwitch;

  @Bindable
  protected ScanDocumentsViewModel mViewModel;

  @Bindable
  protected TransferRegistrationViewModel mRegViewModel;

  /**
   * Called by the concrete subclass with views already located in the layout. _localFieldCount
   * tells the base class how many observables the subclass may register.
   */
  protected FragmentTransferVehicleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat acOptionSwitch, TransferOptionNumberPicker childSeatOption,
      TextView errTv, GridLayout gridLayout, LinearLayout layoutVehiclePhotos, Button saveButton,
      ScrollView scroll, TransferDocumentUploadButton vehiclePhotoBack,
      TransferDocumentUploadButton vehiclePhotoFront,
      TransferDocumentUploadButton vehiclePhotoLeft,
      TransferDocumentUploadButton vehiclePhotoRight, SwitchCompat wifiOptionSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acOptionSwitch = acOptionSwitch;
    this.childSeatOption = childSeatOption;
    this.errTv = errTv;
    this.gridLayout = gridLayout;
    this.layoutVehiclePhotos = layoutVehiclePhotos;
    this.saveButton = saveButton;
    this.scroll = scroll;
    this.vehiclePhotoBack = vehiclePhotoBack;
    this.vehiclePhotoFront = vehiclePhotoFront;
    this.vehiclePhotoLeft = vehiclePhotoLeft;
    this.vehiclePhotoRight = vehiclePhotoRight;
    this.wifiOptionSwitch = wifiOptionSwitch;
  }

  public abstract void setViewModel(@Nullable ScanDocumentsViewModel viewModel);

  @Nullable
  public ScanDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRegViewModel(@Nullable TransferRegistrationViewModel regViewModel);

  @Nullable
  public TransferRegistrationViewModel getRegViewModel() {
    return mRegViewModel;
  }

  @NonNull
  public static FragmentTransferVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only if the layout resource produces a binding of this class; otherwise it
    // throws ClassCastException.
    return (FragmentTransferVehicleDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_vehicle_details, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTransferVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTransferVehicleDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_vehicle_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTransferVehicleDetailsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferVehicleDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTransferVehicleDetailsBinding)bind(bindingComponent, view, R.layout.fragment_transfer_vehicle_details);
  }
}
