/*
 * Shows textviewEmpty when the view model's listEmpty ObservableBoolean is true and hides it with
 * GONE otherwise, including when the view model or listEmpty is null. The constructor maps three
 * views and marks everything dirty. setViewModel sets bit 0x2, a listEmpty change sets bit 0x1,
 * and both lead to a rebind. executeBindings takes the bits under the lock, moves the listener to
 * the current listEmpty and writes the visibility.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import eu.velromex.driver.R;

public class FragmentNotificationsHistoryBindingImpl extends FragmentNotificationsHistoryBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout has no includes. Only notifications_list needs an id entry, in slot 2; slots 0
    // and 1 are located by tags, which the constructor clears.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notifications_list, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentNotificationsHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local slot, 0, which executeBindings registers for listEmpty and onFieldChange handles.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags used to locate views are cleared once the views are stored.
    this.mboundView0.setTag(null);
    this.textviewEmpty.setTag(null);
    // The root keeps a link to this binding, so a later bind on it returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the all-invalid flag marked null and falls inside the 0x7 mask, so the next pass
        // rewrites the visibility.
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
    // 10 is the viewModel variable id, also used in notifyPropertyChanged; any other id leaves the
    // binding unchanged and returns false.
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.notifications.NotificationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable
      eu.velromex.driver.main.notifications.NotificationsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // The flag is set before the notice and the rebind request, so the resulting pass reads
        // the new model.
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
  private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty,
      int fieldId) {
    // Only field id 0 marks listEmpty dirty; other ids return false, so no rebind follows.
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
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a change that arrives mid-pass queues
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxViewModelListEmptyViewVISIBLEViewGONE = 0;
    eu.velromex.driver.main.notifications.NotificationsViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelListEmpty = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty = false;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.getListEmpty();
                }
        // The listener moves to whichever ObservableBoolean the model now returns; with a null
        // model it gets null and the old listener is dropped.
        updateRegistration(0, viewModelListEmpty);


        if (viewModelListEmpty != null) {
            // read viewModel.listEmpty.get()
            androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty = viewModelListEmpty.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
            // Bit 0x10 or 0x8 notes which branch was taken, but only in the local copy, and later
            // steps depend on the boolean itself.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listEmpty.get())
        androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty);
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listEmpty.get()) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewModelListEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Visibility is written only when a bit within 0x7 was set.
        this.textviewEmpty.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListEmptyViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.listEmpty
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listEmpty.get()) ? View.VISIBLE : View.GONE
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listEmpty.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
