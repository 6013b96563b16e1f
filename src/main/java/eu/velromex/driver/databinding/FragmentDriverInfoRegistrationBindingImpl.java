/*
 * Keeps a registration view model's driver-register request and a form of text inputs in step,
 * both ways. executeBindings copies city, email, first name, last name and password from the
 * request into the inputs, and shows the city layout only when the service type is Ride. Five
 * inverse listeners write typed text back through the request's setters whenever an input changes.
 * All work is driven by mDirtyFlags, guarded by synchronized(this): setViewModel raises 0x1,
 * invalidateAll sets 0x2, and executeBindings takes a snapshot of the flags, clears them and acts
 * on the bits it saw.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentDriverInfoRegistrationBindingImpl extends FragmentDriverInfoRegistrationBinding  {

    /**
     * Null because the layout includes no other layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 8 to 17 of the array that mapBindings fills. Slots 0 to 7
        // are the root and the views carrying binding expressions, which mapBindings finds by
        // their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_number, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.progress_steps, 10);
        sViewsWithIds.put(R.id.input_scroll, 11);
        sViewsWithIds.put(R.id.first_name_layout, 12);
        sViewsWithIds.put(R.id.last_name_layout, 13);
        sViewsWithIds.put(R.id.email_layout, 14);
        sViewsWithIds.put(R.id.password_layout, 15);
        sViewsWithIds.put(R.id.password_confirm_layout, 16);
        sViewsWithIds.put(R.id.continue_button, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse of viewModel.driverRegister.city
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCity);
            // Reads mViewModel when the change happens, not when the listener was attached, so a
            // later setViewModel is followed without re-attaching the watcher.
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = viewModel.getDriverRegister();
                if (viewModelRegister != null) {
                    viewModelRegister.setCity(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the city listener, writing the email input's text into the request's email.
     */
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse of viewModel.driverRegister.email
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = viewModel.getDriverRegister();
                if (viewModelRegister != null) {
                    viewModelRegister.setEmail(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern, writing the first-name input's text into the request's first name.
     */
    private androidx.databinding.InverseBindingListener inputFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse of viewModel.driverRegister.firstName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputFirstName);
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = viewModel.getDriverRegister();
                if (viewModelRegister != null) {
                    viewModelRegister.setFirstName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern, writing the last-name input's text into the request's last name.
     */
    private androidx.databinding.InverseBindingListener inputLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse of viewModel.driverRegister.lastName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputLastName);
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = viewModel.getDriverRegister();
                if (viewModelRegister != null) {
                    viewModelRegister.setLastName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern, writing the password input's text into the request's password. The confirm
     * input gets no such listener, so its text is never written back.
     */
    private androidx.databinding.InverseBindingListener inputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse of viewModel.driverRegister.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = viewModel.getDriverRegister();
                if (viewModelRegister != null) {
                    viewModelRegister.setPassword(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree once and fills an array of 18 slots (0 to 17), using
     * sViewsWithIds for the id-matched views.
     */
    public FragmentDriverInfoRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 means no observable fields are tracked, which is why onFieldChange always returns
     * false. The casts must follow the superclass constructor's parameter order slot for slot, or
     * a ClassCastException is thrown at inflation.
     */
    private FragmentDriverInfoRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ScrollView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags the layout used to mark bound views, so that app code reading view tags
        // does not see those markers.
        this.cityLayout.setTag(null);
        this.inputCity.setTag(null);
        this.inputEmail.setTag(null);
        this.inputFirstName.setTag(null);
        this.inputLastName.setTag(null);
        this.inputPassword.setTag(null);
        this.inputPasswordConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        // Schedules the first bind pass. Because invalidateAll sets 0x2, that pass fills the
        // inputs and also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2. That one bit is
                // enough, because executeBindings tests 0x3 for values and 0x2 for watchers, so
                // both parts run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first bind, since the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the generated id of the viewModel variable. Any other id leaves the binding
        // unchanged and returns false, so the caller learns the variable is not part of this
        // layout.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises only 0x1, which makes the next pass re-read every value, but the watchers are not
     * attached again.
     */
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock. A setViewModel call that lands during this
        // pass raises its bit again and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRegisterEmail = null;
        int viewModelRegisterServiceTypeRidePhoneViewGONEViewVISIBLE = 0;
        java.lang.String viewModelRegisterCity = null;
        eu.velromex.library.repository.model.account.DriverServiceType viewModelRegisterServiceType = null;
        java.lang.String viewModelRegisterFirstName = null;
        java.lang.String viewModelRegisterPassword = null;
        java.lang.String viewModelRegisterLastName = null;
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelRegister = null;

        // True for either 0x1 or 0x2. For example, a snapshot of 0x1 after setViewModel passes
        // this mask but not the 0x2 watcher test below.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the view model or its request is null, all strings stay null and the service
                // type stays null. That compares unequal to Ride, so the city layout becomes GONE.
                if (viewModel != null) {
                    // read viewModel.getDriverRegister()
                    viewModelRegister = viewModel.getDriverRegister();
                }


                if (viewModelRegister != null) {
                    // read viewModel.driverRegister.email
                    viewModelRegisterEmail = viewModelRegister.getEmail();
                    // read viewModel.driverRegister.city
                    viewModelRegisterCity = viewModelRegister.getCity();
                    // read viewModel.driverRegister.serviceType
                    viewModelRegisterServiceType = viewModelRegister.getServiceType();
                    // read viewModel.driverRegister.firstName
                    viewModelRegisterFirstName = viewModelRegister.getFirstName();
                    // read viewModel.driverRegister.password
                    viewModelRegisterPassword = viewModelRegister.getPassword();
                    // read viewModel.driverRegister.lastName
                    viewModelRegisterLastName = viewModelRegister.getLastName();
                }


                // read viewModel.driverRegister.serviceType == eu.velromex.library.repository.model.account.DriverServiceType.Ride
                boolean viewModelRegisterServiceTypeRide = (viewModelRegisterServiceType) == (eu.velromex.library.repository.model.account.DriverServiceType.Ride);
            // Records the outcome in the local copy only: 0x8 for Ride, 0x4 otherwise. mDirtyFlags
            // is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRegisterServiceTypeRide) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.driverRegister.serviceType == eu.velromex.library.repository.model.account.DriverServiceType.Ride ? View.VISIBLE : View.GONE
                viewModelRegisterServiceTypeRidePhoneViewGONEViewVISIBLE = ((viewModelRegisterServiceTypeRide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a service type of Ride gives View.VISIBLE; any other value, or null,
            // gives View.GONE.
            this.cityLayout.setVisibility(viewModelRegisterServiceTypeRidePhoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCity, viewModelRegisterCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelRegisterEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFirstName, viewModelRegisterFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLastName, viewModelRegisterLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, viewModelRegisterPassword);
            // Both password inputs receive the same request password, so after each pass the
            // confirm field shows the stored password.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPasswordConfirm, viewModelRegisterPassword);
        }
        // Only a full invalidation (the constructor or invalidateAll) attaches the watchers.
        // Attaching the same listener again replaces the previous watcher rather than stacking a
        // second one.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.driverRegister.serviceType == eu.velromex.library.repository.model.account.DriverServiceType.Ride ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.driverRegister.serviceType == eu.velromex.library.repository.model.account.DriverServiceType.Ride ? View.VISIBLE : View.GONE
    flag mapping end*/
}
