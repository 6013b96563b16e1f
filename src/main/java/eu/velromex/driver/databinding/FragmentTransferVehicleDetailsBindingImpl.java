/*
 * Binds the transfer vehicle details screen to two view models. The scan-documents model supplies
 * one document-selected callback that is shared by the four vehicle photo upload buttons. The
 * registration model's observable register request drives the air-conditioning and wifi switches
 * in both directions. Setters and the observable-field callback only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes a snapshot of those bits, clears them and
 * refreshes only the views whose inputs changed. Toggling a switch runs an inverse listener that
 * writes the new checked state back into the current request object.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentTransferVehicleDetailsBindingImpl extends FragmentTransferVehicleDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag take slots 7 to 12 of the bindings array.
        // Slots 1 to 6 hold the views that carry binding expressions, and slot 0 is the root.
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.layoutVehiclePhotos, 8);
        sViewsWithIds.put(R.id.grid_layout, 9);
        sViewsWithIds.put(R.id.child_seat_option, 10);
        sViewsWithIds.put(R.id.errTv, 11);
        sViewsWithIds.put(R.id.save_button, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener acOptionSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the ac switch changes. It reads the new state, then walks regViewModel, its
        // registerRequest field and that field's current value, stopping at the first null. A
        // toggle made before the models are bound is therefore not recorded.
        @Override
        public void onChange() {
            // Inverse of regViewModel.registerRequest.ac
            //         is regViewModel.registerRequest.setAc((boolean) callbackArg_0)
            boolean callbackArg_0 = acOptionSwitch.isChecked();
            // localize variables for thread safety
            // regViewModel
            eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel regViewModel = mRegViewModel;
            // regViewModel != null
            boolean regViewModelJavaLangObjectNull = false;
            // regViewModel.registerRequest
            androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest> regViewModelRegisterRequest = null;
            // regViewModel.registerRequest != null
            boolean regViewModelRegisterRequestJavaLangObjectNull = false;
            // regViewModel.registerRequest.get()
            eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest regViewModelRegisterRequestGet = null;



            regViewModelJavaLangObjectNull = (regViewModel) != (null);
            if (regViewModelJavaLangObjectNull) {




                regViewModelRegisterRequest = regViewModel.getRegisterRequest();

                regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequest) != (null);
                if (regViewModelRegisterRequestJavaLangObjectNull) {




                    regViewModelRegisterRequestGet = regViewModelRegisterRequest.get();

                    // Reuses the same flag to check the request value itself, not the
                    // ObservableField that holds it.
                    regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequestGet) != (null);
                    if (regViewModelRegisterRequestJavaLangObjectNull) {




                        // Writes onto the existing request object in place; the ObservableField is
                        // not replaced.
                        regViewModelRegisterRequestGet.setAc(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener wifiOptionSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Uses the same null walk as the ac listener, but stores the wifi switch's state through
        // setWifi.
        @Override
        public void onChange() {
            // Inverse of regViewModel.registerRequest.wifi
            //         is regViewModel.registerRequest.setWifi((boolean) callbackArg_0)
            boolean callbackArg_0 = wifiOptionSwitch.isChecked();
            // localize variables for thread safety
            // regViewModel.registerRequest != null
            boolean regViewModelRegisterRequestJavaLangObjectNull = false;
            // regViewModel.registerRequest
            androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest> regViewModelRegisterRequest = null;
            // regViewModel.registerRequest.get()
            eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest regViewModelRegisterRequestGet = null;
            // regViewModel
            eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel regViewModel = mRegViewModel;
            // regViewModel != null
            boolean regViewModelJavaLangObjectNull = false;


            // regViewModel != null
            regViewModelJavaLangObjectNull = (regViewModel) != (null);
            if (regViewModelJavaLangObjectNull) {




                regViewModelRegisterRequest = regViewModel.getRegisterRequest();

                regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequest) != (null);
                if (regViewModelRegisterRequestJavaLangObjectNull) {




                    regViewModelRegisterRequestGet = regViewModelRegisterRequest.get();

                    regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequestGet) != (null);
                    if (regViewModelRegisterRequestJavaLangObjectNull) {




                        regViewModelRegisterRequestGet.setWifi(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };



    public FragmentTransferVehicleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree into a 13-slot array (the root plus twelve views).
        // sIncludes is null because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTransferVehicleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks: only
        // regViewModel.registerRequest, as local field id 0. Each cast must match the layout's
        // view type, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (eu.velromex.driver.ui.widget.TransferOptionNumberPicker) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.GridLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.ScrollView) bindings[7]
            , (eu.velromex.library.widget.TransferDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.TransferDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.TransferDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.TransferDocumentUploadButton) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views and the root.
        this.acOptionSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vehiclePhotoBack.setTag(null);
        this.vehiclePhotoFront.setTag(null);
        this.vehiclePhotoLeft.setTag(null);
        this.vehiclePhotoRight.setTag(null);
        this.wifiOptionSwitch.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the switch states, installs
        // the inverse listeners and wires the photo buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: both masks in
                // executeBindings contain it. For example, 0x8 & 0xa = 0x8 and 0x8 & 0xd = 0x8, so
                // every block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter, a field change or an invalidation is still waiting
            // for executeBindings to clear it.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A wrong object type for a known id
        // throws a ClassCastException at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.ScanDocumentsViewModel) variable);
        }
        else if (9 == variableId) {
            setRegViewModel((eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.registration.models.ScanDocumentsViewModel ViewModel) {
        // Sets bit 0x2, which selects the photo-button blocks (mask 0xa) on the next pass.
        // notifyPropertyChanged(10) reports the change to anyone observing this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setRegViewModel(@Nullable eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel RegViewModel) {
        // Bit 0x4 falls in mask 0xd. A new regViewModel therefore makes the next pass re-read its
        // registerRequest, move the field observer and refresh both switches.
        this.mRegViewModel = RegViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the registerRequest field registered in executeBindings; no other id
        // is observed here.
        switch (localFieldId) {
            case 0 :
                return onChangeRegViewModelRegisterRequest((androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegViewModelRegisterRequest(androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest> RegViewModelRegisterRequest, int fieldId) {
        // Field id 0 is what an ObservableField reports when its whole value is replaced. Setting
        // bit 0x1 (inside mask 0xd) and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. A change that arrives while views
        // are being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        // regViewModel.registerRequest
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest> regViewModelRegisterRequest = null;
        // regViewModel.registerRequest.wifi
        boolean regViewModelRegisterRequestWifi = false;
        // regViewModel
        eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel regViewModel = mRegViewModel;
        // viewModel.transferDocumentSelectedListener
        eu.velromex.library.widget.DocumentSelectedCallback viewModelTransferDocumentSelectedListener = null;
        // regViewModel.registerRequest.ac
        boolean regViewModelRegisterRequestAc = false;
        // regViewModel.registerRequest != null
        boolean regViewModelRegisterRequestJavaLangObjectNull = false;
        // regViewModel.registerRequest.get()
        eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest regViewModelRegisterRequestGet = null;

        // 0xa means viewModel (0x2) or full invalidation (0x8). A null viewModel leaves the
        // listener null, and that null is passed on to the photo buttons.
        if ((dirtyFlags & 0xaL) != 0) {



                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelTransferDocumentSelectedListener = viewModel.getTransferDocumentSelectedListener();
                }
        }
        // 0xd means the registerRequest field (0x1), regViewModel (0x4) or full invalidation
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (regViewModel != null) {
                    // read regViewModel.registerRequest
                    regViewModelRegisterRequest = regViewModel.getRegisterRequest();
                }
                // Moves the observer for local field 0 onto the current ObservableField, or drops
                // it when that is null. Later set() calls on the field then come back through
                // onFieldChange.
                updateRegistration(0, regViewModelRegisterRequest);


                // If any link in regViewModel, registerRequest or its value is null, wifi and ac
                // keep their false defaults and both switches are shown unchecked.
                regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequest) != (null);
                if (regViewModelRegisterRequestJavaLangObjectNull) {




                    regViewModelRegisterRequestGet = regViewModelRegisterRequest.get();

                    regViewModelRegisterRequestJavaLangObjectNull = (regViewModelRegisterRequestGet) != (null);
                    if (regViewModelRegisterRequestJavaLangObjectNull) {


                        // read regViewModel.registerRequest.wifi
                        regViewModelRegisterRequestWifi = regViewModelRegisterRequestGet.getWifi();
                        // read regViewModel.registerRequest.ac
                        regViewModelRegisterRequestAc = regViewModelRegisterRequestGet.getAc();
                    }
                }
        }
        // When a switch's state actually changes here, its inverse listener can run and write the
        // same value back into the request.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acOptionSwitch, regViewModelRegisterRequestAc);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wifiOptionSwitch, regViewModelRegisterRequestWifi);
        }
        // Listeners are installed only on full invalidation, such as the first pass after the
        // constructor. The inverse listeners read mRegViewModel each time they fire, so they need
        // no reinstall when regViewModel changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acOptionSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, acOptionSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wifiOptionSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, wifiOptionSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.vehiclePhotoBack, viewModelTransferDocumentSelectedListener);
            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.vehiclePhotoFront, viewModelTransferDocumentSelectedListener);
            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.vehiclePhotoLeft, viewModelTransferDocumentSelectedListener);
            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.vehiclePhotoRight, viewModelTransferDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regViewModel.registerRequest
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): regViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
