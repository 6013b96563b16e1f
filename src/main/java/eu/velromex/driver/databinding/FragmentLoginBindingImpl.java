/*
 * Connects the login layout to a RegistrationViewModel through a two-way binding of the password
 * field with viewModel.driverRegister.password and click handling for the forgot-password and
 * continue buttons. Text flows into the field in executeBindings, after the model is set or
 * everything is invalidated. Edits flow back through the InverseBindingListener. Clicks pass
 * through two OnClickListener wrappers with source ids 1 and 2 into _internalCallbackOnClick,
 * which calls forgotPass or driverLogin. No observable slots are registered, so a password changed
 * inside the model reaches the field only on the next rebind.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Only views without binding expressions are listed; the input field and the two buttons,
        // slots 1 to 3, are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_number, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.progress_steps, 6);
        sViewsWithIds.put(R.id.layout_phone, 7);
        sViewsWithIds.put(R.id.password_layout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Runs on each user edit: it reads the field's text and stores it in driverRegister. If the
     * view model or its driverRegister is null, the edit is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener inputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.driverRegister.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPassword);
            // localize variables for thread safety
            // viewModel
            eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
            // viewModel.driverRegister
            eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelDriverRegister = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelDriverRegister = viewModel.getDriverRegister();

                viewModelJavaLangObjectNull = (viewModelDriverRegister) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelDriverRegister.setPassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starting at -1 makes everything dirty. Bit 0x1 means the view model was replaced and bit 0x2
     * means invalidate all.
     */
    private long mDirtyFlags = -1;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has anything to handle. bindings[3] is the
        // continue button, bindings[2] the forgot-password button and bindings[1] the password
        // input.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (eu.velromex.driver.ui.widget.ProgressIndicatorGroup) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.continueButton.setTag(null);
        this.forgotPassButton.setTag(null);
        this.inputPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mCallback3 carries source id 1, which leads to forgotPass, and mCallback4 carries id 2,
        // which leads to driverLogin. Both are made once here and reused on every rebind.
        mCallback3 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        mCallback4 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet it falls in the 0x3 mask, so a full pass both attaches
                // the listeners and loads the text.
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
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.registration.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the id is not a variable of this binding.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.registration.models.RegistrationViewModel ViewModel) {
        // The field is written before the dirty bit, so the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDriverRegisterPasswordGet = null;
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.account.DriverRegisterRequest viewModelDriverRegister = null;

        // Either bit leads to a fresh read of the password; a null model or a null driverRegister
        // leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.driverRegister
                    viewModelDriverRegister = viewModel.getDriverRegister();
                }


                if (viewModelDriverRegister != null) {
                    // read viewModel.driverRegister.password
                    viewModelDriverRegisterPasswordGet = viewModelDriverRegister.getPassword();
                }
        }
        // Listeners and the text watcher are attached only on invalidate all. Replacing the model
        // sets 0x1 alone, which is enough because both listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x2L) != 0) {

            this.continueButton.setOnClickListener(mCallback4);
            this.forgotPassButton.setOnClickListener(mCallback3);
            // Only the inverse-binding listener is given; the before, on and after text callbacks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The field receives null text when no password is available.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPassword, viewModelDriverRegisterPasswordGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.registration.models.RegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Source ids come from the constructor; an unknown id does nothing, and a click with no
        // model set is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.forgotPass();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.driverLogin();
                }
                break;
            }
        }
    }
}
