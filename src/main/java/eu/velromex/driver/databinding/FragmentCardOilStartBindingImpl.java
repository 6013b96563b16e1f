/*
 * Fills the title and description of the card oil start screen from a campaign held in an
 * observable field of the view model. Replacing the campaign reaches onFieldChange, and a new view
 * model arrives through setViewModel. Both mark bits in mDirtyFlags and ask for a rebind.
 * executeBindings then reads the campaign once and writes both texts. The animation and continue
 * button are only located, never bound.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentCardOilStartBindingImpl extends FragmentCardOilStartBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.animation, 3);
    sViewsWithIds.put(R.id.continueButton, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCardOilStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5-slot array holds the root at 0, the tagged title and description at 1 and 2, and the
    // animation and button at 3 and 4 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentCardOilStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local slot, for the oilCampaign field.
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDescription.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone forces a full refresh because mask 0x7 in executeBindings includes it.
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
    // Variable id 10 is the only one this layout takes; other ids return false.
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.cardoil.start.CardOilStartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable eu.velromex.driver.main.cardoil.start.CardOilStartViewModel ViewModel) {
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
        return onChangeViewModelOilCampaign((androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.PartnerCampaign>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a fieldId 0 notification marks bit 0x1. Changes inside the campaign object itself are not
   * observed, since only the field is registered.
   */
  private boolean onChangeViewModelOilCampaign(androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.PartnerCampaign> ViewModelOilCampaign, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    eu.velromex.driver.main.cardoil.start.CardOilStartViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.PartnerCampaign> viewModelOilCampaign = null;
    java.lang.String oilCampaignTitle = null;
    java.lang.String oilCampaignDescription = null;
    eu.velromex.library.repository.model.account.PartnerCampaign oilCampaignGet = null;

    // Any of the three bits re-reads the whole chain. For example, a new campaign sets 0x1, 0x1 &
    // 0x7 is nonzero, get() returns it, and both texts are recomputed from it.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.oilCampaign
        viewModelOilCampaign = viewModel.getOilCampaign();
      }
      // Registering slot 0 here follows the current view model's field and drops the listener on a
      // previous model's field.
      updateRegistration(0, viewModelOilCampaign);


      if (viewModelOilCampaign != null) {
        // read viewModel.oilCampaign.get()
        oilCampaignGet = viewModelOilCampaign.get();
      }


      // If the view model, its field or the campaign is null, both strings stay null and are
      // written as null below.
      if (oilCampaignGet != null) {
        // read viewModel.oilCampaign.get().getTitle()
        oilCampaignTitle = oilCampaignGet.getTitle();
        // read viewModel.oilCampaign.get().getDescription()
        oilCampaignDescription = oilCampaignGet.getDescription();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Title and description are written together because both come from the same campaign read.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, oilCampaignDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, oilCampaignTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.oilCampaign
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
