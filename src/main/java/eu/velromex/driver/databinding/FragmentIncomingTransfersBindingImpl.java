/*
 * Binds the incoming-transfers layout to an IncomingTransfersViewModel. It maps the inflated views
 * into fields, holds four included placeholder row bindings, and shows the empty-state text only
 * when the list is empty and the last load did not end in error. Setting the view model, or a
 * change in its listEmpty or lastWasError observable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads and clears those bits under the object lock, recomputes the
 * text visibility and runs pending bindings on each placeholder. invalidateAll and
 * setLifecycleOwner are passed on to all four placeholders, so they rebind and observe together
 * with this binding.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentIncomingTransfersBindingImpl extends FragmentIncomingTransfersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 11 slots that mapBindings fills. The LinearLayout in slot 1
        // holds four includes of the placeholder layout, and their bindings land in slots 3, 4, 5
        // and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.transfer_list_item_placeholder, R.layout.transfer_list_item_placeholder, 
                R.layout.transfer_list_item_placeholder, R.layout.transfer_list_item_placeholder});
        // Views that have an id but no binding expression get fixed slots 7 to 10, so the
        // constructor can pass them to the base class by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.transfers_list, 8);
        sViewsWithIds.put(R.id.shimmerContainer, 9);
        sViewsWithIds.put(R.id.errorLayout, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView11;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView12;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView13;
    @NonNull
    private final eu.velromex.driver.databinding.TransferListItemPlaceholderBinding mboundView14;

    /**
     * Starting at -1 sets every bit, so everything counts as dirty until the first
     * executeBindings. The bits are 0x1 lastWasError changed, 0x2 listEmpty changed, 0x4 view
     * model replaced and 0x8 invalidate all.
     */
    private long mDirtyFlags = -1;

    public FragmentIncomingTransfersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 11 slots indexed as the two
        // static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIncomingTransfersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the lastWasError LiveData and slot
        // 1 the listEmpty ObservableBoolean, matching the ids handled in onFieldChange.
        // bindings[2] is textviewEmpty, which is found by its layout tag rather than through the
        // id table.
        super(bindingComponent, root, 2
            , (eu.velromex.driver.ui.widget.FullPageError) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the lookup tag the layout used, so the view's tag is free again
        // after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[3];
        // Registers the placeholder binding as a child of this one, so it is treated as part of
        // this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[6];
        setContainedBinding(this.mboundView14);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass performs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside the 0xf mask that executeBindings tests, so this alone
                // forces a full pass; assigning rather than or-ing drops no work, since a full
                // pass covers every other bit.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations can merge
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has dirty bits or any placeholder child still has work;
            // the first hit returns early.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the shared property id for viewModel, the same id sent to notifyPropertyChanged
        // below. Any other id returns false to tell the caller that this binding has no such
        // variable.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.transfer.incoming.IncomingTransfersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.transfer.incoming.IncomingTransfersViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass started by requestRebind
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        // Each placeholder gets the same owner, so LiveData inside them observes with the same
        // lifecycle as this binding.
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration(0, ...) and
        // updateRegistration(1, ...) in executeBindings; unknown slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastWasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastWasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLastWasError, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty; any other id
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.main.transfer.incoming.IncomingTransfersViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLastWasError = null;
        java.lang.Boolean viewModelListEmptyGet_ViewModelLastWasErrorGet = null;
        boolean viewModelListEmptyGet = false;
        androidx.databinding.ObservableBoolean ViewModelListEmpty = null;
        boolean ViewModelLastWasErrorGetBoolean = false;
        int viewModelListEmptyGetViewModelLastWasErrorGetAndroidxDatabindingViewDataBindingSafeUnboxBooleanViewGONEViewVISIBLE = 0;

        // Any of the four change bits leads to a fresh read of listEmpty.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    ViewModelListEmpty = viewModel.getListEmpty();
                }
                // Points listener slot 1 at the current ObservableBoolean; when the view model is
                // null, null is passed and the old listener is dropped.
                updateRegistration(1, ViewModelListEmpty);


                if (ViewModelListEmpty != null) {
                    // read viewModel.listEmpty.get()
                    viewModelListEmptyGet = ViewModelListEmpty.get();
                }
            // Records the listEmpty result as local bit 0x20 for true or 0x10 for false; the next
            // block reads lastWasError only when 0x20 is set.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelListEmptyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // lastWasError is only read while the list is empty
        if ((dirtyFlags & 0x20L) != 0) {



                // When the list is not empty this whole block is skipped, so slot 0 is not
                // re-registered in that pass and the text stays hidden.
                if (viewModel != null) {
                    // read viewModel.lastWasError
                    ViewModelLastWasError = viewModel.getLastWasError();
                }
                updateLiveDataRegistration(0, ViewModelLastWasError);


                // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // that into false, which counts as no error.
                if (ViewModelLastWasError != null) {
                    // read viewModel.lastWasError.getValue()
                    viewModelListEmptyGet_ViewModelLastWasErrorGet = ViewModelLastWasError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastWasError.getValue())
                ViewModelLastWasErrorGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListEmptyGet_ViewModelLastWasErrorGet);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastWasError.getValue())
            ViewModelLastWasErrorGetBoolean = !ViewModelLastWasErrorGetBoolean;
        }

        // Example traces: listEmpty true with lastWasError false gives true and VISIBLE; listEmpty
        // true with lastWasError true gives GONE; listEmpty false gives GONE whatever lastWasError
        // holds.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.listEmpty.get() ? !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastWasError.getValue()) : false
                ViewModelLastWasErrorGetBoolean = ((viewModelListEmptyGet) ? (ViewModelLastWasErrorGetBoolean) : (false));
            if((dirtyFlags & 0xfL) != 0) {
                if(ViewModelLastWasErrorGetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.listEmpty.get() ? !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastWasError.getValue()) : false ? View.VISIBLE : View.GONE
                viewModelListEmptyGetViewModelLastWasErrorGetAndroidxDatabindingViewDataBindingSafeUnboxBooleanViewGONEViewVISIBLE = ((ViewModelLastWasErrorGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The visibility is written only in a pass that had some dirty bit, so a pass with no
            // changes leaves the view untouched.
            this.textviewEmpty.setVisibility(viewModelListEmptyGetViewModelLastWasErrorGetAndroidxDatabindingViewDataBindingSafeUnboxBooleanViewGONEViewVISIBLE);
        }
        // The placeholders are rebound after this binding's own views, in slot order 3 to 6.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
}
