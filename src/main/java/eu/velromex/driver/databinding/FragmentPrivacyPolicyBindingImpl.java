/*
 * Keeps the privacy-policy views in step with PrivacyPolicyViewModel by recording which inputs
 * changed in a bit mask and recomputing only the affected view properties. setViewModel,
 * invalidateAll and the LiveData callbacks routed through onFieldChange each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the same
 * lock and reads canAcceptTerms, and termsBtnEnabled only when canAcceptTerms is true. It then
 * writes the checkbox's alpha and enabled state and the next button's enabled state. Bit 0x1 marks
 * canAcceptTerms, 0x2 termsBtnEnabled, 0x4 a new view model and 0x8 a full invalidation.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.BR;
import eu.velromex.driver.R;
import eu.velromex.driver.main.privacypolicy.PrivacyPolicyViewModel;

public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views without binding expressions are found by id. The numbers are their slots in the
    // bindings array, after slots 0 to 2, which the constructor uses for the root, checkbox and
    // next button.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.fragment_toolbar, 4);
    sViewsWithIds.put(R.id.closeFb, 5);
    sViewsWithIds.put(R.id.webView, 6);
    sViewsWithIds.put(R.id.shadow2, 7);
    sViewsWithIds.put(R.id.shadow, 8);
    sViewsWithIds.put(R.id.bottomSheet, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, indices 0 through 9, are filled by mapBindings from tags and the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves observer slots for canAcceptTerms (0) and termsBtnEnabled (1), matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.CheckBox) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.Button) bindings[2]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[7]
        , (android.webkit.WebView) bindings[6]
        );
    // Clears the tags mapBindings used to find these views; setRootTag then records this binding
    // on the root view.
    this.agreeCb.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    // Forces a first full evaluation; invalidateAll replaces the all-ones initial mask with 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x8 satisfies both masks executeBindings tests (0xf
        // and 0xd), so every view property is rewritten.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the 0x8 from invalidateAll, means executeBindings still has work
        // to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the only variable id this binding accepts and is also the id given to
    // notifyPropertyChanged; other ids return false, and an object of the wrong type fails the
    // cast.
    if (10 == variableId) {
      setViewModel((PrivacyPolicyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PrivacyPolicyViewModel ViewModel) {
    // Stores the model before flagging bit 0x4 under the lock, so a rebind that runs afterwards
    // reads the new model.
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
      // Slot numbers match those passed to updateLiveDataRegistration in executeBindings.
      case 0 :
        return onChangeViewModelCanAcceptTerms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelTermsBtnEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCanAcceptTerms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanAcceptTerms, int fieldId) {
    // Only BR._all marks the field dirty; returning true makes the base class schedule a rebind,
    // and other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTermsBtnEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsBtnEnabled, int fieldId) {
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
      // Taking and clearing the mask under the lock means changes that arrive during evaluation
      // set fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanAcceptTerms = null;
    boolean viewModelTermsBtnEnabledGetValue = false;
    float canAcceptTerms3ViewAlpha = 0f;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsBtnEnabled = null;
    eu.velromex.driver.main.privacypolicy.PrivacyPolicyViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelTermsBtnEnabledGetValue1 = null;
    boolean canAcceptTerms3ViewViewModelCanAcceptTermsGetValue = false;
    boolean canAcceptTerms1 = false;
    java.lang.Boolean viewModelCanAcceptTermsGetValue = null;
    boolean canAcceptTerms2 = false;

    // Any of the four input bits makes canAcceptTerms be re-read and re-registered, so a replaced
    // view model also swaps the observed LiveData; a null model or null value unboxes to false.
    if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.canAcceptTerms
                viewModelCanAcceptTerms = viewModel.getCanAcceptTerms();
            }
            updateLiveDataRegistration(0, viewModelCanAcceptTerms);


            if (viewModelCanAcceptTerms != null) {
                // read viewModel.canAcceptTerms.getValue()
                viewModelCanAcceptTermsGetValue = viewModelCanAcceptTerms.getValue();
            }
            // read safeUnbox(viewModel.canAcceptTerms.getValue())
            canAcceptTerms2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAcceptTermsGetValue);
        if((dirtyFlags & 0xfL) != 0) {
            if(canAcceptTerms2) {
                    // 0x20 records that canAcceptTerms is true, which gates the termsBtnEnabled
                    // block below; 0x10 marks the false branch.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xdL) != 0) {
            if(canAcceptTerms2) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Example: canAcceptTerms false gives checkbox alpha 0.5, a disabled next button and a
        // disabled checkbox.
        if(canAcceptTerms2) {
            // read canAcceptTerms ?  1.0f : 0.5f
            canAcceptTerms3ViewAlpha = 1.0f;
        }
        else {
            // read canAcceptTerms ?  1.0f : 0.5f
            canAcceptTerms3ViewAlpha = 0.5f;
        }

        // read canAcceptTerms ?  true : false
        canAcceptTerms1 = canAcceptTerms2;
    }

        // termsBtnEnabled is read and observed only while canAcceptTerms is true. The checkbox is
        // enabled only when both are true; for example, true and null yield false, because
        // safeUnbox turns null into false.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.termsBtnEnabled
                viewModelTermsBtnEnabled = viewModel.getTermsBtnEnabled();
            }
            updateLiveDataRegistration(1, viewModelTermsBtnEnabled);


            if (viewModelTermsBtnEnabled != null) {
                // read viewModel.termsBtnEnabled.getValue()
                viewModelTermsBtnEnabledGetValue1 = viewModelTermsBtnEnabled.getValue();
            }
            // read safeUnbox(viewModel.termsBtnEnabled.getValue())
            viewModelTermsBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsBtnEnabledGetValue1);
        if(canAcceptTerms1) {
            // read (canAcceptTerms) ? (termsBtnEnabled ? true : false) : false
            canAcceptTerms3ViewViewModelCanAcceptTermsGetValue = viewModelTermsBtnEnabledGetValue;
        }
        else {
            // read (canAcceptTerms) ? (termsBtnEnabled ? true : false) : false
            canAcceptTerms3ViewViewModelCanAcceptTermsGetValue = false;
        }
    }
        // Mask 0xd leaves out 0x2, so a change to termsBtnEnabled alone leaves the alpha and the
        // next button as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.agreeCb.setAlpha(canAcceptTerms3ViewAlpha);
            }
            this.nextButton.setEnabled(canAcceptTerms2);
        }
        // The checkbox depends on both LiveData values, so it is rewritten whenever any input bit
        // was set.
        if ((dirtyFlags & 0xfL) != 0) {
            this.agreeCb.setEnabled(canAcceptTerms3ViewViewModelCanAcceptTermsGetValue);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
