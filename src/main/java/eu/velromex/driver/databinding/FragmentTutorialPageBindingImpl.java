/*
 * Concrete binding that shows a TutorialPageViewModel's liveTitle and liveBody strings in the
 * title and body TextViews. Observers on the two LiveData objects and setViewModel set bits in
 * mDirtyFlags: 0x1 title, 0x2 body, 0x4 viewModel, 0x8 all. executeBindings takes those bits under
 * the lock and updates only the texts whose inputs changed.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTutorialPageBindingImpl extends FragmentTutorialPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views. All three views are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTutorialPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root ConstraintLayout, 1 for title and 2 for body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for liveTitle and 1 for liveBody. bindings[2] goes to
        // body and bindings[1] to title, in the superclass parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.body.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both 0xd and 0xe, so both texts are re-read on the next pass.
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
        // 10 is the variable id accepted for viewModel. Other ids change nothing and return false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.flavorpicker.details.TutorialPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.flavorpicker.details.TutorialPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks. A new view model re-reads both LiveData objects and moves
            // the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is liveTitle and 1 is
        // liveBody.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveBody((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveTitle, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with fieldId 0. Other ids are ignored and no rebind is
            // scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLiveBody(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveBody, int fieldId) {
        switch (fieldId) {
            // Marks bit 0x2, which only mask 0xe (the body text) reacts to.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives mid-bind is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveTitleGetValue1 = null;
        java.lang.String viewModelLiveBodyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveBody = null;
        java.lang.String viewModelLiveTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveTitle = null;
        eu.velromex.driver.flavorpicker.details.TutorialPageViewModel viewModel = mViewModel;

        // 0xf is any of the four bits. With none set, both texts are left unchanged.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is title, viewModel or all. Example: if only body changed, the dirty bits are
            // 0x2, and 0x2 & 0xd is 0, so the title is neither re-read nor re-set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveTitle
                        viewModelLiveTitle = viewModel.getLiveTitle();
                    }
                    // The observer only receives changes once a lifecycle owner is set on the
                    // binding. With a null viewModel, null is passed and any earlier observer in
                    // slot 0 is removed.
                    updateLiveDataRegistration(0, viewModelLiveTitle);


                    // A null LiveData or a null value leaves the title text null.
                    if (viewModelLiveTitle != null) {
                        // read viewModel.liveTitle.getValue()
                        viewModelLiveTitleGetValue1 = viewModelLiveTitle.getValue();
                    }
                    viewModelLiveTitleGetValue = viewModelLiveTitleGetValue1;
            }
            // 0xe is body, viewModel or all. It mirrors the title branch with slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveBody
                        viewModelLiveBody = viewModel.getLiveBody();
                    }
                    updateLiveDataRegistration(1, viewModelLiveBody);


                    if (viewModelLiveBody != null) {
                        // read viewModel.liveBody.getValue()
                        viewModelLiveBodyGetValue = viewModelLiveBody.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText only changes the view when the new text differs from
            // what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelLiveBodyGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLiveTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
