/*
 * Maps the photos layout's views into slots and, on each pass, gives the view model's
 * documentSelectedListener to all four photo buttons. setViewModel sets bit 0x1 and invalidateAll
 * sets bit 0x2, and both request a rebind; executeBindings takes and clears the bits under the
 * lock before acting. Either bit falls inside the 0x3 mask, so a new model or a full rebind sets
 * the listener again, and there are no observable fields that could trigger a pass.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentScanTaxiVehiclePhotosBindingImpl extends FragmentScanTaxiVehiclePhotosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views without expressions take slots 5 to 10, after the root at 0 and the four
        // bound buttons at 1 to 4.
        sViewsWithIds.put(R.id.step_number, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress_steps, 7);
        sViewsWithIds.put(R.id.scroll, 8);
        sViewsWithIds.put(R.id.grid_layout, 9);
        sViewsWithIds.put(R.id.continue_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanTaxiVehiclePhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots in all: the root, four buttons and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentScanTaxiVehiclePhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order, not the slot order: back is slot 2, front 1, left
        // 3 and right 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[7]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[4]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scanVehiclePhotoBackButton.setTag(null);
        this.scanVehiclePhotoFrontButton.setTag(null);
        this.scanVehiclePhotoLeftButton.setTag(null);
        this.scanVehiclePhotoRightButton.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first pass can use all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, shown as null in the flag map.
                mDirtyFlags = 0x2L;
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
        // 10 is the viewModel id from BR; any other id returns false and changes nothing.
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
            // 0x1 is in the 0x3 mask, so the next pass reads the new model's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set after this point, for example by a setViewModel during the pass, stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;
        // A null model gives a null listener, and that null is still set on every button.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.documentSelectedListener
            viewModelDocumentSelectedListener = ((viewModel != null) ? viewModel.getDocumentSelectedListener() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: invalidateAll gives 0x2, and 0x2 & 0x3 = 2, so the buttons get the listener
            // even if no model was set.
            this.scanVehiclePhotoBackButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehiclePhotoFrontButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehiclePhotoLeftButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanVehiclePhotoRightButton.setImageSelectedListener(viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
