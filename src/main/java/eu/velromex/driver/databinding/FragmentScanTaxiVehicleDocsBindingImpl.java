package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Concrete binding that gives the view model's documentSelectedListener to all four upload buttons.
 */
public class FragmentScanTaxiVehicleDocsBindingImpl extends FragmentScanTaxiVehicleDocsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression. Slot 0 is the root and slots 1 to 4
        // are the upload buttons.
        sViewsWithIds = new SparseIntArray();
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

    public FragmentScanTaxiVehicleDocsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots in all: root (0), four upload buttons (1 to 4) and six id-only views (5 to 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentScanTaxiVehicleDocsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow layout order, not parameter order: vehicle id 1, inspection 2, insurance 3,
        // passenger and baggage insurance 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[7]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[4]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[1]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[2]
            , (eu.velromex.library.widget.RegistrationDocumentUploadButton) bindings[3]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scanPassengerBaggageInsuranceButton.setTag(null);
        this.scanVehicleIdButton.setTag(null);
        this.scanVehicleInspectionButton.setTag(null);
        this.scanVehicleInsuranceButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag; the 0x3 mask in executeBindings covers it together with
                // the viewModel flag 0x1.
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
        // 10 is the variable id for viewModel. For any other id this returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.ScanDocumentsViewModel viewModel = mViewModel;
        eu.velromex.library.widget.DocumentSelectedCallback viewModelDocumentSelectedListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every button gets a null listener.
                if (viewModel != null) {
                    // read viewModel.documentSelectedListener
                    viewModelDocumentSelectedListener = viewModel.getDocumentSelectedListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.scanPassengerBaggageInsuranceButton.setImageSelectedListener(viewModelDocumentSelectedListener);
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
