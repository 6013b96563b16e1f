/*
 * Keeps the two password fields in step with the view model's driver-register password.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits, pushes the password into both fields, and attaches the text
 * watcher only after a full invalidation. Edits in the first field flow back through
 * inputPasswordandroidTextAttrChanged into the same password, while the confirm field is only
 * written to. No observable fields are registered, so changes made inside the view model appear
 * only after another setViewModel or invalidateAll.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentChangePassBindingImpl extends FragmentChangePassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 9 of the bindings array; slots 0 to 2 (root and the two text
     * inputs) are found through their binding tags, which is why the constructor clears those
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.step_number, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.progress_steps, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.password_layout, 7);
        sViewsWithIds.put(R.id.password_confirm_layout, 8);
        sViewsWithIds.put(R.id.continue_button, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Reads mViewModel at the moment of each edit, so the one watcher attached at first bind
        // keeps writing to whichever view model is current; if the view model or its driver
        // register is null, the typed text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.driverRegister.password
            //         is viewModel.getDriverRegister().setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.driverRegister != null
            boolean viewModelDriverRegisterJavaLangObjectNull = false;
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel.driverRegister
            eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelDriverRegister = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDriverRegister = viewModel.getDriverRegister();

                viewModelDriverRegisterJavaLangObjectNull = (viewModelDriverRegister) != (null);
                if (viewModelDriverRegisterJavaLangObjectNull) {




                    viewModelDriverRegister.setPassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentChangePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 through 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.inputPassword.setTag(null);
        this.inputPasswordConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is replaced; 0x2 alone still passes
                // both the 0x3 text mask and the 0x2 watcher check in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 10, the view model, is accepted; any other id returns false and leaves
        // the binding unchanged.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit, so the next pass resets the text but does not attach
            // the watcher again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setViewModel arriving while a pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/ key name on ViewModel
        java.lang.String viewModelDriverRegisterPassword = null;
        // localize variables for thread safety
        // viewModel == null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.driverRegister != null
        boolean viewModelDriverRegisterJavaLangObjectNull = false;
        // viewModel
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        // viewModel.driverRegister
        eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelDriverRegister = null;

        if ((dirtyFlags & 0x3L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) == (null);
            if (viewModelJavaLangObjectNull) {
            }
            else {


                viewModelDriverRegister = viewModel.getDriverRegister();

                viewModelDriverRegisterJavaLangObjectNull = (viewModelDriverRegister) == (null);
                if (viewModelDriverRegisterJavaLangObjectNull) {
                }
                else {





                    viewModelDriverRegisterPassword = viewModelDriverRegister.getPassword();
                }
            }
        }
        // Both fields receive the same value; for example, flags 0x1 with a null view model leave
        // the password null, so both fields are emptied.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, viewModelDriverRegisterPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPasswordConfirm, viewModelDriverRegisterPassword);
        }
        // Runs only after invalidateAll; the adapter skips text that has not changed, so the
        // listener writing the field's own text back does not start a loop.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
