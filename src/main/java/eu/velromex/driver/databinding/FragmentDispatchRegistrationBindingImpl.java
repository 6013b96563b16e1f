/*
 * Keeps the dispatch-registration form in step with a RegistrationViewModel. It fills the
 * dispatch, indicative and tariff fields from the model's driver-register data and shows or hides
 * progressUpload from the model's waitingVisible LiveData. Changes are tracked as bits in
 * mDirtyFlags: 0x4 from invalidateAll, 0x2 from setViewModel, and 0x1 when the observed LiveData
 * reports a change through onFieldChange. The first two request a rebind themselves, while the
 * third returns true to the base class. executeBindings then snapshots and clears the bits and
 * updates only the views whose inputs changed.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.velromex.driver.R;

public class FragmentDispatchRegistrationBindingImpl extends FragmentDispatchRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 14 hold views reached only by id. Slots 1 to 4 belong to the four views with
        // expressions (inputDispatch, inputIndicative, inputTarriff and progressUpload), which are
        // therefore not listed here, and slot 0 is the root.
        sViewsWithIds.put(R.id.step_number, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress_steps, 7);
        sViewsWithIds.put(R.id.input_scroll, 8);
        sViewsWithIds.put(R.id.city_layout, 9);
        sViewsWithIds.put(R.id.inputCity, 10);
        sViewsWithIds.put(R.id.dispatch_layout, 11);
        sViewsWithIds.put(R.id.indicative_layout, 12);
        sViewsWithIds.put(R.id.tariff_layout, 13);
        sViewsWithIds.put(R.id.continue_button, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDispatchRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are needed: the root at 0, the four bound views at 1 to 4, and the ten ids
        // in the static table at 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the waitingVisible LiveData that
        // executeBindings registers and onFieldChange reacts to.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ScrollView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // The tags on the four bound views and the root are cleared once their slots are filled;
        // setRootTag then marks the root with this binding.
        this.inputDispatch.setTag(null);
        this.inputIndicative.setTag(null);
        this.inputTarriff.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressUpload.setTag(null);
        setRootTag(root);
        // Sets the pending bit, so the first executeBindings fills every view and registers the
        // LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every 0x6 and 0x7 test in executeBindings, so all three text
                // fields and the progress bar are refreshed and the LiveData registration is
                // redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one accepted; other ids return false without touching the
        // model or the flags.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model as changed. notifyPropertyChanged(10) then tells listeners of
            // the @Bindable property before the rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the waitingVisible LiveData registered in executeBindings; no other
            // field is observed, so every other id returns false.
            case 0 :
                return onChangeViewModelWaitingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWaitingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitingVisible, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1, which marks the progress bar stale; any other id returns
            // false and leaves the flags untouched.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it under the lock means a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.library.repository.model.account.VehicleModel viewModelDriverRegisterVehicle = null;
        java.lang.String stringValueOfViewModelDriverRegisterVehicleCarNumber = null;
        java.lang.String viewModelDriverRegisterDispatchName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWaitingVisible = null;
        eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelDriverRegister = null;
        java.lang.Integer viewModelDriverRegisterVehicleCarNumber = null;
        java.lang.String viewModelDriverRegisterTariff = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumber = 0;
    
        int androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE = 0;
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible = false;
        java.lang.String stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty = false;

        // Mask 0x7 covers all three inputs. The driver-register text depends only on 0x2 or 0x4
        // (mask 0x6), while the waitingVisible result also reacts to 0x1.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {

                        // read viewModel != null
                        boolean viewModelJavaLangObjectNull = false;


                        // Each step of the chain reads only when the previous one is non-null, so
                        // a missing model, driverRegister or vehicle leaves null values that later
                        // become empty text or 0.
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                                viewModelDriverRegister = viewModel.getDriverRegister();

                                if (viewModelDriverRegister != null) {
                                        // read viewModel.driverRegister.vehicle
                                        viewModelDriverRegisterVehicle = viewModelDriverRegister.getVehicle();
                                        // read viewModel.driverRegister.dispatchName
                                        viewModelDriverRegisterDispatchName = viewModelDriverRegister.getDispatchName();
                                        // read viewModel.driverRegister.tariff
                                        viewModelDriverRegisterTariff = viewModelDriverRegister.getTariff();
                                }
                        }


                        if (viewModelDriverRegisterVehicle != null) {
                                // read viewModel.driverRegister.vehicle.carNumber
                                viewModelDriverRegisterVehicleCarNumber = viewModelDriverRegisterVehicle.getCarNumber();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverRegister.vehicle.carNumber)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumber = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDriverRegisterVehicleCarNumber);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverRegister.vehicle.carNumber) == 0
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty = (androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumber) == (0);
                        // Records which branch of the later ternary is live: 0x10 for empty and
                        // 0x8 for a real number, so String.valueOf runs only when its result is
                        // used. For example, carNumber 42 sets 0x8 and inputIndicative shows "42",
                        // while a null carNumber unboxes to 0, sets 0x10 and shows "".
                        if((dirtyFlags & 0x6L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty) {
                                        dirtyFlags |= 0x10L;
                                }
                                else {
                                        dirtyFlags |= 0x8L;
                                }
                        }
                }


                if (viewModel != null) {
                        // read viewModel.waitingVisible
                        viewModelWaitingVisible = viewModel.getWaitingVisible();
                }
                // Runs for any dirty bit, so the observer on local field 0 always follows the
                // model's current LiveData; with no model, null is passed and nothing stays
                // observed.
                updateLiveDataRegistration(0, viewModelWaitingVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaitingVisible != null ? viewModelWaitingVisible.getValue() : null);
                // 0x40 marks the true branch and 0x20 the false branch of the VISIBLE or GONE
                // choice that follows.
                if((dirtyFlags & 0x7L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible) {
                                        dirtyFlags |= 0x40L;
                        }
                        else {
                                        dirtyFlags |= 0x20L;
                        }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Set only when 0x6 was dirty and the unboxed car number is nonzero.
        if ((dirtyFlags & 0x8L) != 0) {
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverRegister.vehicle.carNumber))
                stringValueOfViewModelDriverRegisterVehicleCarNumber = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverRegister.vehicle.carNumber) == 0 ? "" : String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverRegister.vehicle.carNumber))
                stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty) ? ("") : (stringValueOfViewModelDriverRegisterVehicleCarNumber));
        }
        // The text fields are written only when the model changed or everything was invalidated,
        // so a LiveData-only change (0x1) never overwrites what the user typed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.inputDispatch, viewModelDriverRegisterDispatchName);
            TextViewBindingAdapter.setText(this.inputIndicative, stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxViewModelDriverRegisterVehicleCarNumberEmpty);
            TextViewBindingAdapter.setText(this.inputTarriff, viewModelDriverRegisterTariff);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x7 re-applies the visibility for any of the three triggers, including a
            // waitingVisible change by itself.
            this.progressUpload.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
