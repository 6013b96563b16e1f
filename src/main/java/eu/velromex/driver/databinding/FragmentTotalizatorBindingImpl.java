/*
 * Binds a RevenuesViewModel's observable fields to a scroll view showing balance, trip, revenue
 * and settlement figures. The constructor maps the inflated view tree into a 32-slot array, passes
 * the typed views to the superclass, and calls invalidateAll. Setting the view model, or a change
 * in any of its 13 registered ObservableFields, sets a bit in mDirtyFlags under the instance lock
 * and asks for a rebind. executeBindings later takes and clears those bits, re-reads only the
 * affected fields, and pushes text, colour and visibility into the views. Bit 13 (view model
 * replaced) and bit 14 (full invalidation) force every field to be re-read.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Holds the current view model in the inherited mViewModel and tracks pending work as bits in
 * mDirtyFlags. Bits 0 to 12 mirror the local field ids used by onFieldChange and
 * updateRegistration, bit 13 marks a new view model and bit 14 a full invalidation. Each read and
 * each widget write in executeBindings is gated by its field bit OR'd with bits 13 and 14.
 */
public class FragmentTotalizatorBindingImpl extends FragmentTotalizatorBinding {

    /**
     * Null because the layout includes no child layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry an id but no binding expression to their slot in the bindings
        // array. Slots 14 to 31 are taken here, leaving slot 0 for the root and slots 1 to 13 for
        // the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.velromex.driver.R.id.balance_title, 14);
        sViewsWithIds.put(eu.velromex.driver.R.id.layoutButtons, 15);
        sViewsWithIds.put(eu.velromex.driver.R.id.separator1, 16);
        sViewsWithIds.put(eu.velromex.driver.R.id.month_picker, 17);
        sViewsWithIds.put(eu.velromex.driver.R.id.separator2, 18);
        sViewsWithIds.put(eu.velromex.driver.R.id.textview_activity, 19);
        sViewsWithIds.put(eu.velromex.driver.R.id.trips_title, 20);
        sViewsWithIds.put(eu.velromex.driver.R.id.time_title, 21);
        sViewsWithIds.put(eu.velromex.driver.R.id.textview_revenues, 22);
        sViewsWithIds.put(eu.velromex.driver.R.id.revenues_cash_title, 23);
        sViewsWithIds.put(eu.velromex.driver.R.id.revenues_voucher_title, 24);
        sViewsWithIds.put(eu.velromex.driver.R.id.revenues_card_title, 25);
        sViewsWithIds.put(eu.velromex.driver.R.id.revenues_bonus_title, 26);
        sViewsWithIds.put(eu.velromex.driver.R.id.revenues_tips_title, 27);
        sViewsWithIds.put(eu.velromex.driver.R.id.textview_settlements, 28);
        sViewsWithIds.put(eu.velromex.driver.R.id.settled_amount_title, 29);
        sViewsWithIds.put(eu.velromex.driver.R.id.waiting_amount_title, 30);
        sViewsWithIds.put(eu.velromex.driver.R.id.commission_title, 31);
    }
    /**
     * The root ScrollView from slot 0; it is kept here rather than passed to the superclass, and
     * no expression is bound to it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Public entry point: mapBindings walks root and fills a 32-element array with one slot for
     * the root, 13 for the expression-bound views and 18 for the id-only views listed in
     * sViewsWithIds.
     */
    public FragmentTotalizatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. The order of the casts below must match the superclass
     * constructor's parameter order, and each slot must hold a view of the cast type or a
     * ClassCastException is thrown.
     */
    private FragmentTotalizatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots this binding can register, matching local field
        // ids 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[15]
            , (eu.velromex.library.widget.monthpicker.MonthPickerView) bindings[17]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the marker tag on each view that an expression writes to, from balanceAmount to
        // waitingAmountCount, and on the root below.
        this.balanceAmount.setTag(null);
        this.commissionCount.setTag(null);
        // The root is cast from slot 0 here because it is not among the views handed to the
        // superclass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.payoutButton.setTag(null);
        this.revenuesBonusCount.setTag(null);
        this.revenuesCardAmount.setTag(null);
        this.revenuesCashAmount.setTag(null);
        this.revenuesTipsCount.setTag(null);
        this.revenuesVoucherAmount.setTag(null);
        this.settledAmountCount.setTag(null);
        this.timeCount.setTag(null);
        this.topUpBtn.setTag(null);
        this.tripsCount.setTag(null);
        this.waitingAmountCount.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind; until it runs, no view model field has been read and the views
        // show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: bit 14 alone already satisfies every gate in
        // executeBindings, so any pending field bits would be redundant. Called from the
        // constructor, this also replaces the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards every write to mDirtyFlags, so a bit set by
        // setViewModel or an onChange handler is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the data binding runtime. It returns false for any variable id other
     * than 10, so the caller knows the value was not consumed. A non-null value that is not a
     * RevenuesViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: binding id of the viewModel variable
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.revenues.RevenuesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.revenues.RevenuesViewModel ViewModel) {
        // Null is accepted; the next executeBindings then drops all 13 registrations, writes null
        // text, shows payoutButton, hides topUpBtn and uses the green balance colour.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 13 is part of every gate in executeBindings, so replacing the view model
            // re-reads all 13 fields and re-registers listeners on the new model's observables.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners of this binding that the viewModel variable, id 10, changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change. localFieldId is the
     * slot passed to updateRegistration, so these cases must stay in step with the slot numbers
     * used in executeBindings. The unchecked casts rely on each slot holding the observable type
     * registered there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRevenuesBonuses((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelBalanceBelowThreshold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRevenuesCard((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentBalance((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 4 :
                return onChangeViewModelRevenuesVoucher((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeViewModelOrderCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOrderTime((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 7 :
                return onChangeViewModelRevenuesTips((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 8 :
                return onChangeViewModelRevenuesCash((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 9 :
                return onChangeViewModelSettledAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 10 :
                return onChangeViewModelBalanceNegative((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelApprovalAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 12 :
                return onChangeViewModelCommissionsAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    /**
     * Each onChange handler follows the same pattern: only a BR._all notification, which
     * ObservableField sends when its value is set, marks the field's bit, and a true result lets
     * the base class request a rebind. Here slot 0 sets bit 0x1 for the bonuses text.
     */
    private boolean onChangeViewModelRevenuesBonuses(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesBonuses, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the boolean that chooses which of payoutButton and topUpBtn is shown.
     */
    private boolean onChangeViewModelBalanceBelowThreshold(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceBelowThreshold, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevenuesCard(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCard, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the balance text only; the balance colour is driven separately by slot 10.
     */
    private boolean onChangeViewModelCurrentBalance(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCurrentBalance, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevenuesVoucher(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesVoucher, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: orderCount, shown in tripsCount.
     */
    private boolean onChangeViewModelOrderCount(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderCount, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: orderTime, shown in timeCount.
     */
    private boolean onChangeViewModelOrderTime(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelOrderTime, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevenuesTips(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesTips, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevenuesCash(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCash, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: settledAmount, shown in settledAmountCount.
     */
    private boolean onChangeViewModelSettledAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSettledAmount, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the boolean that chooses the balance text colour.
     */
    private boolean onChangeViewModelBalanceNegative(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceNegative, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: approvalAmount, shown in waitingAmountCount.
     */
    private boolean onChangeViewModelApprovalAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelApprovalAmount, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000; its gate in executeBindings is 0x7000 because this bit sits directly
     * below bits 13 and 14.
     */
    private boolean onChangeViewModelCommissionsAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCommissionsAmount, int fieldId) {
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind the base class scheduled. Worked example: orderCount's value is set and
     * its handler ORs in 0x20. Here 0x20 & 0x6020 is non-zero while 0x20 ANDed with every other
     * gate is zero, so only tripsCount is re-read and updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the shared flags in one locked step, so a change arriving
        // while the views are being updated sets fresh bits for another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views receive when the view model or a field is null:
        // null text, and false for both booleans.
        android.text.SpannableString ViewModelOrderTimeGet = null;
        eu.velromex.driver.main.revenues.RevenuesViewModel viewModel = mViewModel;
        java.lang.String ViewModelOrderCountGet = null;
        android.text.SpannableString ViewModelCurrentBalanceGet = null;
        int viewModelBalanceNegativeBalanceAmountColor = 0;
        boolean viewModelBalanceNegativeGet = false;
        android.text.SpannableString ViewModelRevenuesTipsGet = null;
        android.text.SpannableString ViewModelRevenuesBonusesGet = null;
        android.text.SpannableString ViewModelRevenuesCashGet = null;
        android.text.SpannableString ViewModelRevenuesVoucherGet = null;
        boolean viewModelBalanceBelowThresholdGet = false;
        android.text.SpannableString ViewModelSettledAmountGet = null;
        android.text.SpannableString ViewModelCommissionsAmountGet = null;
        android.text.SpannableString ViewModelApprovalAmountGet = null;
        android.text.SpannableString ViewModelRevenuesCardGet = null;
        int viewModelBalanceBelowThresholdViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesBonuses = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesTips = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelOrderCount = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceNegative = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCommissionsAmount = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelOrderTime = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCash = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesVoucher = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCurrentBalance = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceBelowThreshold = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCard = null;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSettledAmount = null;
        int viewModelBalanceBelowThresholdViewVisibleViewGone = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> ViewModelApprovalAmount = null;

        // 0x7fff covers bits 0 to 14, which is every bit a setter or handler sets. With none set,
        // no field is read, and each write below is skipped because its gate is a subset of this
        // mask.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block reads one field only when its own bit, a new view model (bit 13) or a
            // full invalidation (bit 14) is pending.
            if ((dirtyFlags & 0x6001L) != 0) {

                    // With a null view model the observable stays null, so the registration below
                    // is dropped and the text written later is null.
                    if (viewModel != null) {
                        // read viewModel.revenuesBonuses
                        ViewModelRevenuesBonuses = viewModel.getRevenuesBonuses();
                    }
                    // Points slot 0 at the observable just read. This moves listening from an old
                    // view model's field to the new one's, so changes on the replaced model no
                    // longer mark this binding dirty.
                    updateRegistration(0, ViewModelRevenuesBonuses);


                    if (ViewModelRevenuesBonuses != null) {
                        // read viewModel.revenuesBonuses.get()
                        ViewModelRevenuesBonusesGet = ViewModelRevenuesBonuses.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceBelowThreshold
                        ViewModelBalanceBelowThreshold = viewModel.getBalanceBelowThreshold();
                    }
                    updateRegistration(1, ViewModelBalanceBelowThreshold);


                    // safeUnbox turns a null Boolean into false, so an unset field leads to
                    // payoutButton being shown and topUpBtn hidden.
                    if (ViewModelBalanceBelowThreshold != null) {
                        // read viewModel.balanceBelowThreshold.get()
                        viewModelBalanceBelowThresholdGet = ViewDataBinding.safeUnbox(ViewModelBalanceBelowThreshold.get());
                    }
                if((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelBalanceBelowThresholdGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.balanceBelowThreshold.get() ? View.GONE : View.VISIBLE
                    viewModelBalanceBelowThresholdViewGoneViewVisible = ((viewModelBalanceBelowThresholdGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.balanceBelowThreshold.get() ? View.VISIBLE : View.GONE
                    viewModelBalanceBelowThresholdViewVisibleViewGone = ((viewModelBalanceBelowThresholdGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCard
                        ViewModelRevenuesCard = viewModel.getRevenuesCard();
                    }
                    updateRegistration(2, ViewModelRevenuesCard);


                    if (ViewModelRevenuesCard != null) {
                        // read viewModel.revenuesCard.get()
                        ViewModelRevenuesCardGet = ViewModelRevenuesCard.get();
                    }
            }
            // currentBalance feeds only balanceAmount's text.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentBalance
                        ViewModelCurrentBalance = viewModel.getCurrentBalance();
                    }
                    updateRegistration(3, ViewModelCurrentBalance);


                    if (ViewModelCurrentBalance != null) {
                        // read viewModel.currentBalance.get()
                        ViewModelCurrentBalanceGet = ViewModelCurrentBalance.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesVoucher
                        ViewModelRevenuesVoucher = viewModel.getRevenuesVoucher();
                    }
                    updateRegistration(4, ViewModelRevenuesVoucher);


                    if (ViewModelRevenuesVoucher != null) {
                        // read viewModel.revenuesVoucher.get()
                        ViewModelRevenuesVoucherGet = ViewModelRevenuesVoucher.get();
                    }
            }
            // orderCount is the only String field; the other text fields carry SpannableString, so
            // any spans they hold reach their TextView.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderCount
                        ViewModelOrderCount = viewModel.getOrderCount();
                    }
                    updateRegistration(5, ViewModelOrderCount);


                    if (ViewModelOrderCount != null) {
                        // read viewModel.orderCount.get()
                        ViewModelOrderCountGet = ViewModelOrderCount.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderTime
                        ViewModelOrderTime = viewModel.getOrderTime();
                    }
                    updateRegistration(6, ViewModelOrderTime);


                    if (ViewModelOrderTime != null) {
                        // read viewModel.orderTime.get()
                        ViewModelOrderTimeGet = ViewModelOrderTime.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesTips
                        ViewModelRevenuesTips = viewModel.getRevenuesTips();
                    }
                    updateRegistration(7, ViewModelRevenuesTips);


                    if (ViewModelRevenuesTips != null) {
                        // read viewModel.revenuesTips.get()
                        ViewModelRevenuesTipsGet = ViewModelRevenuesTips.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCash
                        ViewModelRevenuesCash = viewModel.getRevenuesCash();
                    }
                    updateRegistration(8, ViewModelRevenuesCash);


                    if (ViewModelRevenuesCash != null) {
                        // read viewModel.revenuesCash.get()
                        ViewModelRevenuesCashGet = ViewModelRevenuesCash.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settledAmount
                        ViewModelSettledAmount = viewModel.getSettledAmount();
                    }
                    updateRegistration(9, ViewModelSettledAmount);


                    if (ViewModelSettledAmount != null) {
                        // read viewModel.settledAmount.get()
                        ViewModelSettledAmountGet = ViewModelSettledAmount.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceNegative
                        ViewModelBalanceNegative = viewModel.getBalanceNegative();
                    }
                    updateRegistration(10, ViewModelBalanceNegative);


                    // When the field or the view model is null this stays false, which selects
                    // R.color.title_green below. getColorFromResource resolves the colour through
                    // balanceAmount's context.
                    if (ViewModelBalanceNegative != null) {
                        // read viewModel.balanceNegative.get()
                        viewModelBalanceNegativeGet = ViewDataBinding.safeUnbox(ViewModelBalanceNegative.get());
                    }
                if((dirtyFlags & 0x6400L) != 0) {
                    if(viewModelBalanceNegativeGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.balanceNegative.get() ? @color/text_red : @color/title_green
                    viewModelBalanceNegativeBalanceAmountColor = ((viewModelBalanceNegativeGet) ? (getColorFromResource(balanceAmount, R.color.text_red)) : (getColorFromResource(balanceAmount, R.color.title_green)));
            }
            // approvalAmount is read for waitingAmountCount, not for a view of its own name.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.approvalAmount
                        ViewModelApprovalAmount = viewModel.getApprovalAmount();
                    }
                    updateRegistration(11, ViewModelApprovalAmount);


                    if (ViewModelApprovalAmount != null) {
                        // read viewModel.approvalAmount.get()
                        ViewModelApprovalAmountGet = ViewModelApprovalAmount.get();
                    }
            }
            // Gate 0x7000 is bit 12 plus bits 13 and 14.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commissionsAmount
                        ViewModelCommissionsAmount = viewModel.getCommissionsAmount();
                    }
                    updateRegistration(12, ViewModelCommissionsAmount);


                    if (ViewModelCommissionsAmount != null) {
                        // read viewModel.commissionsAmount.get()
                        ViewModelCommissionsAmountGet = ViewModelCommissionsAmount.get();
                    }
            }
        }
        // All writes come after all reads, each behind the same gate as its read, so a view is
        // touched only when the value it shows may have changed.
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceAmount, ViewModelCurrentBalanceGet);
        }
        // The colour and text of balanceAmount are gated separately, so a change to
        // balanceNegative recolours the text without setting it again, and a change to
        // currentBalance does the reverse.
        if ((dirtyFlags & 0x6400L) != 0) {

            this.balanceAmount.setTextColor(viewModelBalanceNegativeBalanceAmountColor);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionCount, ViewModelCommissionsAmountGet);
        }
        // Both buttons share bit 1. When the balance is below the threshold, payoutButton is GONE
        // and topUpBtn VISIBLE; otherwise it is the opposite. Only one of the two is shown at a
        // time.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.payoutButton.setVisibility(viewModelBalanceBelowThresholdViewGoneViewVisible);
            this.topUpBtn.setVisibility(viewModelBalanceBelowThresholdViewVisibleViewGone);
        }
        // TextViewBindingAdapter.setText skips the TextView call when the new text equals the
        // current content, so re-binding unchanged values does not reset the view.
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesBonusCount, ViewModelRevenuesBonusesGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesCardAmount, ViewModelRevenuesCardGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesCashAmount, ViewModelRevenuesCashGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesTipsCount, ViewModelRevenuesTipsGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesVoucherAmount, ViewModelRevenuesVoucherGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settledAmountCount, ViewModelSettledAmountGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // timeCount shows orderTime, slot 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeCount, ViewModelOrderTimeGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripsCount, ViewModelOrderCountGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // waitingAmountCount shows approvalAmount, slot 11, bit 0x800.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitingAmountCount, ViewModelApprovalAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.revenuesBonuses
        flag 1 (0x2L): viewModel.balanceBelowThreshold
        flag 2 (0x4L): viewModel.revenuesCard
        flag 3 (0x8L): viewModel.currentBalance
        flag 4 (0x10L): viewModel.revenuesVoucher
        flag 5 (0x20L): viewModel.orderCount
        flag 6 (0x40L): viewModel.orderTime
        flag 7 (0x80L): viewModel.revenuesTips
        flag 8 (0x100L): viewModel.revenuesCash
        flag 9 (0x200L): viewModel.settledAmount
        flag 10 (0x400L): viewModel.balanceNegative
        flag 11 (0x800L): viewModel.approvalAmount
        flag 12 (0x1000L): viewModel.commissionsAmount
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.balanceBelowThreshold ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.balanceBelowThreshold ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): viewModel.balanceNegative ? @color/text_red : @color/title_green
        flag 18 (0x40000L): viewModel.balanceNegative ? @color/text_red : @color/title_green
        flag 19 (0x80000L): viewModel.balanceBelowThreshold ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.balanceBelowThreshold ? View.VISIBLE : View.GONE
    flag mapping end*/
}
