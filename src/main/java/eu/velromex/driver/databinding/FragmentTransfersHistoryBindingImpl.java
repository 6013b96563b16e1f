/*
 * Connects the transfers-history screen's views to a TransfersHistoryViewModel through the Android
 * data binding framework. The constructor maps the view tree into a 13-slot array, keeps the root,
 * a LinearLayout and four included placeholder bindings, and then marks everything dirty. When the
 * observed view-model fields (listEmpty, filters, lastWasError) change, onFieldChange sets bits in
 * mDirtyFlags. executeBindings takes a copy of those bits and clears them under the instance lock,
 * re-reads only the affected values, and sets the visibility of deleteFilters and textviewEmpty.
 * It then runs the included bindings. Every read or write of mDirtyFlags synchronizes on this, so
 * change callbacks and rebinds can interleave without losing bits.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentTransfersHistoryBindingImpl extends FragmentTransfersHistoryBinding  {

    /**
     * Describes the layouts included under view index 2. There are four copies of
     * transfer_list_item_placeholder, and their bindings land in array slots 4 to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 2 is the LinearLayout kept as mboundView2, so the four placeholders are its
        // children.
        sIncludes.setIncludes(2, 
            new String[] {"transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder"},
            new int[] {4, 5, 6, 7},
            new int[] {eu.velromex.driver.R.layout.transfer_list_item_placeholder, eu.velromex.driver.R.layout.transfer_list_item_placeholder,
                eu.velromex.driver.R.layout.transfer_list_item_placeholder, eu.velromex.driver.R.layout.transfer_list_item_placeholder});
        // Views that have an id but no binding expressions are found by id rather than by tag.
        // This table gives each one a slot from 8 to 12 in the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.transfers_list, 10);
        sViewsWithIds.put(R.id.shimmerContainer, 11);
        sViewsWithIds.put(R.id.errorLayout, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView21;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView22;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView23;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView24;

    public FragmentTransfersHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an Object[13]. Slots 0 to 3 hold tagged views, 4 to
        // 7 hold included bindings and 8 to 12 hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTransfersHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration calls, matching
        // localFieldId 0 to 2 in onFieldChange. The casts must follow the superclass constructor's
        // parameter order, or a view lands in the wrong field.
        super(bindingComponent, root, 3
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (eu.velromex.driver.ui.widget.FullPageError) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // mapBindings used the tags to locate bound views, so they are cleared once the views are
        // captured.
        this.deleteFilters.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[4];
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[7];
        setContainedBinding(this.mboundView24);
        this.textviewEmpty.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Forces the first full bind, because until now no view reflects the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 listEmpty, 0x2 filters, 0x4 lastWasError, 0x8 viewModel and
                // 0x10 all. 0x10 is part of both masks used later (0x1d and 0x1a), so every
                // expression is recomputed.
                mDirtyFlags = 0x10L;
        }
        // The placeholders are invalidated too, so a full refresh also rebinds them.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending if this binding has dirty bits or any included placeholder
            // binding has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id this binding accepts for viewModel. Any other id leaves nothing
        // changed and returns false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.transfer.history.TransfersHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.main.transfer.history.TransfersHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both 0x1d and 0x1a. Replacing the view model therefore re-reads all
            // three fields and moves the observers onto the new object's fields.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners registered on this binding that its viewModel property changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // A lifecycle owner is needed before LiveData slots are observed. It is passed on so the
        // placeholder bindings observe under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 is the ObservableBoolean listEmpty, 1
        // is the filters LiveData and 2 is the lastWasError LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFilters((androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>>) object, fieldId);
            case 2 :
                return onChangeViewModelLastWasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // fieldId 0 is the library's id for a whole-object change, which is what ObservableBoolean
        // and LiveData report. Any other id returns false and schedules no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFilters(androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> ViewModelFilters, int fieldId) {
        // Same rule as for listEmpty, but it marks bit 0x2, which only the 0x1a mask (the
        // deleteFilters visibility) reacts to.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLastWasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLastWasError, int fieldId) {
        // Marks bit 0x4, which belongs to the 0x1d mask, so a new error state recomputes
        // textviewEmpty's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock. A change that arrives while binding sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFiltersGetValueIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelListEmptyTextviewEmptyVisibilityViewModelLastWasErrorViewModelListEmptyViewVISIBLE8 = 0;
        boolean viewModelListEmpty = false;
        java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>> viewModelFiltersGetValue = null;
        androidx.databinding.ObservableBoolean viewModelListEmpty1 = null;
        androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> viewModelFilters = null;
        eu.velromex.driver.main.transfer.history.TransfersHistoryViewModel viewModel = mViewModel;
        boolean viewModelFiltersGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLastWasError = null;
        java.lang.Boolean viewModelLastWasErrorGetValue = null;
        boolean viewModelLastWasErrorGetValueJavaLangObjectNull = false;
        boolean viewModelLastWasErrorGetValue1 = false;

        // 0x1f covers all five input bits. If none is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is listEmpty, lastWasError, viewModel or all, which are the inputs that decide
            // textviewEmpty's visibility.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listEmpty
                        viewModelListEmpty1 = viewModel.getListEmpty();
                    }
                    // Registers slot 0 on the current ObservableBoolean and replaces any observer
                    // left from an earlier object. With a null viewModel, null is passed and
                    // listEmpty stays false.
                    updateRegistration(0, viewModelListEmpty1);


                    if (viewModelListEmpty1 != null) {
                        // read viewModel.listEmpty.get()
                        viewModelListEmpty = viewModelListEmpty1.get();
                    }
                // 0x100 is set when the list is empty and 0x80 when it is not. Only 0x100 is used
                // below: it makes lastWasError be read and observed only while the list is empty.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelListEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

                // 0x1a is filters, viewModel or all, which are the inputs for deleteFilters'
                // visibility.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.filters
                            viewModelFilters = viewModel.getFilters();
                        }
                        // Observing this LiveData takes effect only once a lifecycle owner is set
                        // on the binding.
                        updateLiveDataRegistration(1, viewModelFilters);


                        if (viewModelFilters != null) {
                            // read viewModel.filters.getValue()
                            viewModelFiltersGetValue = viewModelFilters.getValue();
                        }


                        // If the LiveData or its value is null, the isEmpty result stays false, so
                        // deleteFilters ends up VISIBLE. An empty map gives GONE.
                        if (viewModelFiltersGetValue != null) {
                            // read viewModel.filters.getValue().isEmpty()
                            viewModelFiltersGetValueBoolean = viewModelFiltersGetValue.isEmpty();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelFiltersGetValueBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        viewModelFiltersGetValueIsEmptyViewGONEViewVISIBLE = ((viewModelFiltersGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Only reached when listEmpty was true in this pass. Otherwise the negated error flag
        // below stays false.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lastWasError
                    viewModelLastWasError = viewModel.getLastWasError();
                }
                // Slot 2 matches case 2 in onFieldChange. A change there sets bit 0x4 and brings
                // the next pass back here through mask 0x1d.
                updateLiveDataRegistration(2, viewModelLastWasError);


                if (viewModelLastWasError != null) {
                    // read viewModel.lastWasError.getValue()
                    viewModelLastWasErrorGetValue = viewModelLastWasError.getValue();
                }
            // read !safeUnbox(viewModel.lastWasError.getValue())
            viewModelLastWasErrorGetValueJavaLangObjectNull = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLastWasErrorGetValue);
        }

        // Example: listEmpty true with lastWasError false or null gives true && true, so
        // textviewEmpty is VISIBLE. If lastWasError is true or listEmpty is false, it is GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

            // read (!safeUnbox(viewModel.lastWasError.getValue())) && (viewModel.listEmpty)
            viewModelLastWasErrorGetValue1 = viewModelLastWasErrorGetValueJavaLangObjectNull && viewModelListEmpty;
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelLastWasErrorGetValue1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read (!safeUnbox(viewModel.lastWasError.getValue())) && (viewModel.listEmpty) ? View.VISIBLE : View.GONE
            viewModelListEmptyTextviewEmptyVisibilityViewModelLastWasErrorViewModelListEmptyViewVISIBLE8 = ((viewModelLastWasErrorGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // deleteFilters is only touched when a filters-related bit was dirty, so an unrelated
        // change leaves its visibility alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.deleteFilters.setVisibility(viewModelFiltersGetValueIsEmptyViewGONEViewVISIBLE);
        }
        // textviewEmpty is updated under the same 0x1d mask that computed its visibility value, so
        // it never receives the default 0 from a pass that skipped that computation.
        if ((dirtyFlags & 0x1dL) != 0) {

            this.textviewEmpty.setVisibility(viewModelListEmptyTextviewEmptyVisibilityViewModelLastWasErrorViewModelListEmptyViewVISIBLE8);
        }

        // Included bindings run after this binding's own views on every pass, whichever bits were
        // dirty. Each of them checks its own pending state.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
