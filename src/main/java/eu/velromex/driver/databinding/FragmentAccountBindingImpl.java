/*
 * Binds the account screen: the first name, last name, phone and email inputs show fields of the
 * DriverModel held in the view model's driverAccount ObservableField. setViewModel and a change of
 * driverAccount each set a dirty bit and request a rebind. executeBindings then takes and clears
 * the bits under the lock, reads the model, moves the slot 0 listener onto the current observable
 * and writes the four texts. The binding is one way: typing into the inputs does not write back to
 * the model.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Shows the driver's name, phone and email from viewModel.driverAccount. The other views are only
 * located; the fragment fills and handles them.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the four bound inputs, found by their tags. The views below have an id
        // but no binding expression and take slots 5 to 24.
        sViewsWithIds = new SparseIntArray();
        // Each number must match the index the constructor casts from; for example avatarIv at 5
        // becomes the first view passed to the base class.
        sViewsWithIds.put(R.id.avatarIv, 5);
        sViewsWithIds.put(R.id.first_name_layout, 6);
        sViewsWithIds.put(R.id.last_name_layout, 7);
        sViewsWithIds.put(R.id.phone_layout, 8);
        sViewsWithIds.put(R.id.email_layout, 9);
        sViewsWithIds.put(R.id.separator1, 10);
        sViewsWithIds.put(R.id.vehicle_model_layout, 11);
        sViewsWithIds.put(R.id.inputVehicleModel, 12);
        sViewsWithIds.put(R.id.vehicle_plate_layout, 13);
        sViewsWithIds.put(R.id.inputVehiclePlate, 14);
        sViewsWithIds.put(R.id.vehicle_number_layout, 15);
        sViewsWithIds.put(R.id.inputVehicleNumber, 16);
        sViewsWithIds.put(R.id.vehicle_tariff_layout, 17);
        sViewsWithIds.put(R.id.inputVehicleTariff, 18);
        sViewsWithIds.put(R.id.change_vehicle_button, 19);
        sViewsWithIds.put(R.id.change_dispatch_button, 20);
        sViewsWithIds.put(R.id.separator2, 21);
        sViewsWithIds.put(R.id.documents_layout, 22);
        sViewsWithIds.put(R.id.btnDocuments, 23);
        sViewsWithIds.put(R.id.space, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills an array of 25 slots, which the private constructor
     * consumes.
     */
    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root, four bound inputs and twenty id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The base parameters go in alphabetical order of field name, so slot indices jump around:
     * inputEmail comes from slot 4 while inputFirstName comes from slot 1.
     */
    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes viewModel.driverAccount.
        super(bindingComponent, root, 1
            , (eu.velromex.library.widget.ProfilePictureUploadButton) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            );
        // The tags on the four inputs only let mapBindings find them; they are cleared once the
        // views are held.
        this.inputEmail.setTag(null);
        this.inputFirstName.setTag(null);
        this.inputLastName.setTag(null);
        this.inputPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which fills the inputs once a view model is set and clears them
        // while there is none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, inside the 0x7 mask below.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules the pass rather than running it, so several changes in a row end
        // in one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 left by the constructor, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the viewModel variable id. Any other id is reported back as not set.
        if (10 == variableId) {
            // A value that is not an AccountViewModel throws ClassCastException here; null is
            // accepted and clears the inputs on the next pass.
            setViewModel((eu.velromex.driver.main.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.account.AccountViewModel ViewModel) {
        // The model is stored before the 0x2 bit is set, so the pass that bit starts reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new model, so driverAccount is read and registered again.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change callbacks on this binding that the viewModel variable, id 10,
        // changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other id returns false and asks
                // for no rebind.
                return onChangeViewModelDriverAccount((androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.DriverModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, sets bit 0x1.
     */
    private boolean onChangeViewModelDriverAccount(androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.DriverModel> ViewModelDriverAccount, int fieldId) {
        // Returning true tells the base class a rebind is needed; returning false leaves the
        // binding as it is.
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.account.DriverModel> viewModelDriverAccount = null;
        eu.velromex.library.repository.model.account.DriverModel viewModelDriverAccountGet = null;
        java.lang.String viewModelDriverAccountFirstName = null;
        java.lang.String viewModelDriverAccountLastName = null;
        java.lang.String viewModelDriverAccountPhone = null;
        java.lang.String viewModelDriverAccountEmail = null;
        // Read once into a local, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        eu.velromex.driver.main.account.AccountViewModel viewModel = mViewModel;

        // 0x7 covers a driverAccount change (0x1), a model change (0x2) and a full invalidate
        // (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.driverAccount
                    viewModelDriverAccount = viewModel.getDriverAccount();
                }
                // Runs even with a null observable, so a removed driverAccount stops being
                // watched, and a replaced one moves the slot 0 listener to the new field.
                updateRegistration(0, viewModelDriverAccount);


                if (viewModelDriverAccount != null) {
                    // read viewModel.driverAccount.get()
                    viewModelDriverAccountGet = viewModelDriverAccount.get();
                }


                // A null model or account leaves every text null, which clears the inputs.
                if (viewModelDriverAccountGet != null) {
                    // read viewModel.driverAccount.get().firstName
                    viewModelDriverAccountFirstName = viewModelDriverAccountGet.getFirstName();
                    // read viewModel.driverAccount.get().lastName
                    viewModelDriverAccountLastName = viewModelDriverAccountGet.getLastName();
                    // read viewModel.driverAccount.get().phone
                    viewModelDriverAccountPhone = viewModelDriverAccountGet.getPhone();
                    // read viewModel.driverAccount.get().email
                    viewModelDriverAccountEmail = viewModelDriverAccountGet.getEmail();
                }
        }
        // Example: driverAccount.set leaves dirtyFlags at 0x1, 0x1 & 0x7 is nonzero, so the model
        // is read above and all four texts are rewritten together here.
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips the write when the shown text already equals the new value; a null
            // value leaves the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelDriverAccountEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFirstName, viewModelDriverAccountFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLastName, viewModelDriverAccountLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelDriverAccountPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.driverAccount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
