/*
 * Implements the driver document binding. It locates the layout's views once, keeps a dirty bit
 * set of pending changes, and on each pass sets the view model's document-selected listener on all
 * six upload buttons. setViewModel and invalidateAll only mark bits and request a rebind, and
 * executeBindings later consumes the bits under the instance lock. The listener is pushed when bit
 * 0 (view model) or bit 1 (full invalidation) is set. No local observable fields are registered
 * and onFieldChange always returns false, so only those two calls lead to a pass.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentScanTaxiDriverDocsBindingImpl extends FragmentScanTaxiDriverDocsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    public FragmentScanTaxiDriverDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the view tree fills a 13-slot array, indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentScanTaxiDriverDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The slots map to fields, for example slot 1 to scanDriverPhotoButton
        // and slot 6 to scanEmployeeCertificateButton. The cast order must match the constructor's
        // parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[9]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[5]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[4]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[6]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.scanDriverCertificationBackButton.setTag(null);
        this.scanDriverCertificationFrontButton.setTag(null);
        this.scanDriverLicenseButton.setTag(null);
        this.scanDriverPhotoButton.setTag(null);
        this.scanEmployeeCertificateButton.setTag(null);
        this.scanIdButton.setTag(null);
        // Stores this binding on the root so a later bind or DataBindingUtil.getBinding on that
        // view returns the same instance.
        setRootTag(root);
        // Field initializers have already run, so this overwrites the all-ones mDirtyFlags with
        // 0x2 and schedules a first pass. That pass sets a null listener if no view model exists
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 1 alone, which still matches the 0x3 mask and forces
                // the buttons to be updated.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change, such as bit 0 from setViewModel, still awaits a
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the view model's property id, matching notifyPropertyChanged(10). Other ids return
        // false with no effect, and a wrongly typed value fails at the cast with
        // ClassCastException.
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
        // The field is assigned before bit 0 is raised, so any pass that observes the bit also
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners on this binding about id 10, then asks for the pass
        // that updates the buttons.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a concurrent setViewModel after the
        // copy re-raises bit 0 for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the read and the apply step on the same view model during this pass.
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;

        // Either bit passes the 0x3 mask. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2, so the listener (possibly null) is fetched and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.documentSelectedListener
                    viewModelDocumentSelectedListener = viewModel.getDocumentSelectedListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.scanDriverCertificationBackButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanDriverCertificationFrontButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanDriverLicenseButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanDriverPhotoButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanEmployeeCertificateButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanIdButton.setImageSelectedListener(viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
