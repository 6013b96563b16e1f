package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.velromex.driver.R;
import eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel;

/**
 * Binds the bank and IBAN inputs both ways to the model's bank and iban fields, so a picked bank or
 * a typed IBAN is what saveCompany sends.
 */
@SuppressWarnings("unused")
public class FragmentAddBankAccountBindingImpl extends FragmentAddBankAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression take slots 3 to 5, after the root and the two
    // bound inputs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bank_layout, 3);
    sViewsWithIds.put(R.id.iban_layout, 4);
    sViewsWithIds.put(R.id.btnSave, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // inverse binding event handlers

  private InverseBindingListener inputBankandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.bank
      String viewModelBank = TextViewBindingAdapter.getTextString(inputBank);
      // Text is dropped when no model or bank field is set.
      AddBankAccountViewModel viewModel = mViewModel;
      if (viewModel != null) {

        ObservableField<String> viewModelBank1 = viewModel.getBank();
        if (viewModelBank1 != null) {
          viewModelBank1.set(viewModelBank);
        }
      }
    }
  };
  private InverseBindingListener inputIbanandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.iban
      String viewModelIban = TextViewBindingAdapter.getTextString(inputIban);
      AddBankAccountViewModel viewModel = mViewModel;
      if (viewModel != null) {

        ObservableField<String> viewModelIban1 = viewModel.getIban();
        if (viewModelIban1 != null) {
          viewModelIban1.set(viewModelIban);
        }
      }
    }
  };

  public FragmentAddBankAccountBindingImpl(@Nullable DataBindingComponent parentBindingComponent,
      @NonNull View rootView) {
    // 6 is the total slot count: root 0, bound inputs 1 and 2, id-only views 3 to 5.
    this(parentBindingComponent, rootView, mapBindings(parentBindingComponent, rootView, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAddBankAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 observable slots: bank (0) and iban (1).
    super(bindingComponent, root, 2
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.Button) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        );
    this.inputBank.setTag(null);
    this.inputIban.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is in every block mask below, so all views refresh and the watchers are attached.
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
    // 10 is the id of the viewModel variable
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in every block mask, so both observables are read and registered again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBank((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelIban((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeViewModelBank(androidx.databinding.ObservableField<java.lang.String> ViewModelBank, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIban(androidx.databinding.ObservableField<java.lang.String> ViewModelIban, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelBankGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelBank = null;
    java.lang.String viewModelIbanGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelIban = null;
    eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel viewModel = mViewModel;

    // 0xf covers both fields, the model itself and a full rebind.
    if ((dirtyFlags & 0xfL) != 0) {

        // Each mask is the field bit plus 0x4 (model) plus 0x8 (full rebind).
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bank
                    viewModelBank = viewModel.getBank();
                }
                updateRegistration(0, viewModelBank);


                if (viewModelBank != null) {
                    // read viewModel.bank.get()
                    viewModelBankGet = viewModelBank.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.iban
                    viewModelIban = viewModel.getIban();
                }
                updateRegistration(1, viewModelIban);


                if (viewModelIban != null) {
                    // read viewModel.iban.get()
                    viewModelIbanGet = viewModelIban.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // setText skips the update when the text is already equal, so typing does not loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputBank, viewModelBankGet);
    }
    // The watchers are attached only on a full rebind, normally once from the constructor.
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputBank, null, null, null, inputBankandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputIban, null, null, null, inputIbanandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputIban, viewModelIbanGet);
    }
  }
  /**
   * Every bit starts set. The constructor's invalidateAll replaces this with 0x8 before any pass
   * runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.bank
        flag 1 (0x2L): viewModel.iban
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
