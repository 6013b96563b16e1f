/*
 * Drives the card oil details screen from three LiveData values on its view model: the enrolled
 * and not-enrolled section visibilities and whether the continue button is enabled. Each LiveData
 * has its own local slot and dirty bit, so onFieldChange marks only the value that moved.
 * executeBindings then recomputes and writes just the views whose mask meets a set bit.
 * setViewModel and invalidateAll set bits covering all three paths. LiveData changes reach
 * onFieldChange only after a lifecycle owner has been set on the binding.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentCardOilDetailsBindingImpl extends FragmentCardOilDetailsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvActiveCards, 4);
    sViewsWithIds.put(R.id.rvActiveCards, 5);
    sViewsWithIds.put(R.id.tvInactiveCards, 6);
    sViewsWithIds.put(R.id.rvInactiveCards, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCardOilDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8-slot array holds the root at 0, the two tagged section layouts and the button at 1 to
    // 3, and the headings and lists at 4 to 7 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentCardOilDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local slots, one per LiveData registered in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.continueButton.setTag(null);
    this.layoutActiveCards.setTag(null);
    this.layoutInactiveCards.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is in every mask used by executeBindings, so a full invalidate refreshes all
        // three views.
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
      setViewModel((eu.velromex.driver.main.cardoil.details.CardOilDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable eu.velromex.driver.main.cardoil.details.CardOilDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is also in all three masks, so a new view model re-reads every LiveData and moves
      // each registration to the new model's objects.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers must match the first argument of each updateLiveDataRegistration call: 0
    // for not-enrolled visibility, 1 for button enabled, 2 for enrolled visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNotEnrolledSectionVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelEnrollButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelEnrolledSectionVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Each of the three handlers sets its own bit only for fieldId 0 and returns true so a rebind is
   * requested; other field ids are ignored.
   */
  private boolean onChangeViewModelNotEnrolledSectionVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNotEnrolledSectionVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnrollButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnrollButtonEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnrolledSectionVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEnrolledSectionVisibility, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    eu.velromex.driver.main.cardoil.details.CardOilDetailsViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNotEnrolledSectionVisibility = null;
    int viewModelNotEnrolledSectionVisibilityGetValueInt = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnrollButtonEnabled = null;
    boolean viewModelEnrollButtonEnabledSafeUnboxViewModelEnrollButtonEnabledGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEnrolledSectionVisibility = null;
    int viewModelEnrolledSectionVisibilityGetValueInt = 0;

    // 0x1f is all five bits. Each inner mask narrows it to one value's own bit plus 0x8 and 0x10.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 = 0x10 | 0x8 | 0x1. For example, a change of the not-enrolled visibility alone sets
        // 0x1, so only this block and the layoutInactiveCards write run, and the other two views
        // keep their state.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notEnrolledSectionVisibility
                    viewModelNotEnrolledSectionVisibility = viewModel.getNotEnrolledSectionVisibility();
                }
                updateLiveDataRegistration(0, viewModelNotEnrolledSectionVisibility);


                // safeUnbox turns a null value into 0, and 0 is View.VISIBLE, so a LiveData with
                // no value yet shows its section.
                if (viewModelNotEnrolledSectionVisibility != null) {
                    // read viewModel.notEnrolledSectionVisibility.getValue()
                    viewModelNotEnrolledSectionVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotEnrolledSectionVisibility.getValue());
                }
        }
        // 0x1a carries bit 0x2 for the button; a null value unboxes to false, so the button stays
        // disabled until a value is set.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enrollButtonEnabled
                    viewModelEnrollButtonEnabled = viewModel.getEnrollButtonEnabled();
                }
                updateLiveDataRegistration(1, viewModelEnrollButtonEnabled);


                if (viewModelEnrollButtonEnabled != null) {
                    // read viewModel.enrollButtonEnabled.getValue()
                    viewModelEnrollButtonEnabledSafeUnboxViewModelEnrollButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnrollButtonEnabled.getValue());
                }
        }
        // 0x1c carries bit 0x4 for the enrolled section, read the same way as the other
        // visibility.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enrolledSectionVisibility
                    viewModelEnrolledSectionVisibility = viewModel.getEnrolledSectionVisibility();
                }
                updateLiveDataRegistration(2, viewModelEnrolledSectionVisibility);


                if (viewModelEnrolledSectionVisibility != null) {
                    // read viewModel.enrolledSectionVisibility.getValue()
                    viewModelEnrolledSectionVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnrolledSectionVisibility.getValue());
                }
        }
    }
    // Each write uses the same mask as the read that produced its value, so a view is never set
    // from a local default that this pass did not recompute.
    if ((dirtyFlags & 0x1aL) != 0) {

        this.continueButton.setEnabled(viewModelEnrollButtonEnabledSafeUnboxViewModelEnrollButtonEnabledGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.layoutActiveCards.setVisibility(viewModelEnrolledSectionVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.layoutInactiveCards.setVisibility(viewModelNotEnrolledSectionVisibilityGetValueInt);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.notEnrolledSectionVisibility
      flag 1 (0x2L): viewModel.enrollButtonEnabled
      flag 2 (0x4L): viewModel.enrolledSectionVisibility
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
