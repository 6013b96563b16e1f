/*
 * Binds the company-registration screen to three observables on RegistrationViewModel: the CUI
 * text, the company name and a waiting flag. executeBindings reads each value and registers its
 * observable in local slot 0, 1 or 2. It then writes the CUI and name into the text fields, hides
 * the name layout when the name is empty, and shows the upload progress bar while waiting. When an
 * observable fires, onFieldChange routes by slot to a handler that sets that slot's dirty bit.
 * Setting the view model or invalidating marks every section dirty.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentCompanyRegistrationBindingImpl extends FragmentCompanyRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 11; slots 0 to 4 (root, both text inputs, the name layout and
     * the upload progress bar) are found through binding tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.step_number, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress_steps, 7);
        sViewsWithIds.put(R.id.input_scroll, 8);
        sViewsWithIds.put(R.id.cui_layout, 9);
        sViewsWithIds.put(R.id.searchButton, 10);
        sViewsWithIds.put(R.id.continue_button, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits 0x1, 0x2 and 0x4 follow local slots 0, 1 and 2, 0x8 the view model, and 0x10 a full
     * invalidation; -1 keeps everything pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCompanyRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCompanyRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching slots 0 to 2 that executeBindings registers.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ScrollView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.inputCui.setTag(null);
        this.inputName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLayout.setTag(null);
        this.progressUpload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every section mask (0x19, 0x1a, 0x1c), so one full invalidation
                // refreshes all views.
                mDirtyFlags = 0x10L;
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
            // 0x8 is also in all three masks, so a new view model re-reads and re-registers every
            // observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the indices passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCui((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWaitingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCui(androidx.databinding.ObservableField<java.lang.String> ViewModelCui, int fieldId) {
        // Field id 0 means the whole observable changed; only then is the dirty bit set and true
        // returned, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so bits set by observers during a pass start
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCuiGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWaitingVisible = null;
        int viewModelWaitingVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelCompanyNameIsEmpty = false;
        int viewModelCompanyNameIsEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCui = null;
        java.lang.String viewModelCompanyNameGet = null;
        boolean viewModelWaitingVisibleGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyName = null;
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the CUI bit with the view-model and invalidate bits; for example, a
            // CUI change alone gives flags 0x1, so only this section and the inputCui write run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cui
                        viewModelCui = viewModel.getCui();
                    }
                    // Registering even a null observable releases whatever slot 0 watched before,
                    // so a replaced view model stops driving this field.
                    updateRegistration(0, viewModelCui);

                    if (viewModelCui != null) {
                        // read viewModel.cui.get()
                        viewModelCuiGet = viewModelCui.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waitingVisible
                        viewModelWaitingVisible = viewModel.getWaitingVisible();
                    }
                    updateLiveDataRegistration(1, viewModelWaitingVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.waitingVisible.getValue())
                    viewModelWaitingVisibleGetValue = ViewDataBinding.safeUnbox(viewModelWaitingVisible != null ? viewModelWaitingVisible.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelWaitingVisibleGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // safeUnbox turns a missing LiveData or a null value into false, so the bar is
                // GONE unless the value is true.
                viewModelWaitingVisibleViewVISIBLEViewGONE = ((viewModelWaitingVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyName
                        viewModelCompanyName = viewModel.getCompanyName();
                    }
                    updateRegistration(2, viewModelCompanyName);

                    if (viewModelCompanyName != null) {
                        // read viewModel.companyName.get()
                        viewModelCompanyNameGet = viewModelCompanyName.get();
                    }

                    // A null name leaves isEmpty false, so the layout is GONE only for an empty
                    // string: an empty name hides it, while a null or non-empty name keeps it
                    // VISIBLE.
                    if (viewModelCompanyNameGet != null) {
                        // read viewModel.companyName.get().isEmpty()
                        viewModelCompanyNameIsEmpty = viewModelCompanyNameGet.isEmpty();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelCompanyNameIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.companyName.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelCompanyNameIsEmptyViewGONEViewVISIBLE = ((viewModelCompanyNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Writes are split by the same masks as the reads, so each view is touched only when its
        // own source or the view model changed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCui, viewModelCuiGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, viewModelCompanyNameGet);
            this.nameLayout.setVisibility(viewModelCompanyNameIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressUpload.setVisibility(viewModelWaitingVisibleViewVISIBLEViewGONE);
        }
    }
}
