/*
 * Keeps the phone registration screen in two-way sync with a RegistrationViewModel.
 * executeBindings pushes the view model's observables into the two checkboxes, the phone input and
 * the error text, and four inverse listeners copy user edits back into the same observables. All
 * change tracking goes through the mDirtyFlags bit set: setViewModel, onFieldChange and
 * invalidateAll only set bits and request a rebind, and executeBindings later takes and clears
 * them. Each observable is registered under a fixed slot (0 to 4), so onFieldChange can map a
 * change back to its bit. A click on the continue button reaches the view model through
 * _internalCallbackOnClick.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eu.velromex.driver.R;

/**
 * Implements the click Listener so that clickCallback can route continue button clicks back into
 * this instance.
 */
public class FragmentPhoneRegisterBindingImpl extends FragmentPhoneRegisterBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views listed here take slots 6 to 11 of the bindings array and are found by id. They
        // have no binding expressions. Slots 0 to 5 are filled by mapBindings from layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_number, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.progress_steps, 8);
        sViewsWithIds.put(R.id.layout_phone, 9);
        sViewsWithIds.put(R.id.acceptTermsCondsTv, 10);
        sViewsWithIds.put(R.id.acceptPrivacyPolicyTv, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private androidx.databinding.InverseBindingListener acceptPrivacyPolicyCbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the privacy checkbox changes. It reads the new checked state from the view and
        // writes it into viewModel.acceptPrivacyPolicy, so the model follows the user. Nothing is
        // written if there is no view model or its observable is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.acceptPrivacyPolicy.get()
            //         is viewModel.acceptPrivacyPolicy.set((boolean) callbackArg_0)
            boolean callbackArg_0 = acceptPrivacyPolicyCb.isChecked();
            // localize variables for thread safety
            // viewModel.acceptPrivacyPolicy
            androidx.databinding.ObservableBoolean viewModelAcceptPrivacyPolicy = null;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Setting the observable fires onFieldChange slot 3, which sets bit 0x8. The
                // rebind that follows then hands the same value back to the checkbox.
                viewModelAcceptPrivacyPolicy = viewModel.getAcceptPrivacyPolicy();

                if (viewModelAcceptPrivacyPolicy != null) {
                    // read viewModel.acceptPrivacyPolicy.set((boolean) callbackArg_0)
                    viewModelAcceptPrivacyPolicy.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the privacy listener, but for the terms checkbox and
     * viewModel.acceptTermsConds (slot 0, bit 0x1).
     */
    private androidx.databinding.InverseBindingListener acceptTermsCondsCbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.acceptTermsConds.get()
            //         is viewModel.acceptTermsConds.set((boolean) callbackArg_0)
            boolean callbackArg_0 = acceptTermsCondsCb.isChecked();
            // localize variables for thread safety
            // viewModel.acceptTermsConds
            androidx.databinding.ObservableBoolean viewModelAcceptTermsConds = null;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAcceptTermsConds = viewModel.getAcceptTermsConds();

                if (viewModelAcceptTermsConds != null) {
                    // read viewModel.acceptTermsConds.set((boolean) callbackArg_0)
                    viewModelAcceptTermsConds.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * PhoneEditText decides validity, and this listener copies that verdict into
     * viewModel.isPhoneValid (slot 2). executeBindings also pushes that observable back into the
     * widget through setPhoneValidValue, so both ends stay equal.
     */
    private androidx.databinding.InverseBindingListener phoneNumberisPhoneValidAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isPhoneValid.get()
            //         is viewModel.isPhoneValid.set((boolean) callbackArg_0)
            boolean callbackArg_0 = eu.velromex.driver.ui.widget.PhoneEditText.getIsPhoneValid(phoneNumber);
            // localize variables for thread safety
            // viewModel.isPhoneValid
            androidx.databinding.ObservableBoolean viewModelIsPhoneValid = null;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsPhoneValid = viewModel.isPhoneValid();

                if (viewModelIsPhoneValid != null) {
                    // read viewModel.isPhoneValid.set((boolean) callbackArg_0)
                    viewModelIsPhoneValid.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the number currently shown by PhoneEditText into viewModel.phoneNumber (slot 1). The
     * view model can then read the typed number without touching the view.
     */
    private androidx.databinding.InverseBindingListener phoneNumberphoneNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = eu.velromex.driver.ui.widget.PhoneEditText.getSelectedValue(phoneNumber);
            // localize variables for thread safety
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener
    private final android.view.View.OnClickListener clickCallback;

    /**
     * mapBindings walks the root view and fills a 12-entry array, one entry per slot from 0 to 11.
     * That array is then handed to the private constructor.
     */
    public FragmentPhoneRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches updateRegistration indexes 0 to 4.
        // The casts must follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 5
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (eu.velromex.driver.ui.widget.PhoneEditText) bindings[1]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.acceptPrivacyPolicyCb.setTag(null);
        this.acceptTermsCondsCb.setTag(null);
        this.continueButton.setTag(null);
        this.errTv.setTag(null);
        // The root sits in slot 0 and is not a superclass field, so this class keeps its own
        // reference.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumber.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40, so the first pass reads every observable and installs every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is included in every mask in executeBindings (for
                // example 0x61 = 0x40 | 0x20 | 0x1), so it alone forces a complete pass. It also
                // replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen.
            // Any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted, the same id that setViewModel announces. Any other id
        // returns false and changes nothing.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        // Bit 0x20 is part of all five per-field masks, so the next pass re-reads every observable
        // from the new model. Listeners under 0x40 are not reinstalled, but they read mViewModel
        // when an event occurs, so they follow the new model anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the indexes given to updateRegistration in executeBindings. An
        // unknown slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAcceptTermsConds((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPhoneValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAcceptPrivacyPolicy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAcceptTermsConds(androidx.databinding.ObservableBoolean ViewModelAcceptTermsConds, int fieldId) {
        // ObservableBoolean.set reports changes with BR._all, so ordinary sets land here and mark
        // bit 0x1. Any other fieldId is ignored and returns false.
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneValid(androidx.databinding.ObservableBoolean ViewModelIsPhoneValid, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptPrivacyPolicy(androidx.databinding.ObservableBoolean ViewModelAcceptPrivacyPolicy, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        // Bit 0x10 selects only the errTv update and the errorMessage read in executeBindings.
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // The flags are cleared inside the lock, so a change that arrives while views are
            // being updated sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        boolean viewModelIsPhoneValidGet = false;
        androidx.databinding.ObservableInt viewModelErrorMessage = null;
        androidx.databinding.ObservableBoolean viewModelAcceptPrivacyPolicy = null;
        boolean viewModelAcceptTermsCondsGet = false;
        int viewModelErrorMessageGet = 0;
        androidx.databinding.ObservableBoolean viewModelAcceptTermsConds = null;
        boolean viewModelAcceptPrivacyPolicyGet = false;
        androidx.databinding.ObservableBoolean viewModelIsPhoneValid = null;
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;

        // 0x7f is the union of all seven bits. With none set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is terms (0x1) plus view model (0x20) plus full pass (0x40). With a null view
            // model the observable stays null and the value stays false, so the box is shown
            // unchecked.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptTermsConds
                        viewModelAcceptTermsConds = viewModel.getAcceptTermsConds();
                    }
                    // Registering on every qualifying pass points slot 0 at whatever observable
                    // the current model returns. This is how a replaced model's observables come
                    // to be tracked.
                    updateRegistration(0, viewModelAcceptTermsConds);


                    if (viewModelAcceptTermsConds != null) {
                        // read viewModel.acceptTermsConds.get()
                        viewModelAcceptTermsCondsGet = viewModelAcceptTermsConds.get();
                    }
            }
            // Mask 0x62 is phone number (0x2) plus view model and full pass. If the model or the
            // field is absent, the string stays null.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateRegistration(1, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
            // Mask 0x64 covers isPhoneValid (0x4). If the model or the observable is absent, the
            // value stays false.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPhoneValid
                        viewModelIsPhoneValid = viewModel.isPhoneValid();
                    }
                    updateRegistration(2, viewModelIsPhoneValid);


                    if (viewModelIsPhoneValid != null) {
                        // read viewModel.isPhoneValid.get()
                        viewModelIsPhoneValidGet = viewModelIsPhoneValid.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptPrivacyPolicy
                        viewModelAcceptPrivacyPolicy = viewModel.getAcceptPrivacyPolicy();
                    }
                    updateRegistration(3, viewModelAcceptPrivacyPolicy);


                    if (viewModelAcceptPrivacyPolicy != null) {
                        // read viewModel.acceptPrivacyPolicy.get()
                        viewModelAcceptPrivacyPolicyGet = viewModelAcceptPrivacyPolicy.get();
                    }
            }
            // Mask 0x70 covers errorMessage (0x10). It is an ObservableInt, so the value defaults
            // to 0 when absent.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateRegistration(4, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }
        // Each view update uses the same mask as its read above. A view is touched only when its
        // own source, the model or a full pass is flagged.
        if ((dirtyFlags & 0x68L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.acceptPrivacyPolicyCb, viewModelAcceptPrivacyPolicyGet);
        }
        // Listeners are attached only on a full pass, after invalidateAll. The null
        // OnCheckedChangeListener means each checkbox gets only its inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.acceptPrivacyPolicyCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptPrivacyPolicyCbandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.acceptTermsCondsCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptTermsCondsCbandroidCheckedAttrChanged);
            this.continueButton.setOnClickListener(clickCallback);
            eu.velromex.driver.ui.widget.PhoneEditText.setValidityListener(this.phoneNumber, phoneNumberisPhoneValidAttrChanged);
            eu.velromex.driver.ui.widget.PhoneEditText.setValueListener(this.phoneNumber, phoneNumberphoneNumberAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.acceptTermsCondsCb, viewModelAcceptTermsCondsGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The int goes to TextView.setText(int), which treats it as a string resource id, not
            // as text.
            this.errTv.setText(viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The validity value flows back into the widget, so a model-side change shows in the
            // field.
            eu.velromex.driver.ui.widget.PhoneEditText.setPhoneValidValue(this.phoneNumber, viewModelIsPhoneValidGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The widget receives the model's number, which may be null when there is no model or
            // no field.
            eu.velromex.driver.ui.widget.PhoneEditText.setSelectedValue(this.phoneNumber, viewModelPhoneNumberGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not examined. If there is no view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The view model decides what the continue button does.
            viewModel.onClickNextPhoneFragment();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.acceptTermsConds
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): viewModel.isPhoneValid
        flag 3 (0x8L): viewModel.acceptPrivacyPolicy
        flag 4 (0x10L): viewModel.errorMessage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
