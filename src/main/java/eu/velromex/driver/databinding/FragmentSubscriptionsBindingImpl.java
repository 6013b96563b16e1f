/*
 * Implements the subscriptions binding by finding the layout's views and tying one observable of
 * the view model, listEmpty, to the visibility of textviewEmpty. Each source of change sets a bit
 * in mDirtyFlags: 0x1 when listEmpty fires, 0x2 when a view model is set and 0x4 from
 * invalidateAll. executeBindings takes and clears those bits under the object lock. It then
 * re-reads listEmpty, moves the listener onto it and applies the visibility. The RecyclerViews and
 * the history title are only located here and get no data from this class.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentSubscriptionsBindingImpl extends FragmentSubscriptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root scroll view and
        // textviewEmpty, are not listed; they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscriptions_available, 2);
        sViewsWithIds.put(R.id.title_subs_history, 3);
        sViewsWithIds.put(R.id.subscriptions_history, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSubscriptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, indexes 0 to 4, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, matching the single slot 0 handled in onFieldChange and registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the empty text's visibility
        // even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already falls inside the 0x7 mask
                // that executeBindings checks, so a full refresh follows.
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
        // 10 is the same id this class passes to notifyPropertyChanged for the view model. Any
        // other id returns false, telling the caller the variable was not taken.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.subscriptions.SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.main.subscriptions.SubscriptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // fieldId 0 marks a change to the observable as a whole. Only then is bit 0x1 set and true
        // returned, so a rebind follows.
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
        // Copying and zeroing under the lock means a change that arrives while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.main.subscriptions.SubscriptionsViewModel viewModel = mViewModel;
        boolean viewModelListEmptyGetAndroidxDatabindingObservableFieldIsEmpty = false;
        androidx.databinding.ObservableBoolean viewModelListEmpty = null;
        int viewModelListEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.getListEmpty();
                }
                // Called even when viewModelListEmpty is null, so switching to another or a null
                // view model drops the listener on the old model's listEmpty.
                updateRegistration(0, viewModelListEmpty);


                if (viewModelListEmpty != null) {
                    // read viewModel.listEmpty.get()
                    viewModelListEmptyGetAndroidxDatabindingObservableFieldIsEmpty = viewModelListEmpty.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelListEmptyGetAndroidxDatabindingObservableFieldIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                viewModelListEmptyViewVISIBLEViewGONE = ((viewModelListEmptyGetAndroidxDatabindingObservableFieldIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.textviewEmpty.setVisibility(viewModelListEmptyViewVISIBLEViewGONE);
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
