/*
 * Keeps the settlements screen in step with its view model. setViewModel, and changes in any of
 * nine observable fields of that model, set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, re-reads only the affected fields,
 * re-registers listeners on them and writes text, text colours and visibilities into the views
 * held by the base class. Each observable has a local field id from 0 to 8 that ties together
 * updateRegistration, onFieldChange and one dirty bit. After construction, every read and write of
 * mDirtyFlags happens inside a block synchronized on this object.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentSettlementsBindingImpl extends FragmentSettlementsBinding {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the three views that have an id but no
        // binding expression. Slots 0 to 7 belong to the root and the seven text views whose tags
        // are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCompanyTitle, 8);
        sViewsWithIds.put(R.id.tvMethodTitle, 9);
        sViewsWithIds.put(R.id.separator, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public constructor used when the layout is inflated or bound; it locates the views and then
     * delegates to the private constructor.
     */
    public FragmentSettlementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the seven bound text views and the three views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettlementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable fields this binding can watch, matching local ids 0 to 8
        // in onFieldChange. The array slots are reordered into the base constructor's parameter
        // order; for example, slot 10 becomes separator and slot 1 becomes tvTitle.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags these views carried in the layout, which mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.tvAddBankAccount.setTag(null);
        this.tvAddCard.setTag(null);
        this.tvAddCompany.setTag(null);
        this.tvClearWithdrawMethod.setTag(null);
        this.tvCompany.setTag(null);
        this.tvMethod.setTag(null);
        this.tvTitle.setTag(null);
        // Marks the root view so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x400 rather than OR-ing it in. Every group mask in
                // executeBindings contains 0x400, so one pass refreshes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since mDirtyFlags starts with every bit set, and stays true
            // until executeBindings clears the flags.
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
            // A value of another type fails the cast with ClassCastException. Null is accepted and
            // clears the view model. Any other id returns false, so the caller can try a different
            // binding.
            setViewModel((eu.velromex.driver.main.settlements.SettlementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.settlements.SettlementsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is also part of every group mask, so replacing the view model, even with null,
            // refreshes all views on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners of this binding that its viewModel property changed. The rebind request
        // below defers the view updates to executeBindings instead of applying them here.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so case 0 is
        // companyText, 1 is infoText, and so on up to 8 for addCompanyEnabled. A true return means
        // a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCompanyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInfoText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSettlementStatusColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPaymentMethodText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAddBankEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelDeleteWithdrawMethodVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelAddCardEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCompanyStatusColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelAddCompanyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that the whole observable changed
    private boolean onChangeViewModelCompanyText(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds only the 0x601 group, which re-reads companyText and sets
                    // tvCompany's text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(androidx.databinding.ObservableField<java.lang.String> ViewModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives tvTitle's text through the 0x602 group.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettlementStatusColor(androidx.databinding.ObservableInt ViewModelSettlementStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 drives tvMethod's text colour through the 0x604 group.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodText(androidx.databinding.ObservableField<java.lang.String> ViewModelPaymentMethodText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 drives tvMethod's text through the 0x608 group.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddBankEnabled(androidx.databinding.ObservableBoolean ViewModelAddBankEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 drives tvAddBankAccount's visibility. Because the 0x770 mask
                    // contains it, it also drives tvClearWithdrawMethod's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteWithdrawMethodVisible(androidx.databinding.ObservableBoolean ViewModelDeleteWithdrawMethodVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 affects only tvClearWithdrawMethod, through the 0x770 mask.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddCardEnabled(androidx.databinding.ObservableBoolean ViewModelAddCardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 drives tvAddCard's visibility and, through 0x770,
                    // tvClearWithdrawMethod's visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyStatusColor(androidx.databinding.ObservableInt ViewModelCompanyStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 drives tvCompany's text colour.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddCompanyEnabled(androidx.databinding.ObservableBoolean ViewModelAddCompanyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 drives tvAddCompany's visibility and, through 0x770,
                    // tvClearWithdrawMethod's visibility.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes the field in one locked step. A change that arrives
            // while the rest of the pass runs sets a new bit and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelSettlementStatusColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelInfoText = null;
        // Reads mViewModel once, so the whole pass works on one instance even if setViewModel runs
        // meanwhile.
        eu.velromex.driver.main.settlements.SettlementsViewModel viewModel = mViewModel;
        boolean ViewModelAddBankEnabledGet = false;
        int ViewModelAddBankEnabledAndroidVisible = 0;
        androidx.databinding.ObservableBoolean ViewModelDeleteWithdrawMethodVisible = null;
        java.lang.String ViewModelCompanyTextGet = null;
        androidx.databinding.ObservableInt ViewModelSettlementStatusColor = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPaymentMethodText = null;
        int ViewModelCompanyStatusColorGet = 0;
        androidx.databinding.ObservableInt ViewModelCompanyStatusColor = null;
        androidx.databinding.ObservableBoolean ViewModelAddBankEnabled = null;
        androidx.databinding.ObservableBoolean ViewModelAddCardEnabled = null;
        boolean ViewModelAddCardEnabledGet = false;
        int ViewModelAddCompanyEnabledAndroidVisible = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyText = null;
        java.lang.String ViewModelPaymentMethodTextGet = null;
        boolean ViewModelDeleteWithdrawMethodVisibleGet = false;
        java.lang.String ViewModelInfoTextGet = null;
        androidx.databinding.ObservableBoolean ViewModelAddCompanyEnabled = null;
        boolean ViewModelAddCompanyEnabledGet = false;
        int ViewModelAddCardEnabledAndroidVisible = 0;
        boolean NotViewModelAddCompanyEnabledGet = false;
        boolean ViewModelDeleteWithdrawMethodVisibleAndNotAddCompanyEnabled = false;
        boolean NotViewModelAddCardEnabledGet = false;
        boolean NotViewModelAddBankEnabledGet = false;
        boolean NotViewModelAddCardEnabledOrNotAddBankEnabled = false;
        boolean ClearWithdrawMethodShown = false;
        int ClearWithdrawMethodVisibility = 0;

        // 0x7ff covers the bits of all nine fields plus viewModel and invalidateAll. The higher,
        // derived bits tested later are only set inside this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group mask is the field's own bit plus 0x600; for example, 0x601 = 0x400 |
            // 0x200 | 0x1. So a field is re-read when it changed, when the view model was
            // replaced, or after invalidateAll.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyText
                        ViewModelCompanyText = viewModel.getCompanyText();
                    }
                    // Registers a listener on the current companyText under local id 0, so its
                    // later changes reach onFieldChange. If the view model or the field is null,
                    // the text passed to tvCompany stays null.
                    updateRegistration(0, ViewModelCompanyText);


                    if (ViewModelCompanyText != null) {
                        // read viewModel.companyText.get()
                        ViewModelCompanyTextGet = ViewModelCompanyText.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoText
                        ViewModelInfoText = viewModel.getInfoText();
                    }
                    updateRegistration(1, ViewModelInfoText);


                    if (ViewModelInfoText != null) {
                        // read viewModel.infoText.get()
                        ViewModelInfoTextGet = ViewModelInfoText.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settlementStatusColor
                        ViewModelSettlementStatusColor = viewModel.getSettlementStatusColor();
                    }
                    updateRegistration(2, ViewModelSettlementStatusColor);


                    // If the view model or field is missing, the colour stays 0, which
                    // setTextColor treats as fully transparent.
                    if (ViewModelSettlementStatusColor != null) {
                        // read viewModel.settlementStatusColor.get()
                        ViewModelSettlementStatusColorGet = ViewModelSettlementStatusColor.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentMethodText
                        ViewModelPaymentMethodText = viewModel.getPaymentMethodText();
                    }
                    updateRegistration(3, ViewModelPaymentMethodText);


                    if (ViewModelPaymentMethodText != null) {
                        // read viewModel.paymentMethodText.get()
                        ViewModelPaymentMethodTextGet = ViewModelPaymentMethodText.get();
                    }
            }
            // addBankEnabled is read here for tvAddBankAccount. True gives VISIBLE and false gives
            // GONE, and a null view model counts as false.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addBankEnabled
                        ViewModelAddBankEnabled = viewModel.getAddBankEnabled();
                    }
                    updateRegistration(4, ViewModelAddBankEnabled);


                    if (ViewModelAddBankEnabled != null) {
                        // read viewModel.addBankEnabled.get()
                        ViewModelAddBankEnabledGet = ViewModelAddBankEnabled.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(ViewModelAddBankEnabledGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read viewModel.addBankEnabled.get() ? View.VISIBLE : View.GONE
                    ViewModelAddBankEnabledAndroidVisible = ViewModelAddBankEnabledGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // deleteWithdrawMethodVisible is re-read whenever any of the four booleans, the view
            // model or invalidateAll is dirty, because tvClearWithdrawMethod's visibility depends
            // on all of them.
            if ((dirtyFlags & 0x770L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteWithdrawMethodVisible
                        ViewModelDeleteWithdrawMethodVisible = viewModel.getDeleteWithdrawMethodVisible();
                    }
                    updateRegistration(5, ViewModelDeleteWithdrawMethodVisible);


                    if (ViewModelDeleteWithdrawMethodVisible != null) {
                        // read viewModel.deleteWithdrawMethodVisible.get()
                        ViewModelDeleteWithdrawMethodVisibleGet = ViewModelDeleteWithdrawMethodVisible.get();
                    }
                // Bit 0x100000 marks the true case and is what lets the next stage read
                // addCompanyEnabled; 0x80000 marks the false case.
                if((dirtyFlags & 0x770L) != 0) {
                    if(ViewModelDeleteWithdrawMethodVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCardEnabled
                        ViewModelAddCardEnabled = viewModel.getAddCardEnabled();
                    }
                    updateRegistration(6, ViewModelAddCardEnabled);


                    if (ViewModelAddCardEnabled != null) {
                        // read viewModel.addCardEnabled.get()
                        ViewModelAddCardEnabledGet = ViewModelAddCardEnabled.get();
                    }
                if((dirtyFlags & 0x640L) != 0) {
                    if(ViewModelAddCardEnabledGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.addCardEnabled.get() ? View.VISIBLE : View.GONE
                    ViewModelAddCardEnabledAndroidVisible = ViewModelAddCardEnabledGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyStatusColor
                        ViewModelCompanyStatusColor = viewModel.getCompanyStatusColor();
                    }
                    updateRegistration(7, ViewModelCompanyStatusColor);


                    if (ViewModelCompanyStatusColor != null) {
                        // read viewModel.companyStatusColor.get()
                        ViewModelCompanyStatusColorGet = ViewModelCompanyStatusColor.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCompanyEnabled
                        ViewModelAddCompanyEnabled = viewModel.getAddCompanyEnabled();
                    }
                    updateRegistration(8, ViewModelAddCompanyEnabled);


                    if (ViewModelAddCompanyEnabled != null) {
                        // read viewModel.addCompanyEnabled.get()
                        ViewModelAddCompanyEnabledGet = ViewModelAddCompanyEnabled.get();
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(ViewModelAddCompanyEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.addCompanyEnabled.get() ? View.VISIBLE : View.GONE
                    ViewModelAddCompanyEnabledAndroidVisible = ViewModelAddCompanyEnabledGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Runs only when deleteWithdrawMethodVisible was true. addCompanyEnabled is read again
        // here because the tvAddCompany group may have been skipped: a change to
        // deleteWithdrawMethodVisible alone sets only 0x20, which 0x700 does not contain.
        if ((dirtyFlags & 0x100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCompanyEnabled
                        ViewModelAddCompanyEnabled = viewModel.getAddCompanyEnabled();
                    }
                    updateRegistration(8, ViewModelAddCompanyEnabled);


                    if (ViewModelAddCompanyEnabled != null) {
                        // read viewModel.addCompanyEnabled.get()
                        ViewModelAddCompanyEnabledGet = ViewModelAddCompanyEnabled.get();
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(ViewModelAddCompanyEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read !viewModel.addCompanyEnabled.get()
                    NotViewModelAddCompanyEnabledGet = !ViewModelAddCompanyEnabledGet;
        }
        // Evaluates deleteWithdrawMethodVisible && !addCompanyEnabled. The conditional form means
        // the second part counts only when the first holds.
        if ((dirtyFlags & 0x770L) != 0) {

                // read viewModel.deleteWithdrawMethodVisible.get() ? !viewModel.addCompanyEnabled.get() : false
                ViewModelDeleteWithdrawMethodVisibleAndNotAddCompanyEnabled = ViewModelDeleteWithdrawMethodVisibleGet ? NotViewModelAddCompanyEnabledGet : false;

                if (ViewModelDeleteWithdrawMethodVisibleAndNotAddCompanyEnabled) {
                        // 0x4000 marks that both conditions so far hold, which is the only case
                        // where addCardEnabled and addBankEnabled need reading below.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
        }

        // addCardEnabled is read again for the same reason: a change to
        // deleteWithdrawMethodVisible alone sets only 0x20, which 0x640 does not contain.
        if ((dirtyFlags & 0x4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCardEnabled
                        ViewModelAddCardEnabled = viewModel.getAddCardEnabled();
                    }
                    updateRegistration(6, ViewModelAddCardEnabled);


                    if (ViewModelAddCardEnabled != null) {
                        // read viewModel.addCardEnabled.get()
                        ViewModelAddCardEnabledGet = ViewModelAddCardEnabled.get();
                    }
                if((dirtyFlags & 0x640L) != 0) {
                    if(ViewModelAddCardEnabledGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read !viewModel.addCardEnabled.get()
                    NotViewModelAddCardEnabledGet = !ViewModelAddCardEnabledGet;

                if ((dirtyFlags & 0x4000L) != 0) {

                        // If adding a card is disabled, the OR is already true, so 0x400000 skips
                        // the addBankEnabled read; otherwise 0x200000 triggers it.
                        if (NotViewModelAddCardEnabledGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                }
        }
        // Reached only when the two earlier conditions hold and addCardEnabled is true.
        if ((dirtyFlags & 0x200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addBankEnabled
                        ViewModelAddBankEnabled = viewModel.getAddBankEnabled();
                    }
                    updateRegistration(4, ViewModelAddBankEnabled);


                    if (ViewModelAddBankEnabled != null) {
                        // read viewModel.addBankEnabled.get()
                        ViewModelAddBankEnabledGet = ViewModelAddBankEnabled.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(ViewModelAddBankEnabledGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read !viewModel.addBankEnabled.get()
                    NotViewModelAddBankEnabledGet = !ViewModelAddBankEnabledGet;
        }

        // Equals !addCardEnabled || !addBankEnabled, i.e. true unless both add actions are
        // offered.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read !viewModel.addCardEnabled.get() ? true : !viewModel.addBankEnabled.get()
                NotViewModelAddCardEnabledOrNotAddBankEnabled = NotViewModelAddCardEnabledGet ? true : NotViewModelAddBankEnabledGet;
        }
        if ((dirtyFlags & 0x770L) != 0) {

                // tvClearWithdrawMethod is visible only if deleteWithdrawMethodVisible is true,
                // addCompanyEnabled is false, and addCardEnabled or addBankEnabled is false.
                // Example: true, false, true, false gives a combined result of true and sets
                // 0x4000; notAddCard is false, so 0x200000 is set; notAddBank is true, so the OR
                // is true and the result is VISIBLE. With addBankEnabled also true, the OR is
                // false and the view is GONE.
                ClearWithdrawMethodShown = ViewModelDeleteWithdrawMethodVisibleAndNotAddCompanyEnabled ? NotViewModelAddCardEnabledOrNotAddBankEnabled : false;

                if (ClearWithdrawMethodShown) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                ClearWithdrawMethodVisibility = ClearWithdrawMethodShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each view is written only when its group's bits were in the snapshot, so an untouched
        // view keeps its current state.
        if ((dirtyFlags & 0x610L) != 0) {

            this.tvAddBankAccount.setVisibility(ViewModelAddBankEnabledAndroidVisible);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.tvAddCard.setVisibility(ViewModelAddCardEnabledAndroidVisible);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.tvAddCompany.setVisibility(ViewModelAddCompanyEnabledAndroidVisible);
        }
        if ((dirtyFlags & 0x770L) != 0) {

            this.tvClearWithdrawMethod.setVisibility(ClearWithdrawMethodVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, ViewModelCompanyTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // setTextColor treats the int as an ARGB colour, so companyStatusColor must hold a
            // colour value, not a resource id.
            this.tvCompany.setTextColor(ViewModelCompanyStatusColorGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMethod, ViewModelPaymentMethodTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Same rule for settlementStatusColor: the int is applied as an ARGB colour.
            this.tvMethod.setTextColor(ViewModelSettlementStatusColorGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ViewModelInfoTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L .. 0x100L: the nine observables of the view model, in onFieldChange order
        0x200L: viewModel
        0x400L: invalidateAll
        higher bits: results of the visibility conditions
    flag mapping end*/
}
