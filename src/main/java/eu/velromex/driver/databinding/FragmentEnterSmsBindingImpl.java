/*
 * Binds an SMS-code entry screen to a RegistrationViewModel. Four EditTexts are two-way bound to
 * smsCode1–4, errTv shows errorMessage as a string resource, and resendTv's text and enabled state
 * follow secondsLeft, with a click on it calling requestDriverSms. Replacing the view model, or
 * changing one of its observables, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags, re-reads only the values whose bits are set, and pushes
 * them into the views. Text typed into a digit field flows back through its inverse listener into
 * the matching observable, which marks its own bit dirty again.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

/**
 * Bit layout of mDirtyFlags: 0x1 secondsLeft, 0x2 smsCode2, 0x4 smsCode1, 0x8 smsCode4, 0x10
 * smsCode3, 0x20 errorMessage, 0x40 view model replaced, and 0x80 full invalidation. Bits 0x100
 * and 0x200 exist only in the local copy inside executeBindings, where they record which resend
 * text branch applies.
 */
public class FragmentEnterSmsBindingImpl extends FragmentEnterSmsBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by ID. This table puts them in slots 7–11 of the
        // bindings array, after the tagged views in slots 0–6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_number, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.progress_steps, 9);
        sViewsWithIds.put(R.id.layout_sms, 10);
        sViewsWithIds.put(R.id.digitsLayout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Routes resendTv clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEnterSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 12 views indexed as
        // described by the tags and sViewsWithIds, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEnterSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots (local ids 0–5) used by updateRegistration and
        // onFieldChange. The casts must match the slot each view was mapped to, e.g. errTv is slot
        // 5 and resendTv slot 6.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Lookup by tag is finished, so the bound views' tags are cleared; setRootTag then records
        // this binding on the root view.
        this.digit1Et.setTag(null);
        this.digit2Et.setTag(null);
        this.digit3Et.setTag(null);
        this.digit4Et.setTag(null);
        this.errTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial flags with 0x80. Every mask tested in executeBindings
        // includes 0x80, so the first pass reads every value and also attaches the text watchers
        // and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits are replaced by the single
                // full-invalidation bit, which already covers them all.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock that setters and executeBindings use on mDirtyFlags,
        // so it sees a consistent value.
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
        // 10 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was not applied.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every observable mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new
     * view model makes all six observables be re-read and re-registered on the next pass.
     */
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 0 secondsLeft, 1
        // smsCode2, 2 smsCode1, 3 smsCode4, 4 smsCode3, 5 errorMessage. The order is not numeric
        // by digit, so keep both places in step when editing. Returning true asks the base class
        // to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondsLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSmsCode4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSmsCode3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondsLeft(androidx.databinding.ObservableInt ViewModelSecondsLeft, int fieldId) {
        // A fieldId of 0 is what a plain set() on an ObservableInt or ObservableField reports.
        // Only that case marks the bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode2(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode1(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode4(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode3(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while this pass
        // runs sets a fresh bit and triggers another rebind instead of being wiped by a later
        // clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        int viewModelSecondsLeftGet = 0;
        java.lang.String viewModelSmsCode2Get = null;
        boolean secondsLeftGreaterZero = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode1 = null;
        androidx.databinding.ObservableInt viewModelErrorMessage = null;
        boolean viewModelSecondsLeftGetZero = false;
        java.lang.String resendTvAndroidStringResendSmsSecondsResendTvAndroidStringResendSmsViewModelSecondsLeftGetResources = null;
        java.lang.String viewModelSmsCode3Get = null;
        java.lang.String viewModelSmsCode4Get = null;
        androidx.databinding.ObservableInt viewModelSecondsLeft = null;
        java.lang.String viewModelSmsCode1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode2 = null;
        java.lang.String resendTvAndroidStringResendSms = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode4 = null;
        int viewModelErrorMessageGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode3 = null;

        // 0xff covers the eight input bits; when none is set, no observable is read and the locals
        // keep their defaults.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = full invalidation 0x80 | new view model 0x40 | secondsLeft 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read ViewModel.secondsLeft
                    viewModelSecondsLeft = viewModel != null ? viewModel.getSecondsLeft() : null;
                    // Registering at local id 0 attaches a listener to the current observable, so
                    // its later set() calls reach onFieldChange as case 0.
                    updateRegistration(0, viewModelSecondsLeft);


                    // With no view model or no observable, the value stays 0. The resend view is
                    // then enabled and shows the plain resend_sms text.
                    if (viewModelSecondsLeft != null) {
                        // read ViewModel.secondsLeft.get()
                        viewModelSecondsLeftGet = viewModelSecondsLeft.get();
                    }


                    // read ViewModel.secondsLeft.get() == 0
                    viewModelSecondsLeftGetZero = (viewModelSecondsLeftGet) == (0);
                    // read ViewModel.secondsLeft.get() > 0
                    secondsLeftGreaterZero = (viewModelSecondsLeftGet) > (0);
                // Records the text branch in the local flags: 0x200 when the countdown is
                // positive, otherwise 0x100. For example, secondsLeft 45 gives 0x200, and 0 or −1
                // gives 0x100.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(secondsLeftGreaterZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }


            // 0xc2 = 0x80 | 0x40 | smsCode2 bit 0x2; registered as local id 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read ViewModel.smsCode2
                    viewModelSmsCode2 = viewModel != null ? viewModel.getSmsCode2() : null;
                    updateRegistration(1, viewModelSmsCode2);


                    if (viewModelSmsCode2 != null) {
                        // read ViewModel.smsCode2.get()
                        viewModelSmsCode2Get = viewModelSmsCode2.get();
                    }
            }


            // 0xc4 = 0x80 | 0x40 | smsCode1 bit 0x4; registered as local id 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read ViewModel.smsCode1
                    viewModelSmsCode1 = viewModel != null ? viewModel.getSmsCode1() : null;
                    updateRegistration(2, viewModelSmsCode1);


                    if (viewModelSmsCode1 != null) {
                        // read ViewModel.smsCode1.get()
                        viewModelSmsCode1Get = viewModelSmsCode1.get();
                    }
            }


            // 0xc8 = 0x80 | 0x40 | smsCode4 bit 0x8; registered as local id 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read ViewModel.smsCode4
                    viewModelSmsCode4 = viewModel != null ? viewModel.getSmsCode4() : null;
                    updateRegistration(3, viewModelSmsCode4);


                    if (viewModelSmsCode4 != null) {
                        // read ViewModel.smsCode4.get()
                        viewModelSmsCode4Get = viewModelSmsCode4.get();
                    }
            }


            // 0xd0 = 0x80 | 0x40 | smsCode3 bit 0x10; registered as local id 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read ViewModel.smsCode3
                    viewModelSmsCode3 = viewModel != null ? viewModel.getSmsCode3() : null;
                    updateRegistration(4, viewModelSmsCode3);


                    if (viewModelSmsCode3 != null) {
                        // read ViewModel.smsCode3.get()
                        viewModelSmsCode3Get = viewModelSmsCode3.get();
                    }
            }


            // 0xe0 = 0x80 | 0x40 | errorMessage bit 0x20; registered as local id 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read ViewModel.errorMessage
                    viewModelErrorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
                    updateRegistration(5, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read ViewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }

        // The formatted countdown string is built only on the positive branch. For example,
        // secondsLeft 45 formats resend_sms_seconds with 45, using resendTv's resources.
        if ((dirtyFlags & 0x200L) != 0) {

                // read String.format(@string/resend_sms_seconds, ViewModel.secondsLeft.get())
                resendTvAndroidStringResendSmsSecondsResendTvAndroidStringResendSmsViewModelSecondsLeftGetResources = java.lang.String.format(resendTv.getResources().getString(R.string.resend_sms_seconds), viewModelSecondsLeftGet);
        }
        // Picks the resend text in the same condition that read secondsLeft. A positive count uses
        // the formatted string from above; 0 or below uses resend_sms.
        if ((dirtyFlags & 0xc1L) != 0) {

                // read ViewModel.secondsLeft.get() > 0 ? @string/resend_sms_seconds : @string/resend_sms
                resendTvAndroidStringResendSms = ((secondsLeftGreaterZero) ? (resendTvAndroidStringResendSmsSecondsResendTvAndroidStringResendSmsViewModelSecondsLeftGetResources) : (resendTv.getResources().getString(R.string.resend_sms)));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current one. Writing back a value the user just typed therefore does not
            // reset the field or loop with the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit1Et, viewModelSmsCode1Get);
        }
        // Bit 0x80 is set only by invalidateAll, so the watchers and the click listener are
        // attached once per full invalidation, not on every value change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit1Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit1EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit2Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit2EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit3Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit3EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit4Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit4EtandroidTextAttrChanged);
            this.resendTv.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit2Et, viewModelSmsCode2Get);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit3Et, viewModelSmsCode3Get);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit4Et, viewModelSmsCode4Get);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The int is passed to TextView.setText(int), so errorMessage must hold a string
            // resource ID.
            this.errTv.setText(viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Enabled only when the countdown is exactly 0. A positive count disables the view,
            // and so does a negative one, even though it shows the plain resend text.
            this.resendTv.setEnabled(viewModelSecondsLeftGetZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendTv, resendTvAndroidStringResendSms);
        }
    }
    /**
     * Only one click callback exists, so sourceId is not checked. The click calls requestDriverSms
     * on the view model read once into a local; with no view model set, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.requestDriverSms()
        boolean viewModelRequestDriverSms = false;



        // The null check is made on the local copy, so a concurrent setViewModel(null) cannot
        // clear it between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelRequestDriverSms = true;
        }
        if (viewModelRequestDriverSms) {
            viewModel.requestDriverSms();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener digit1EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher attached to digit1Et. It copies the field's current text into
        // smsCode1, whose set() marks bit 0x4 and schedules a rebind that writes the same text
        // back, which setText skips. With no view model or no observable, the typed text stays
        // only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode1.get()
            //         is viewModel.smsCode1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit1Et);
            // localize variables for thread safety
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel.smsCode1
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The observable is fetched again at each change, so an edit after setViewModel
                // goes to the current view model's field.
                viewModelSmsCode1 = viewModel.getSmsCode1();

                if (viewModelSmsCode1 != null) {
                    // read viewModel.smsCode1.set(...)
                    viewModelSmsCode1.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same flow as for digit1Et: the text of digit2Et goes into smsCode2, whose set() marks bit
     * 0x2 (local id 1).
     */
    private androidx.databinding.InverseBindingListener digit2EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode2.get()
            //         is viewModel.smsCode2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit2Et);
            // localize variables for thread safety
            // viewModel.smsCode2
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Looked up on each change, so writes follow whichever view model is currently
                // set.
                viewModelSmsCode2 = viewModel.getSmsCode2();

                if (viewModelSmsCode2 != null) {
                    // read viewModel.smsCode2.set(...)
                    viewModelSmsCode2.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same flow for digit3Et: the text goes into smsCode3, whose set() marks bit 0x10 (local id
     * 4).
     */
    private androidx.databinding.InverseBindingListener digit3EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode3.get()
            //         is viewModel.smsCode3.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit3Et);
            // localize variables for thread safety
            // viewModel.smsCode3
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode3 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Looked up on each change, so writes follow whichever view model is currently
                // set.
                viewModelSmsCode3 = viewModel.getSmsCode3();

                if (viewModelSmsCode3 != null) {
                    // read viewModel.smsCode3.set(...)
                    viewModelSmsCode3.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same flow for digit4Et: the text goes into smsCode4, whose set() marks bit 0x8 (local id 3).
     */
    private androidx.databinding.InverseBindingListener digit4EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode4.get()
            //         is viewModel.smsCode4.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit4Et);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel.smsCode4
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode4 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Looked up on each change, so writes follow whichever view model is currently
                // set.
                viewModelSmsCode4 = viewModel.getSmsCode4();

                if (viewModelSmsCode4 != null) {
                    // read viewModel.smsCode4.set(...)
                    viewModelSmsCode4.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
