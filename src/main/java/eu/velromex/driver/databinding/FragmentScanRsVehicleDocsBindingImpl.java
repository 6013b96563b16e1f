/*
 * Binds the vehicle-documents scan layout to a ScanDocumentsViewModel, taking six upload buttons
 * and six id-only views from the array that mapBindings builds. mDirtyFlags, guarded by
 * synchronized(this), tracks pending work: setViewModel ORs in 0x1, invalidateAll writes 0x2, and
 * both request a rebind. executeBindings takes and clears the flags in one step. When either bit
 * was set, it hands the view model's document-selected listener, or null without a view model, to
 * all six upload buttons.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentScanRsVehicleDocsBindingImpl extends FragmentScanRsVehicleDocsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 7 to 12 are found by id only. Slots 1 to 6 are the bound upload buttons and slot 0
        // is the root ConstraintLayout.
        sViewsWithIds.put(R.id.step_number, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.progress_steps, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.grid_layout, 11);
        sViewsWithIds.put(R.id.continue_button, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanRsVehicleDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus six buttons plus six id views. It must stay above the largest slot
        // read, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentScanRsVehicleDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by the superclass constructor, so slots look shuffled. For
        // example, scanVehicleIdButton is the seventh view argument but takes slot 1, and
        // scanVehicleInsuranceButton takes slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[9]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[4]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[6]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[5]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound buttons were located through their tags. Clearing the tags leaves them null
        // once mapping is done.
        this.scanAlternativeTransportAuthorizationButton.setTag(null);
        this.scanVelromexBadgeButton.setTag(null);
        this.scanVehicleBaggageInsuranceButton.setTag(null);
        this.scanVehicleIdButton.setTag(null);
        this.scanVehicleInspectionButton.setTag(null);
        this.scanVehicleInsuranceButton.setTag(null);
        setRootTag(root);
        // Must follow the field assignments. It sets the flags to 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes this read see flags written by setViewModel or invalidateAll on
            // another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 reaches setViewModel. Unknown ids return false with no side effect.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.ScanDocumentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.ScanDocumentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any pending 0x2 from invalidateAll, so a full rebind already queued is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Asks the base class to schedule executeBindings instead of running it inline.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;
        // For example, a setViewModel call after the first bind leaves 0x1. Since 0x1 & 0x3 is
        // nonzero, the new listener is read and then pushed below.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.documentSelectedListener
            viewModelDocumentSelectedListener = ((viewModel != null) ? viewModel.getDocumentSelectedListener() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener instance is passed to all six buttons.
            this.scanAlternativeTransportAuthorizationButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVelromexBadgeButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehicleBaggageInsuranceButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehicleIdButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehicleInspectionButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehicleInsuranceButton.setImageSelectedListener(viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
