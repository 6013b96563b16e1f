/*
 * Shows or hides the blocked-clients empty-state text according to BlockedClientsViewModel's
 * listEmpty flag. A new model or a change to listEmpty sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings snapshots and clears the bits, re-registers the listener on the current
 * listEmpty and sets textviewEmpty's visibility. The list view is located here but not bound.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

@SuppressWarnings("unused")
public class FragmentBlockedClientsBindingImpl extends FragmentBlockedClientsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Lets mapBindings find clients_list by id and place it in slot 2, since it has no binding
   * expression of its own.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clients_list, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Constructs the DataBinder
   *
   * @param parentBindingComponent The binding component
   * @param rootView               The root view of the inflated layout
   */
  public FragmentBlockedClientsBindingImpl(@Nullable DataBindingComponent parentBindingComponent,
      @NonNull View rootView) {
    // The 3-slot array holds the root in slot 0, textviewEmpty in slot 1 and the list in slot 2.
    this(parentBindingComponent, rootView, mapBindings(parentBindingComponent, rootView, 3, sIncludes, sViewsWithIds));
  }

  private FragmentBlockedClientsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, for the listEmpty observable registered at index 0.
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
      // 0x4 on its own passes the 0x7 mask in executeBindings, so the first pass binds the
      // visibility.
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
    // 10 is the id of the viewModel variable
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.ordershistory.blockedclients.BlockedClientsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable eu.velromex.driver.main.ordershistory.blockedclients.BlockedClientsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x7 mask, so a new model makes the next pass re-read listEmpty
      // and move the listener onto it.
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
  // fieldId 0 means the whole observable changed
  private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
    // Any other fieldId returns false and triggers no rebind.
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
    // Reading and clearing under the lock keeps a concurrent change from being wiped; that change
    // sets a new bit and asks for another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelListEmpty = false;
    int viewModelListEmptyViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelListEmpty1 = null;
    eu.velromex.driver.main.ordershistory.blockedclients.BlockedClientsViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.listEmpty
            viewModelListEmpty1 = viewModel.getListEmpty();
        }
        // With no model the argument is null, which removes the listener from the previous model's
        // listEmpty.
        updateRegistration(0, viewModelListEmpty1);


        // listEmpty true makes the text VISIBLE; false, or a missing model or field, gives GONE.
        if (viewModelListEmpty1 != null) {
            // read viewModel.listEmpty.get()
            viewModelListEmpty = viewModelListEmpty1.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelListEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
            viewModelListEmptyViewVISIBLEViewGONE = ((viewModelListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.textviewEmpty.setVisibility(viewModelListEmptyViewVISIBLEViewGONE);
    }
  }
  /**
   * All bits start set, but invalidateAll in the constructor overwrites them with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.listEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): viewModel.listEmpty.get() is false
        flag 4 (0x10L): viewModel.listEmpty.get() is true
    flag mapping end*/
}
