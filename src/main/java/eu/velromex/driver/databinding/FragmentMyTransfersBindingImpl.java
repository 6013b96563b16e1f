/*
 * Keeps the my-transfers screen's empty-list text in step with its view model and drives four
 * placeholder item bindings included under the LinearLayout at slot 1. The constructor maps 13
 * views into an array, stores them, links the placeholders and marks everything dirty. A new view
 * model sets bit 0x4, and a change to its listEmpty ObservableBoolean or its lastWasError LiveData
 * sets bit 0x2 or 0x1; each of these requests a rebind. executeBindings takes and clears the bits
 * under the lock, re-registers the observed values, sets textviewEmpty's visibility and rebinds
 * the placeholders. Invalidation, pending checks and the lifecycle owner are passed on to all four
 * placeholders.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import eu.velromex.driver.R;

public class FragmentMyTransfersBindingImpl extends FragmentMyTransfersBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array holds 13 slots; setIncludes registers four transfer_list_item_placeholder includes
    // under the view in slot 1 and puts their bindings in slots 3 to 6.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(1, 
        new String[] {"transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder"},
        new int[] {3, 4, 5, 6},
        new int[] {R.layout.transfer_list_item_placeholder, R.layout.transfer_list_item_placeholder, R.layout.transfer_list_item_placeholder, R.layout.transfer_list_item_placeholder});
    // Views that have an id but no expression go in slots 7 to 12. Slots 0 to 2 are absent here;
    // mapBindings finds them by their tags, and the constructor clears those tags with
    // setTag(null).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.transferCategory, 8);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
    sViewsWithIds.put(R.id.my_list, 10);
    sViewsWithIds.put(R.id.shimmerContainer, 11);
    sViewsWithIds.put(R.id.errorLayout, 12);
  }
  // views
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

  public FragmentMyTransfersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills an Object[13] in the slot order set up by the static
    // block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentMyTransfersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 2 covers slot 0 for lastWasError and slot 1 for listEmpty, the same ids that
    // onFieldChange switches on.
    super(bindingComponent, root, 2
      , (eu.velromex.driver.ui.widget.FullPageError) bindings[12]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
      , (android.widget.TextView) bindings[2]
      , (androidx.appcompat.widget.Toolbar) bindings[7]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[3];
    // Linking each placeholder binding makes it part of this binding, so the executeBindingsOn
    // calls in executeBindings reach it.
    setContainedBinding(this.mboundView11);
    this.mboundView12 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[4];
    setContainedBinding(this.mboundView12);
    this.mboundView13 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[5];
    setContainedBinding(this.mboundView13);
    this.mboundView14 = (eu.velromex.driver.databinding.TransferListItemPlaceholderBinding) bindings[6];
    setContainedBinding(this.mboundView14);
    this.textviewEmpty.setTag(null);
    // Storing this binding on the root lets a later bind or DataBindingUtil.getBinding on the root
    // return this instance.
    setRootTag(root);
    // This runs last, so the first rebind sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the flag marked null in the mapping and means everything is invalid. It lies
        // inside the 0xf mask, so the next pass recomputes the empty text. Plain assignment is
        // enough because it already covers every pending bit.
        mDirtyFlags = 0x8L;
    }
    // Each placeholder gets its own full invalidation, since it keeps separate dirty flags.
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    mboundView13.invalidateAll();
    mboundView14.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Work is pending if this binding's own flags are non-zero or any of the four placeholders
    // still has bindings to run.
    synchronized(this) {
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
    // 10 is the variable id for viewModel, the same id passed to notifyPropertyChanged. Returning
    // false for any other id tells the caller this layout has no such variable.
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.transfer.mytransfers.MyTransfersViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable eu.velromex.driver.main.transfer.mytransfers.MyTransfersViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // The bit is set before the property notice and the rebind request, so the pass they
        // trigger sees the new view model.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
    mboundView13.setLifecycleOwner(lifecycleOwner);
    mboundView14.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings. Returning true makes the base class request a rebind, and unknown slots
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLastWasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLastWasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLastWasError, int fieldId) {
    // Only a change reported with field id 0 sets bit 0x1; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
    // As above, only field id 0 counts, and it sets bit 0x2 for listEmpty.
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
    // The flags are copied and zeroed inside the lock, so a change that arrives during this pass
    // sets fresh bits and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelListEmptyNotLastWasErrorViewVISIBLEViewGONE = 0;
    boolean viewModelListEmptyGet = false;
    eu.velromex.driver.main.transfer.mytransfers.MyTransfersViewModel viewModel = mViewModel;
    boolean viewModelListEmptyNotLastWasError = false;
    androidx.databinding.ObservableBoolean viewModelListEmpty = null;
    boolean notSafeUnboxViewModelLastWasError = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLastWasError = null;

    // Any bit in 0xf (flags 0 to 3) reloads listEmpty. updateRegistration then moves slot 1's
    // listener to the current ObservableBoolean; when viewModel is null it gets null and drops the
    // listener.
    if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.getListEmpty();
                }
        updateRegistration(1, viewModelListEmpty);


        if (viewModelListEmpty != null) {
            // read viewModel.listEmpty.get()
            viewModelListEmptyGet = viewModelListEmpty.get();
        }
        // Bit 0x20 or 0x10 records the branch taken, and 0x20 is what allows lastWasError to be
        // read below.
        if((dirtyFlags & 0xfL) != 0) {
            if(viewModelListEmptyGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    // lastWasError is only read when the list is empty
    if ((dirtyFlags & 0x20L) != 0) {



                if (viewModel != null) {
                    // read viewModel.lastWasError
                    viewModelLastWasError = viewModel.getLastWasError();
                }
        // When the list is not empty this block is skipped, so slot 0's registration is left as it
        // was and notSafeUnboxViewModelLastWasError stays false. safeUnbox turns a null Boolean
        // into false, so a null LiveData or a null value counts as no error.
        updateLiveDataRegistration(0, viewModelLastWasError);


        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastWasError.getValue())
        notSafeUnboxViewModelLastWasError = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLastWasError != null ? viewModelLastWasError.getValue() : null);
    }
    if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel.listEmpty.get() ? !safeUnbox(viewModel.lastWasError.getValue()) : false
            viewModelListEmptyNotLastWasError = ((viewModelListEmptyGet) ? (notSafeUnboxViewModelLastWasError) : (false));
        if((dirtyFlags & 0xfL) != 0) {
            if(viewModelListEmptyNotLastWasError) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read (viewModel.listEmpty.get() ? !safeUnbox(viewModel.lastWasError.getValue()) : false) ? View.VISIBLE : View.GONE
        viewModelListEmptyNotLastWasErrorViewVISIBLEViewGONE = ((viewModelListEmptyNotLastWasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Visibility is written only when some bit in 0xf was set. For example, listEmpty true
        // with no error shows the text, and an error hides it with GONE.
        this.textviewEmpty.setVisibility(viewModelListEmptyNotLastWasErrorViewVISIBLEViewGONE);
    }
    // The placeholders are rebound on every pass, after this binding's own views.
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
    executeBindingsOn(mboundView13);
    executeBindingsOn(mboundView14);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.lastWasError
      flag 1 (0x2L): viewModel.listEmpty
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.listEmpty.get() is false
      flag 5 (0x20L): viewModel.listEmpty.get() is true
      flag 6 (0x40L): textviewEmpty is GONE
      flag 7 (0x80L): textviewEmpty is VISIBLE
    flag mapping end*/
}
