/*
 * Implements the scan-documents binding. It collects the layout's views into an array, hands them
 * to the parent class's fields, and on each rebind sets the view model's document-selected
 * listener on the three DocumentUploadButton views. mDirtyFlags records what has changed: bit 0
 * (0x1) is the view model and bit 1 (0x2) forces a full refresh. setViewModel and invalidateAll
 * set bits and request a rebind. executeBindings reads and clears the flags under the instance
 * lock before it touches any view.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentScanTaxiLicensesDocsBindingImpl extends FragmentScanTaxiLicensesDocsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns array slots 4 to 9 to views found by id. Slots 1 to 3, the upload buttons, are
        // not listed here and are found through view tags, which the constructor clears
        // afterwards. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_number, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.progress_steps, 6);
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.grid_layout, 8);
        sViewsWithIds.put(R.id.continue_button, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanTaxiLicensesDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one entry for each slot from 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScanTaxiLicensesDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.GridLayout) bindings[8]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[6]
            , (eu.velromex.library.widget.DocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.DocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.DocumentUploadButton) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scanDispatchLicense.setTag(null);
        this.scanTaxiLicenseButton.setTag(null);
        this.scanTransportLicenseButton.setTag(null);
        // Tags the root with this binding, so that later lookups through the data-binding library
        // on the same view can find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the listeners even if
        // setViewModel is never called. In that case each button gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them. Bit 0x2 falls inside the 0x3 mask
                // used in executeBindings, so a full pass still reapplies the listeners.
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
        // 10 is the id of the viewModel variable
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
            mDirtyFlags |= 0x1L;
        }
        // 10 matches the variable id tested in setVariable. Observers of the bindable viewModel
        // property are notified before the rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are updating sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;

        // The mask 0x3 covers both the viewModel bit and the full-refresh bit. With no model, the
        // listener stays null and null is pushed to all three buttons.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDocumentSelectedListener()
                    viewModelDocumentSelectedListener = viewModel.getDocumentSelectedListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.scanDispatchLicense, viewModelDocumentSelectedListener);
            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.scanTaxiLicenseButton, viewModelDocumentSelectedListener);
            eu.velromex.driver.ui.binding.DriverBinding.setImageSelectedListener(this.scanTransportLicenseButton, viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
