/*
 * Binds the company-documents layout to a ScanDocumentsViewModel by handing the view model's
 * document-selected callback to its three upload buttons. Setting the view model, or invalidating,
 * sets a dirty bit and requests a rebind. executeBindings then reads the callback once and passes
 * it to all three buttons. No observable fields are tracked, so a different callback inside the
 * same view model reaches the buttons only after the next setViewModel or invalidateAll.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentScanRsCompanyDocsBindingImpl extends FragmentScanRsCompanyDocsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are found by id, slots 1 to 3 are the upload buttons that executeBindings
        // updates, and slot 0 is the root.
        sViewsWithIds.put(R.id.step_number, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.progress_steps, 6);
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.grid_layout, 8);
        sViewsWithIds.put(R.id.continue_button, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentScanRsCompanyDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root, the three upload buttons and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScanRsCompanyDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[6]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags on the three bound buttons are cleared once mapping has found them.
        this.scanCompanyBankStatementButton.setTag(null);
        this.scanCompanyRegistrationCertificateButton.setTag(null);
        this.scanCompanyRideSharingLicenseButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass after construction installs the
                // listener even before a view model is set.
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
        // Variable id 10 is the only id accepted; other ids return false.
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
            // Bit 0x1 is the other half of the 0x3 mask, so any new value, null included, makes
            // the next pass reinstall the listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property observers that property 10 changed, then schedules the
        // rebind.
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
            // Snapshotting and clearing under the lock keeps a concurrent setViewModel from being
            // lost; its bit lands after the clear and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;

        // Both checks use the same mask 0x3, so they agree: dirtyFlags 0x1 passes both, and 0
        // skips both.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the callback stays null, and that null is then given to every
                // button.
                if (viewModel != null) {
                    // read viewModel.documentSelectedListener
                    viewModelDocumentSelectedListener = viewModel.getDocumentSelectedListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same callback object is installed on all three buttons.
            this.scanCompanyBankStatementButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanCompanyRegistrationCertificateButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanCompanyRideSharingLicenseButton.setImageSelectedListener(viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
