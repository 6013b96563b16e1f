/*
 * Keeps two views of the orders history screen in step with an OrdersHistoryListViewModel: the
 * deleteFilters view is hidden while the filters map is empty, and the textviewEmpty view is shown
 * only while the listEmpty flag is true. setViewModel, invalidateAll and the two change callbacks
 * only record bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock, re-reads only the values behind them and sets visibility. On
 * each such pass it renews the observers on filters (slot 0) and listEmpty (slot 1), so later
 * changes come back through onFieldChange.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentOrdersHistoryBindingImpl extends FragmentOrdersHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to bindings slots 3 to 7; slot 0 is the root, and slots 1 and 2 are
        // left for the two views reached through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blocked_clients_layout, 3);
        sViewsWithIds.put(R.id.textview_blocked_clients, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.chip, 6);
        sViewsWithIds.put(R.id.orders_list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentOrdersHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slots 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observed slots that onFieldChange switches on: 0 for the
        // filters LiveData and 1 for the listEmpty ObservableBoolean.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // These views were located by their binding tags during mapping, so the tags are cleared
        // once the references are held.
        this.deleteFilters.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets both visibilities even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings (0xd = 0x1|0x4|0x8 and 0xe =
                // 0x2|0x4|0x8), so every binding is redone. Assigning instead of OR-ing loses
                // nothing, since this bit alone covers all work.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the view model variable, the same id passed to notifyPropertyChanged below. Any
        // other id is refused with false and changes nothing.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.ordershistory.OrdersHistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.ordershistory.OrdersHistoryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model, null included, re-reads both filters
            // and listEmpty.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings. A true result means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilters((androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>>) object, fieldId);
            case 1 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilters(androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> ViewModelFilters, int fieldId) {
        // Only field id 0 sets the filters bit. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // Same rule as for filters, but this sets the listEmpty bit 0x2.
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelListEmptyViewGoneViewVisible = 0;
        androidx.lifecycle.MutableLiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> viewModelFilters = null;
        eu.velromex.driver.main.ordershistory.OrdersHistoryListViewModel viewModel = mViewModel;
        int viewModelFiltersBooleanViewVisibleViewGone = 0;
        boolean viewModelListEmpty = false;
        androidx.databinding.ObservableBoolean viewModelListEmpty1 = null;
        java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>> viewModelFiltersJavaUtilMap = null;
        boolean viewModelFiltersBoolean = false;

        // 0xf is any of the four input bits: filters, listEmpty, view model, or full invalidate.
        if ((dirtyFlags & 0xfL) != 0) {


            // Skipped when only listEmpty changed (0x2), so the filters LiveData is not read
            // again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filters
                        viewModelFilters = viewModel.getFilters();
                    }
                    // Runs even when viewModelFilters is null, so an observer on a previous view
                    // model's LiveData is replaced or dropped.
                    updateLiveDataRegistration(0, viewModelFilters);


                    if (viewModelFilters != null) {
                        // read viewModel.filters.getValue()
                        viewModelFiltersJavaUtilMap = viewModelFilters.getValue();
                    }


                    // A null map leaves viewModelFiltersBoolean false. For example, with no view
                    // model, filters is null, then the map is null, and deleteFilters ends up
                    // VISIBLE.
                    if (viewModelFiltersJavaUtilMap != null) {
                        // read viewModel.filters.getValue().isEmpty()
                        viewModelFiltersBoolean = viewModelFiltersJavaUtilMap.isEmpty();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelFiltersBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelFiltersBooleanViewVisibleViewGone = ((viewModelFiltersBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe covers a listEmpty change, a new view model or a full invalidate. A change to
            // filters alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listEmpty
                        viewModelListEmpty1 = viewModel.getListEmpty();
                    }
                    // Re-registers slot 1 on the current ObservableBoolean, or clears it when
                    // there is none.
                    updateRegistration(1, viewModelListEmpty1);


                    // A missing view model or observable leaves viewModelListEmpty false, so
                    // textviewEmpty becomes GONE.
                    if (viewModelListEmpty1 != null) {
                        // read viewModel.listEmpty.get()
                        viewModelListEmpty = viewModelListEmpty1.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelListEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                    viewModelListEmptyViewGoneViewVisible = ((viewModelListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is updated only when its own mask was hit, so a listEmpty change leaves
        // deleteFilters untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            this.deleteFilters.setVisibility(viewModelFiltersBooleanViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.textviewEmpty.setVisibility(viewModelListEmptyViewGoneViewVisible);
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
