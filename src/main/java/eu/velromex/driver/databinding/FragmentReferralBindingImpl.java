/*
 * Refreshes the referral screen from RegistrationViewModel: the progress bar follows the
 * waitingVisible LiveData and the text field shows the referralCode ObservableField. Changes reach
 * mDirtyFlags through setViewModel (bit 0x4), invalidateAll (0x8) and onFieldChange (0x1 for
 * waitingVisible, 0x2 for referralCode), and each is followed by a rebind request. executeBindings
 * then takes and clears the mask and recomputes only the properties whose inputs changed. It
 * re-registers observers on whatever objects the current model returns.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.BR;
import eu.velromex.driver.R;
import eu.velromex.driver.registration.models.RegistrationViewModel;

public class FragmentReferralBindingImpl extends FragmentReferralBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids listed here are found directly; slots 0 to 2 are the root, text field and progress bar,
    // which mapBindings finds by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.referral_layout, 4);
    sViewsWithIds.put(R.id.skip_button, 5);
    sViewsWithIds.put(R.id.continue_button, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 through 6, hold the root and the six child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observer slots: 0 for waitingVisible and 1 for referralCode, matching onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags used to locate these views; setRootTag then records this binding on the
    // root.
    this.inputReferral.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressUpload.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone falls in both masks 0xd and 0xe, so visibility and text are both recomputed on
        // the next pass.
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
    // Only id 10 is accepted, the same id setViewModel reports through notifyPropertyChanged; any
    // other id returns false.
    if (10 == variableId) {
      setViewModel((RegistrationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable RegistrationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // waitingVisible is registered as LiveData and referralCode as an ObservableField, but
        // both report changes here by their slot number.
        return onChangeViewModelWaitingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelReferralCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelWaitingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitingVisible, int fieldId) {
    // Only BR._all counts as a change; returning true asks the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelReferralCode(androidx.databinding.ObservableField<java.lang.String> ViewModelReferralCode, int fieldId) {
    if (fieldId == BR._all) {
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
      // Snapshot and reset under the lock so updates made during evaluation are kept for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWaitingVisible = null;
    java.lang.Boolean viewModelWaitingVisibleGetValue = null;
    boolean viewModelWaitingVisibleGetValueInt0Int8 = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelReferralCode = null;
    boolean viewModelWaitingVisibleGetValueUnbox = false;
    java.lang.String viewModelReferralCodeGet = null;
    eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
    int viewModelWaitingVisibleGetValueUnboxInt0Viewgone = 0;

    if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a waitingVisible change, a new model or invalidation; a referralCode
            // change alone skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.waitingVisible
                        viewModelWaitingVisible = viewModel.getWaitingVisible();
                    }
                    updateLiveDataRegistration(0, viewModelWaitingVisible);


                    if (viewModelWaitingVisible != null) {
                        // read viewModel.waitingVisible.getValue()
                        viewModelWaitingVisibleGetValue = viewModelWaitingVisible.getValue();
                    }
                    // read safeUnbox(viewModel.waitingVisible.getValue())
                    viewModelWaitingVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaitingVisibleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelWaitingVisibleGetValueUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelWaitingVisibleGetValueInt0Int8 = viewModelWaitingVisibleGetValueUnbox;
                    // read safeUnbox(viewModel.waitingVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelWaitingVisibleGetValueUnboxInt0Viewgone = ((viewModelWaitingVisibleGetValueInt0Int8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


                // Mask 0xe covers a referralCode change, a new model or invalidation; a null model
                // or null field leaves the text null.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.referralCode
                            viewModelReferralCode = viewModel.getReferralCode();
                        }
                        updateRegistration(1, viewModelReferralCode);


                        if (viewModelReferralCode != null) {
                            // read viewModel.referralCode.get()
                            viewModelReferralCodeGet = viewModelReferralCode.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputReferral, viewModelReferralCodeGet);
        }
        // Example: waitingVisible holding null or false unboxes to false and gives View.GONE,
        // while true gives View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressUpload.setVisibility(viewModelWaitingVisibleGetValueUnboxInt0Viewgone);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
