/*
 * Implements the terms binding by tying two LiveData<Boolean> fields of the view model to three
 * view properties. canAcceptTerms drives the next button's enabled state and the checkbox's alpha,
 * and together with termsBtnEnabled it decides whether the checkbox is enabled. Bits 0x1 and 0x2
 * in mDirtyFlags record changes to those LiveData, 0x4 a new view model and 0x8 invalidateAll.
 * executeBindings takes and clears them under the lock and recomputes the properties.
 * termsBtnEnabled is read and observed only while canAcceptTerms is true, since the checkbox
 * cannot be enabled otherwise.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentTermsAndConditionsBindingImpl extends FragmentTermsAndConditionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 2 hold the root ConstraintLayout, agreeCb and nextButton. They are not
        // listed here, and they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.fragment_toolbar, 4);
        sViewsWithIds.put(R.id.closeFb, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.shadow2, 7);
        sViewsWithIds.put(R.id.shadow, 8);
        sViewsWithIds.put(R.id.bottomSheet, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indexes 0 to 9, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 for canAcceptTerms and slot 1 for termsBtnEnabled, as
        // dispatched in onFieldChange.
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
        this.agreeCb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which passes both the 0xf and 0xd masks, so the first executeBindings
        // applies all three view properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 10 is the id announced by notifyPropertyChanged in setViewModel; any other id is
        // rejected with false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.termsconditions.TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.main.termsconditions.TermsAndConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls under both the 0xf and 0xd masks, so a new model refreshes the
            // checkbox and button state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanAcceptTerms((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTermsBtnEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanAcceptTerms(androidx.lifecycle.MutableLiveData<Boolean> ViewModelCanAcceptTerms, int fieldId) {
        // Only fieldId 0, a change of the LiveData as a whole, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTermsBtnEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelTermsBtnEnabled, int fieldId) {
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
            // Copying then zeroing under the lock lets changes made during the view updates set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanAcceptTermsGetValue = false;
        eu.velromex.driver.main.termsconditions.TermsAndConditionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelTermsBtnEnabled = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelCanAcceptTerms = null;
        Boolean viewModelCanAcceptTerms_Value = null;
        Boolean viewModelTermsBtnEnabled_Value = null;
        boolean viewModelTermsBtnEnabledGetValue = false;
        float viewModelCanAcceptTermsAlpha = 0.0f;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.canAcceptTerms
                    viewModelCanAcceptTerms = viewModel.getCanAcceptTerms();
                }
                // Called even with null, so replacing or clearing the view model moves or removes
                // the observer on canAcceptTerms.
                updateLiveDataRegistration(0, viewModelCanAcceptTerms);


                if (viewModelCanAcceptTerms != null) {
                    // read viewModel.canAcceptTerms.getValue()
                    viewModelCanAcceptTerms_Value = viewModelCanAcceptTerms.getValue();
                }

                // read safeUnbox(viewModel.canAcceptTerms.getValue())
                viewModelCanAcceptTermsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAcceptTerms_Value);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCanAcceptTermsGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xd is 0x1, 0x4 and 0x8: a canAcceptTerms change, a new model or a full refresh. A
            // termsBtnEnabled change alone (0x2) misses this mask and leaves the alpha and next
            // button untouched.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCanAcceptTermsGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
                viewModelCanAcceptTermsAlpha = ((viewModelCanAcceptTermsGetValue) ? (1.0f) : (0.5f));
        }

        // Bit 0x20 is set above only when canAcceptTerms is true, so termsBtnEnabled is read and
        // observed only then; otherwise its value stays false.
        if ((dirtyFlags & 0x20L) != 0) {


                if (viewModel != null) {
                    // read viewModel.termsBtnEnabled
                    viewModelTermsBtnEnabled = viewModel.getTermsBtnEnabled();
                }
                updateLiveDataRegistration(1, viewModelTermsBtnEnabled);


                if (viewModelTermsBtnEnabled != null) {
                    // read viewModel.termsBtnEnabled.getValue()
                    viewModelTermsBtnEnabled_Value = viewModelTermsBtnEnabled.getValue();
                }

                // read safeUnbox(viewModel.termsBtnEnabled.getValue())
                viewModelTermsBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsBtnEnabled_Value);
        }

        boolean viewModelCanAcceptTermsViewModelTermsBtnEnabledGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: canAcceptTerms true with termsBtnEnabled false gives false. canAcceptTerms
            // false gives false without consulting termsBtnEnabled. Only both true gives true.
            if(viewModelCanAcceptTermsGetValue) {
                    viewModelCanAcceptTermsViewModelTermsBtnEnabledGetValue = viewModelTermsBtnEnabledGetValue;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha needs API level 11, so the alpha is applied only when the device's API
            // level reaches it.
            if (getBuildSdkInt() >= 11) {

                    this.agreeCb.setAlpha(viewModelCanAcceptTermsAlpha);
            }
            // The next button follows canAcceptTerms alone, whatever termsBtnEnabled holds.
            this.nextButton.setEnabled(viewModelCanAcceptTermsGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit, including a termsBtnEnabled change (0x2) that skips the block
            // above.
            this.agreeCb.setEnabled(viewModelCanAcceptTermsViewModelTermsBtnEnabledGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canAcceptTerms
        flag 1 (0x2L): viewModel.termsBtnEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.canAcceptTerms.getValue()) ? safeUnbox(viewModel.termsBtnEnabled.getValue()) : false
        flag 5 (0x20L): safeUnbox(viewModel.canAcceptTerms.getValue()) ? safeUnbox(viewModel.termsBtnEnabled.getValue()) : false
        flag 6 (0x40L): safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
        flag 7 (0x80L): safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
    flag mapping end*/
}
