/*
 * Keeps progressUpload's visibility in step with the view model's waitingVisible LiveData through
 * a dirty-flag pass. Three inputs schedule a pass: setViewModel sets 0x2, invalidateAll sets 0x4,
 * and a LiveData change sets 0x1 through onFieldChange. Each input then requests a rebind.
 * executeBindings takes and clears the flags under the lock on this object. If any of the three
 * bits is set, it reads waitingVisible from the current model again, re-registers that LiveData as
 * observed field 0, and applies VISIBLE or GONE. The lock lets setters and LiveData callbacks on
 * other threads mark work while a pass runs.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

/**
 * Binds the vehicle registration step. Only progressUpload is driven by the view model, through
 * waitingVisible; the four inputs are filled and read by the fragment.
 */
public class FragmentVehicleRegistrationBindingImpl extends FragmentVehicleRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is progressUpload, which carries a binding expression and is found by its tag.
        sViewsWithIds.put(R.id.step_number, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.progress_steps, 4);
        sViewsWithIds.put(R.id.input_scroll, 5);
        sViewsWithIds.put(R.id.vehicle_make_layout, 6);
        sViewsWithIds.put(R.id.inputVehicleMake, 7);
        sViewsWithIds.put(R.id.vehicle_model_layout, 8);
        sViewsWithIds.put(R.id.inputVehicleModel, 9);
        sViewsWithIds.put(R.id.vehicle_year_layout, 10);
        sViewsWithIds.put(R.id.inputVehicleYear, 11);
        sViewsWithIds.put(R.id.vehicle_plate_layout, 12);
        sViewsWithIds.put(R.id.inputVehiclePlate, 13);
        sViewsWithIds.put(R.id.continue_button, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVehicleRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots. Slot 0 is the root, slot 1 is progressUpload (found by its tag), and
        // slots 2 to 14 are the ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0, the waitingVisible LiveData. The
        // views follow the base constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.ScrollView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, progressUpload has its binding tag cleared once mapBindings has found it.
        this.progressUpload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, inside the 0x7 mask below.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations in a row lead to one pass.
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
        // Id 10 is the viewModel variable. A value of another type fails the cast with a
        // ClassCastException, while null is accepted and stored.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new model, so waitingVisible is read and registered again.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that property 10 changed. The rebind then uses the new
        // model's LiveData.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelWaitingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, sets bit 0x1.
     */
    private boolean onChangeViewModelWaitingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitingVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the binding is stale, so it requests a
                // rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and schedules another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWaitingVisible = null;
        // The model is read once into a local, so the whole pass works on a single model even if
        // setViewModel runs at the same time.
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        // These defaults, false and 0, stand only when no 0x7 bit is set, and in that case the
        // view is left untouched.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE = 0;

        // The mask 0x7 covers a LiveData change (0x1), a new model (0x2) and a full invalidate
        // (0x4). For example, if waitingVisible emits true, 0x1 is set, this pass reads getValue()
        // as true, and progressUpload becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                        // read viewModel.waitingVisible
                        viewModelWaitingVisible = viewModel.getWaitingVisible();
                }
                // Registers slot 0 on every pass, so a new model's LiveData replaces the observer
                // of the old one.
                updateLiveDataRegistration(0, viewModelWaitingVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaitingVisible != null ? viewModelWaitingVisible.getValue() : null);
                // In the local copy, 0x10 records the VISIBLE branch and 0x8 the GONE branch,
                // following the flag mapping below.
                if((dirtyFlags & 0x7L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible) {
                                        dirtyFlags |= 0x10L;
                        }
                        else {
                                        dirtyFlags |= 0x8L;
                        }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null LiveData or null value hides the progress bar with GONE.
            this.progressUpload.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelWaitingVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.waitingVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
