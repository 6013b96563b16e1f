/*
 * Keeps the add-company form in step with AddCompanyViewModel's observable fields and writes the
 * email and phone inputs back to them. A new model or an observable change sets a bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later snapshots and
 * clears those bits, re-reads only the affected observables, re-registers their listeners and
 * updates the matching views. An empty company name or registration number hides layouts, and
 * readOnly decides whether three inputs are enabled. The constructor ends with invalidateAll, so
 * the first pass binds everything.
 */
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
import eu.velromex.driver.main.settlements.company.AddCompanyViewModel;
import eu.velromex.library.repository.model.payment.CompanyAddressKt;

@SuppressWarnings("unused")
public class FragmentAddCompanyBindingImpl extends FragmentAddCompanyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the ids of views with no binding expression to slots 10 to 13 of the bindings array, so
   * mapBindings finds them by id rather than by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cui_layout, 10);
    sViewsWithIds.put(R.id.phone_layout, 11);
    sViewsWithIds.put(R.id.email_layout, 12);
    sViewsWithIds.put(R.id.btnSave, 13);
  }

  /**
   * The root ConstraintLayout from slot 0, kept so its marker tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  // inverse binding event handlers

  private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each text change in inputEmail once setTextWatcher has attached it; nothing is
    // written when there is no model or the model has no email field.
    @Override
    public void onChange() {
      // Inverse of viewModel.email
      String viewModelEmail = TextViewBindingAdapter.getTextString(inputEmail);
      // Read once into a local so the null check and the write below act on the same model.
      AddCompanyViewModel viewModel = mViewModel;
      if (viewModel != null) {

        ObservableField<String> viewModelEmail1 = viewModel.getEmail();
        if (viewModelEmail1 != null) {
          // Setting the field notifies its listeners, so local field 3 goes dirty and a rebind
          // follows; the adapter's setText then finds the same text and leaves the view and its
          // cursor alone.
          viewModelEmail1.set(viewModelEmail);
        }
      }
    }
  };
  /**
   * Same round trip for phone: text typed into inputPhone is written to viewModel.phone, which
   * marks local field 5 dirty.
   */
  private InverseBindingListener inputPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.phone
      String viewModelPhone = TextViewBindingAdapter.getTextString(inputPhone);
      AddCompanyViewModel viewModel = mViewModel;
      if (viewModel != null) {

        ObservableField<String> viewModelPhone1 = viewModel.getPhone();
        if (viewModelPhone1 != null) {
          viewModelPhone1.set(viewModelPhone);
        }
      }
    }
  };

  /**
   * Constructs the DataBinder
   *
   * @param parentBindingComponent The binding component
   * @param rootView               The root view of the inflated layout
   */
  public FragmentAddCompanyBindingImpl(@Nullable DataBindingComponent parentBindingComponent,
      @NonNull View rootView) {
    // mapBindings walks rootView and fills a 14-slot array: slots 0 to 9 hold views found by their
    // binding tags, and slots 10 to 13 hold the views listed in sViewsWithIds.
    this(parentBindingComponent, rootView, mapBindings(parentBindingComponent, rootView, 14, sIncludes, sViewsWithIds));
  }

  private FragmentAddCompanyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 7 as the local field count, one slot for each observable registered in
    // executeBindings (ids 0 to 6), then hands each array slot to its field; for example slot 1
    // becomes inputCui and slot 13 becomes btnSave.
    super(bindingComponent, root, 7
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.widget.Button) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        );
    // Clears the marker tags that mapBindings used to find these views; the views in slots 10 to
    // 13 were found by id and have no such tag.
    this.addressLayout.setTag(null);
    this.inputAddress.setTag(null);
    this.inputCui.setTag(null);
    this.inputEmail.setTag(null);
    this.inputName.setTag(null);
    this.inputPhone.setTag(null);
    this.inputReg.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameLayout.setTag(null);
    this.regLayout.setTag(null);
    // Stores this binding on the root view so that a later bind or DataBindingUtil.getBinding on
    // that view returns this instance.
    setRootTag(root);
    // Replaces the all-ones initial value with the full-rebind bit alone and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR is enough: every mask tested in executeBindings includes 0x100,
      // so this single bit reruns every block.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, whether it came from invalidateAll, setViewModel or an
      // observable change that has not yet been applied.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any other id, which tells the caller that this layout declares no such
    // variable.
    boolean variableSet = true;
    // 10 is the id of the viewModel variable
    if (10 == variableId) {
      setViewModel((eu.velromex.driver.main.settlements.company.AddCompanyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x80 is part of every observable mask in executeBindings, so a new model makes all seven
   * observables be re-read and re-registered in the next pass.
   */
  public void setViewModel(@Nullable eu.velromex.driver.main.settlements.company.AddCompanyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // Notifies callbacks registered on this binding that the viewModel property changed;
    // refreshing the views is a separate step requested next.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 cui, 1 companyName, 2 readOnly, 3
    // email, 4 reg, 5 phone, 6 address; a true result lets the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCui((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelReadOnly((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelReg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeViewModelAddress((androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.CompanyAddress>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeViewModelCui(androidx.databinding.ObservableField<java.lang.String> ViewModelCui, int fieldId) {
    // Any other fieldId returns false, so the change is ignored and no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCompanyName(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * readOnly is an ObservableBoolean, but it is handled like the string fields; bit 0x4 selects
   * the block that recomputes the enabled state.
   */
  private boolean onChangeViewModelReadOnly(androidx.databinding.ObservableBoolean ViewModelReadOnly, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelReg(androidx.databinding.ObservableField<java.lang.String> ViewModelReg, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * address holds a CompanyAddress rather than a string; bit 0x40 makes the next pass recompute
   * its short text.
   */
  private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.CompanyAddress> ViewModelAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock: a change notified after this point sets a fresh bit and
    // asks for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelCompanyNameViewGONEViewVISIBLE = 0;
    java.lang.String cui = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCui = null;
    java.lang.String companyName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCompanyName = null;
    java.lang.String address = null;
    java.lang.String email = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
    eu.velromex.library.repository.model.payment.CompanyAddress viewModelAddressGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReg = null;
    java.lang.String viewModelPhoneGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
    boolean viewModelCompanyNameIsEmpty = false;
    boolean viewModelReadOnlyGetViewModelReadOnlyGetBoolean = false;
    java.lang.String reg = null;
    boolean viewModelRegIsEmpty = false;
    androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.CompanyAddress> viewModelAddress = null;
    int viewModelRegIsEmptyViewGONEViewVISIBLE = 0;
    androidx.databinding.ObservableBoolean viewModelReadOnly1 = null;
    // Read once so every block in this pass works on the same model; when it is null each
    // observable stays null and each updateRegistration call removes the old listener.
    eu.velromex.driver.main.settlements.company.AddCompanyViewModel viewModel = mViewModel;

    // Each nested mask pairs one observable's bit with 0x80 (new model) and 0x100 (full rebind);
    // for example 0x181 means a cui change, a new model or a full rebind.
    if ((dirtyFlags & 0x1ffL) != 0) {

        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cui
                    viewModelCui = viewModel.getCui();
                }
                // Registering again on each pass moves slot 0's listener to the current model's
                // cui field rather than one from a replaced model.
                updateRegistration(0, viewModelCui);


                if (viewModelCui != null) {
                    // read viewModel.cui.get()
                    cui = viewModelCui.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.companyName
                    viewModelCompanyName = viewModel.getCompanyName();
                }
                updateRegistration(1, viewModelCompanyName);


                if (viewModelCompanyName != null) {
                    // read viewModel.companyName.get()
                    companyName = viewModelCompanyName.get();
                }


                // A null name leaves isEmpty false, so both layouts stay VISIBLE; only an empty
                // string, for example "", gives GONE.
                if (companyName != null) {
                    // read viewModel.companyName.get().isEmpty()
                    viewModelCompanyNameIsEmpty = companyName.isEmpty();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelCompanyNameIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.companyName.get().isEmpty() ? View.GONE : View.VISIBLE
                viewModelCompanyNameViewGONEViewVISIBLE = ((viewModelCompanyNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.readOnly
                    viewModelReadOnly1 = viewModel.getReadOnly();
                }
                updateRegistration(2, viewModelReadOnly1);


                // A null readOnly field leaves the value false, and the negation below turns it
                // into true, which keeps the inputs enabled; readOnly true gives false and
                // disables them.
                if (viewModelReadOnly1 != null) {
                    // read viewModel.readOnly.get()
                    viewModelReadOnlyGetViewModelReadOnlyGetBoolean = viewModelReadOnly1.get();
                }


                // read !viewModel.readOnly.get()
                viewModelReadOnlyGetViewModelReadOnlyGetBoolean = !viewModelReadOnlyGetViewModelReadOnlyGetBoolean;
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(3, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    email = viewModelEmail.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reg
                    viewModelReg = viewModel.getReg();
                }
                updateRegistration(4, viewModelReg);


                if (viewModelReg != null) {
                    // read viewModel.reg.get()
                    reg = viewModelReg.get();
                }


                // Same rule as the company name: a null reg keeps regLayout VISIBLE, and an empty
                // string hides it.
                if (reg != null) {
                    // read viewModel.reg.get().isEmpty()
                    viewModelRegIsEmpty = reg.isEmpty();
                }
            if((dirtyFlags & 0x190L) != 0) {
                if(viewModelRegIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.reg.get().isEmpty() ? View.GONE : View.VISIBLE
                viewModelRegIsEmptyViewGONEViewVISIBLE = ((viewModelRegIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(5, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateRegistration(6, viewModelAddress);


                // viewModelAddressGet may still be null here, either because there is no model or
                // because the field is unset, and it is passed to shortString unchanged.
                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }


                // read viewModel.address.get().shortString()
                address = CompanyAddressKt.shortString(viewModelAddressGet);
        }
    }
    // Views are written only for blocks whose bits were dirty, so a phone change leaves the name,
    // address and visibility untouched.
    if ((dirtyFlags & 0x182L) != 0) {

        // The address layout is hidden together with the name layout, driven by the company name
        // rather than by the address.
        this.addressLayout.setVisibility(viewModelCompanyNameViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, companyName);
        this.nameLayout.setVisibility(viewModelCompanyNameViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputAddress, address);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        // Only the cui, email and phone inputs follow readOnly; the name, registration and address
        // inputs keep whatever enabled state the layout gives them.
        this.inputCui.setEnabled(viewModelReadOnlyGetViewModelReadOnlyGetBoolean);
        this.inputEmail.setEnabled(viewModelReadOnlyGetViewModelReadOnlyGetBoolean);
        this.inputPhone.setEnabled(viewModelReadOnlyGetViewModelReadOnlyGetBoolean);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCui, cui);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, email);
    }
    // The watchers are attached only on a full rebind, once after invalidateAll; setting a new
    // model does not attach them again.
    if ((dirtyFlags & 0x100L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, null, null, inputEmailandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, null, null, null, inputPhoneandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelPhoneGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputReg, reg);
        // regLayout is hidden when the registration number is empty, but inputReg still receives
        // the text.
        this.regLayout.setVisibility(viewModelRegIsEmptyViewGONEViewVISIBLE);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x100 before
   * any pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.cui
        flag 1 (0x2L): viewModel.companyName
        flag 2 (0x4L): viewModel.readOnly
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.reg
        flag 5 (0x20L): viewModel.phone
        flag 6 (0x40L): viewModel.address
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): full rebind
        flag 9 (0x200L): viewModel.companyName.get().isEmpty() is false
        flag 10 (0x400L): viewModel.companyName.get().isEmpty() is true
        flag 11 (0x800L): viewModel.reg.get().isEmpty() is false
        flag 12 (0x1000L): viewModel.reg.get().isEmpty() is true
    flag mapping end*/
}
