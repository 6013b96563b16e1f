/*
 * Keeps two views of the revenues history layout in step with a RevenuesHistoryViewModel. The
 * deleteFilters chip group is hidden when the filters map is empty, and textviewEmpty is shown
 * while the listEmpty flag is true. Changes arrive as bits in mDirtyFlags, set by setViewModel,
 * invalidateAll or the observer callbacks routed through onFieldChange. requestRebind later runs
 * executeBindings, which snapshots and clears the bits and refreshes only the views whose inputs
 * changed. Each such pass also re-registers observers on the current view model's filters LiveData
 * and listEmpty flag, so replacing the view model moves observation to the new fields.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentRevenuesHistoryBindingImpl extends FragmentRevenuesHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id, slots 1 and 2 are the chip group and empty text whose
        // visibility executeBindings sets, and slot 0 is the root.
        sViewsWithIds.put(R.id.chip, 3);
        sViewsWithIds.put(R.id.revenues_list, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRevenuesHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus the four views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRevenuesHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are declared: slot 0 for the filters LiveData and slot 1 for
        // the listEmpty flag, matching the registration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the views with binding expressions are cleared once mapping has found them.
        this.deleteFilters.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches no observer bit but lies inside both masks 0xd and 0xe, so a full
                // invalidation refreshes both views.
                mDirtyFlags = 0x8L;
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
        // Variable id 10 is the only id accepted; anything else returns false and leaves the
        // binding as it was.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.revenues.history.RevenuesHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.revenues.history.RevenuesHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new view model refreshes both views and
            // re-registers both observers, even when the same object is set again.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 10 changed before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls; slot 0 is the filters LiveData
        // and slot 1 the listEmpty flag, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilters((androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>>) object, fieldId);
            case 1 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilters(androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> ViewModelFilters, int fieldId) {
        // Only fieldId 0 marks the filters dirty; returning true lets the parent schedule a
        // rebind, while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // Same rule as for the filters, but it sets bit 0x2 for the listEmpty flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change during this pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>> viewModelFiltersGetValue = null;
        boolean viewModelListEmptyGet = false;
        int viewModelFiltersEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelListEmpty = null;
        androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> viewModelFilters = null;
        // Reading the field once keeps the whole pass on one view model even if setViewModel runs
        // meanwhile.
        eu.velromex.driver.main.revenues.history.RevenuesHistoryViewModel viewModel = mViewModel;
        int viewModelListEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelFiltersGetValueIsEmpty = false;

        // The inputs are four bits: 0xd groups filters, viewModel and invalidateAll, and 0xe
        // groups listEmpty, viewModel and invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a filters change alone gives dirtyFlags 0x1; 0x1 & 0xd is nonzero, so
            // this branch runs, while 0x1 & 0xe is zero, so the empty text is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filters
                        viewModelFilters = viewModel.getFilters();
                    }
                    // Runs even when viewModelFilters is null, so clearing the view model also
                    // drops the earlier LiveData observer.
                    updateLiveDataRegistration(0, viewModelFilters);


                    if (viewModelFilters != null) {
                        // read viewModel.filters.getValue()
                        viewModelFiltersGetValue = viewModelFilters.getValue();
                    }


                    // A null view model, null LiveData or null map leaves isEmpty false and
                    // deleteFilters VISIBLE; only a non-null empty map gives View.GONE.
                    if (viewModelFiltersGetValue != null) {
                        // read viewModel.filters.getValue().isEmpty()
                        viewModelFiltersGetValueIsEmpty = viewModelFiltersGetValue.isEmpty();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelFiltersGetValueIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelFiltersEmptyViewGONEViewVISIBLE = ((viewModelFiltersGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listEmpty
                        viewModelListEmpty = viewModel.getListEmpty();
                    }
                    // Like the filters registration, this runs with null too, so a removed flag
                    // stops being observed.
                    updateRegistration(1, viewModelListEmpty);


                    // A missing view model or flag leaves the value false, giving View.GONE for
                    // the empty text; listEmpty true gives View.VISIBLE.
                    if (viewModelListEmpty != null) {
                        // read viewModel.listEmpty.get()
                        viewModelListEmptyGet = viewModelListEmpty.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelListEmptyGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                    viewModelListEmptyViewVISIBLEViewGONE = ((viewModelListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each visibility is written only when one of that view's own inputs changed, so a
        // listEmpty change, flag 0x2, does not reset deleteFilters.
        if ((dirtyFlags & 0xdL) != 0) {

            this.deleteFilters.setVisibility(viewModelFiltersEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.textviewEmpty.setVisibility(viewModelListEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filters
        flag 1 (0x2L): viewModel.listEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
