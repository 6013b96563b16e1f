/*
 * Binds the feedback screen to a FeedbackViewModel. errTv's visibility follows errorVisibility,
 * msgEt is two-way bound to feedbackMessage, and a click on sendFeedbackBtn calls
 * onSendFeedbackClick. Dirty bits are 0x1 errorVisibility, 0x2 feedbackMessage, 0x4 view model
 * replaced, and 0x8 full invalidation. setters and observable changes OR in bits, and
 * executeBindings takes and clears them under lock and updates only the affected views. Typing in
 * msgEt writes back into feedbackMessage through the inverse listener.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ID table: all four views carry binding tags and land in slots 0–3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Routes sendFeedbackBtn clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 the ScrollView root, 1 msgEt, 2 errTv, 3 sendFeedbackBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: local id 0 errorVisibility and local id 1 feedbackMessage.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.errTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.msgEt.setTag(null);
        this.sendFeedbackBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        // Sets flags to 0x8, which both masks (0xd and 0xe) include, so the first pass reads both
        // values and attaches the watcher and click listener.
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
        // Only variable id 10 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.main.feedback.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model makes both observables be re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings; returning true requests
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFeedbackMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        // Only a fieldId of 0, which set() reports, marks the bit; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedbackMessage, int fieldId) {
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
        // Copy and clear happen together under lock, so changes arriving mid-pass set fresh bits
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.main.feedback.FeedbackViewModel viewModel = mViewModel;
        int viewModelErrorVisibilityGet = 0;
        java.lang.String viewModelFeedbackMessageGet = null;
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackMessage = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = full invalidation 0x8 | new view model 0x4 | errorVisibility 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read ViewModel.errorVisibility
                    viewModelErrorVisibility = viewModel != null ? viewModel.getErrorVisibility() : null;
                    updateRegistration(0, viewModelErrorVisibility);


                    // With no view model or no observable, the value stays 0, which is
                    // View.VISIBLE, so errTv is shown.
                    if (viewModelErrorVisibility != null) {
                        // read ViewModel.errorVisibility.get()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                    }
            }


            // 0xe = 0x8 | 0x4 | feedbackMessage 0x2.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read ViewModel.feedbackMessage
                    viewModelFeedbackMessage = viewModel != null ? viewModel.getFeedbackMessage() : null;
                    updateRegistration(1, viewModelFeedbackMessage);


                    if (viewModelFeedbackMessage != null) {
                        // read ViewModel.feedbackMessage.get()
                        viewModelFeedbackMessageGet = viewModelFeedbackMessage.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int is used directly as a View visibility constant, e.g. 0 visible, 4 invisible,
            // 8 gone.
            this.errTv.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setText skips the update when the contents are unchanged, so echoing back text the
            // user typed does not reset msgEt.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgEt, viewModelFeedbackMessageGet);
        }
        // Only a full invalidation attaches the text watcher and the click listener, not each
        // value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.msgEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, msgEtandroidTextAttrChanged);
            this.sendFeedbackBtn.setOnClickListener(mCallback5);
        }
    }
    /**
     * Only one click callback exists, so sourceId is not checked. The click calls
     * onSendFeedbackClick on a locally read view model, and does nothing while none is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        eu.velromex.driver.main.feedback.FeedbackViewModel viewModel = mViewModel;
        // viewModel.onSendFeedbackClick()
        boolean viewModelOnSendFeedbackClick = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnSendFeedbackClick = true;
        }
        if (viewModelOnSendFeedbackClick) {
            viewModel.onSendFeedbackClick();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener msgEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher on msgEt. It copies the current text into feedbackMessage,
        // whose set() marks bit 0x2 and triggers a rebind. Without a view model or observable, the
        // text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackMessage.get()
            //         is viewModel.feedbackMessage.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(msgEt);
            // localize variables for thread safety
            // viewModel
            eu.velromex.driver.main.feedback.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.feedbackMessage
            androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackMessage = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Fetched on each change, so writes go to whichever view model is currently set.
                viewModelFeedbackMessage = viewModel.getFeedbackMessage();

                if (viewModelFeedbackMessage != null) {
                    // read viewModel.feedbackMessage.set(...)
                    viewModelFeedbackMessage.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
