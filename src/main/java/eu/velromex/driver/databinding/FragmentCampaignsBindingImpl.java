/*
 * Shows or hides the empty-state text of the campaigns screen from a boolean observable on the
 * view model. setViewModel and onFieldChange each OR a bit into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock, then writes the
 * visibility. The constructor ends with invalidateAll, so a first pass is scheduled even if no
 * view model is ever set.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentCampaignsBindingImpl extends FragmentCampaignsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.campaignsList, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCampaignsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root, slot 1 the tagged empty text, and
        // slot 2 the list, found through its id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, matching the single listEmpty registration made
        // in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any pending bits and leaves only the bit that
                // forces every expression to be re-read.
                mDirtyFlags = 0x4L;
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
        // Only variable id 10 is accepted, and it routes to setViewModel; any other id returns
        // false, so the caller knows the variable does not belong to this layout.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.campaigns.CampaignsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.campaigns.CampaignsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next binding pass re-read listEmpty from the new model; a null
            // model leaves the text GONE.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with fieldId 0 sets bit 0x1 and returns true, which leads to a rebind;
     * other field ids change nothing.
     */
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a change that lands while views are
        // written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textviewEmptyViewVISIBLEViewGONE = 0;
        eu.velromex.driver.main.campaigns.CampaignsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelListEmpty = null;
        boolean viewModelListEmpty1 = false;

        // Mask 0x7 covers the observable, the view model and the full-invalidate bit. For example,
        // a listEmpty change sets 0x1, 0x1 & 0x7 is nonzero, and the visibility is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.getListEmpty();
                }
                // Registering slot 0 moves the listener to the current observable, so after a view
                // model swap the old model's observable no longer triggers rebinds.
                updateRegistration(0, viewModelListEmpty);


                if (viewModelListEmpty != null) {
                    // read viewModel.listEmpty.get()
                    viewModelListEmpty1 = viewModelListEmpty.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelListEmpty1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                textviewEmptyViewVISIBLEViewGONE = ((viewModelListEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing view model or observable leaves viewModelListEmpty1 false, so the text is
            // set to GONE.
            this.textviewEmpty.setVisibility(textviewEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
