/*
 * Connects the driver-documents scan layout to a ScanDocumentsViewModel so that its seven upload
 * buttons share the view model's document-selected listener. The constructor gets an array of
 * views from mapBindings, passes them to the superclass and schedules a first bind. Changes are
 * recorded as bits in mDirtyFlags under synchronized(this): setViewModel ORs in 0x1 and
 * invalidateAll writes 0x2, and both request a rebind. executeBindings takes and clears those bits
 * and, if either is set, assigns the listener to every button, or null when no view model is held.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentScanRsDriverDocsBindingImpl extends FragmentScanRsDriverDocsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8 to 13 of the bindings array. Slot 0 is the root and slots 1 to 7,
     * which have no entry here, hold the upload buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.step_number, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.progress_steps, 10);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.grid_layout, 12);
        sViewsWithIds.put(R.id.continue_button, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanRsDriverDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots is the root, seven buttons and six id-only views. The count must exceed the
        // largest slot read below, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentScanRsDriverDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. Each cast has to match the
        // superclass parameter in the same position, so slot numbers appear out of order; for
        // example, slot 13 comes first as the continue button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[10]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[4]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[5]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[7]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[6]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views were matched by their tags during mapping. After this they carry a null tag.
        this.mboundView0.setTag(null);
        this.scanCriminalRecordButton.setTag(null);
        this.scanDriverLicenseButton.setTag(null);
        this.scanDriverPhotoButton.setTag(null);
        this.scanEmployeeCertificateButton.setTag(null);
        this.scanIdButton.setTag(null);
        this.scanPassengerTransportCertificateBackButton.setTag(null);
        this.scanPassengerTransportCertificateFrontButton.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. It replaces the initial all-ones flags with 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x2 alone already makes executeBindings
                // redo everything.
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
        // Only variable id 10 is accepted. Any other id changes nothing and returns false.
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
        // The value is stored before bit 0x1 is raised, so a pass that sees the bit reads this
        // value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no field change can ever mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setViewModel arriving mid-pass
        // raises a fresh bit, which gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // the listener is read; with no view model it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.documentSelectedListener
            viewModelDocumentSelectedListener = ((viewModel != null) ? viewModel.getDocumentSelectedListener() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.scanCriminalRecordButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanDriverLicenseButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanDriverPhotoButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanEmployeeCertificateButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanIdButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanPassengerTransportCertificateBackButton.setImageSelectedListener(viewModelDocumentSelectedListener);
            this.scanPassengerTransportCertificateFrontButton.setImageSelectedListener(viewModelDocumentSelectedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
