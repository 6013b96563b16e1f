/*
 * Binds the observable fields of a RevenuesViewModel to the views of a layout whose root is a
 * ScrollView, filling sixteen text and visibility targets, one text color and two button
 * visibilities. The constructor maps the view tree into an array, hands the views to
 * FragmentTotalizerBinding and marks everything dirty. setViewModel and the per-slot change
 * handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears that mask under the lock, rereads and re-registers only the observables whose bits are
 * set, derives the conditional values and writes just the views whose masks overlap the dirty
 * bits.
 */
package eu.velromex.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Pending work lives in one long bit mask shared by all methods and guarded by synchronized
 * (this). Slot n of the observable registrations owns bit 1L << n for n from 0 to 15, bit 16
 * (0x10000) stands for the view model and bit 17 (0x20000) for a full rebind.
 */
public class FragmentTotalizerBindingImpl extends FragmentTotalizerBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 33 of the bindings array. Slots 0 to 16 hold the root and the
     * sixteen views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout's root, read from slot 0 and kept only so its tag can be cleared.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x20000
     * before any binding pass can read it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Each number here is the array slot that mapBindings fills for that id, and the
        // constructor reads the same slots by number. Moving an id here means moving its index in
        // the constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_title, 17);
        sViewsWithIds.put(R.id.layoutButtons, 18);
        sViewsWithIds.put(R.id.separator1, 19);
        sViewsWithIds.put(R.id.month_picker, 20);
        sViewsWithIds.put(R.id.separator2, 21);
        sViewsWithIds.put(R.id.textview_activity, 22);
        sViewsWithIds.put(R.id.trips_title, 23);
        sViewsWithIds.put(R.id.time_title, 24);
        sViewsWithIds.put(R.id.textview_revenues, 25);
        sViewsWithIds.put(R.id.revenues_voucher_title, 26);
        sViewsWithIds.put(R.id.revenues_card_title, 27);
        sViewsWithIds.put(R.id.revenues_bonus_title, 28);
        sViewsWithIds.put(R.id.revenues_tips_title, 29);
        sViewsWithIds.put(R.id.textview_settlements, 30);
        sViewsWithIds.put(R.id.settled_amount_title, 31);
        sViewsWithIds.put(R.id.waiting_amount_title, 32);
        sViewsWithIds.put(R.id.commission_title, 33);
    }

    /**
     * Public entry point. mapBindings walks the root's view tree into a 34-slot array (17 tagged
     * slots plus the 17 id entries below) and passes it to the private constructor.
     */
    public FragmentTotalizerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentTotalizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots this binding can register, matching cases 0 to 15
        // in onFieldChange. Each cast takes a view from a fixed slot, so a slot holding another
        // view type fails with ClassCastException here.
        super(bindingComponent, root, 16
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[18]
                , (eu.velromex.library.widget.monthpicker.MonthPickerView) bindings[20]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[26]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[24]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[32]
        );
        // Clears the tags on the views found through them during mapping, leaving their tag
        // property empty for other use.
        this.balanceAmount.setTag(null);
        this.commissionCount.setTag(null);
        // Slot 0 is taken as the ScrollView root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.payoutButton.setTag(null);
        this.revenuesBonusCount.setTag(null);
        this.revenuesCancellationCount.setTag(null);
        this.revenuesCancellationTitle.setTag(null);
        this.revenuesCardAmount.setTag(null);
        this.revenuesCashAmount.setTag(null);
        this.revenuesCashTitle.setTag(null);
        this.revenuesTipsCount.setTag(null);
        this.revenuesVoucherAmount.setTag(null);
        this.settledAmountCount.setTag(null);
        this.timeCount.setTag(null);
        this.topUpBtn.setTag(null);
        this.tripsCount.setTag(null);
        this.waitingAmountCount.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass. Bit 17 is part of every per-slot mask, so that pass writes
        // every view even when no view model has been set yet.
        invalidateAll();
    }

    /**
     * Sets only bit 17, overwriting any pending bits. Nothing is lost, because every per-slot
     * check in executeBindings includes 0x20000 and so reruns all sixteen reads.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 10 and routes it to setViewModel. Any other id returns false and
     * changes nothing. A value that is not a RevenuesViewModel throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.revenues.RevenuesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 16, which every per-slot mask contains, so the next pass
     * rereads all sixteen observables from the new model and moves their registrations to it. With
     * null, that pass unregisters them and writes null texts and default visibilities.
     */
    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.revenues.RevenuesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners on this binding that variable 10 changed, before the rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Dispatches an observable's change by the slot it was registered under in executeBindings.
     * The slot fixes both the cast and the dirty bit. Returning true means a bit was set, and the
     * base class then requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRevenuesBonuses((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1:
                return onChangeViewModelBalanceBelowThreshold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelRevenuesCard((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3:
                return onChangeViewModelCurrentBalance((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 4:
                return onChangeViewModelRevenuesVoucher((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5:
                return onChangeViewModelManualPayoutButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelRevenuesCancellations((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 7:
                return onChangeViewModelOrderCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelOrderTime((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 9:
                return onChangeViewModelRevenuesCashVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelRevenuesTips((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 11:
                return onChangeViewModelRevenuesCash((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 12:
                return onChangeViewModelSettledAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 13:
                return onChangeViewModelBalanceNegative((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelApprovalAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 15:
                return onChangeViewModelCommissionsAmount((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            // Only slots 0 to 15 are ever registered, so any other id ends here without scheduling
            // work.
            default:
                return false;
        }
    }

    /**
     * Like every handler below, reacts only to fieldId 0, which an observable reports when its
     * whole value changes, and sets bit 1L << slot; for slot 0 that is 0x1. Any other fieldId is
     * ignored and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelRevenuesBonuses(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesBonuses, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which the binding pass turns into the top-up button visibility.
     */
    private boolean onChangeViewModelBalanceBelowThreshold(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceBelowThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRevenuesCard(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentBalance(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCurrentBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRevenuesVoucher(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesVoucher, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20. Its value is combined with slot 13, so this bit alone is enough to refresh
     * the payout button.
     */
    private boolean onChangeViewModelManualPayoutButtonVisible(androidx.databinding.ObservableBoolean ViewModelManualPayoutButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRevenuesCancellations(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCancellations, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderCount(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderTime(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds an int visibility, and its bit 0x200 updates four views at once.
     */
    private boolean onChangeViewModelRevenuesCashVisibility(androidx.databinding.ObservableInt ViewModelRevenuesCashVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRevenuesTips(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRevenuesCash(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelRevenuesCash, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSettledAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSettledAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 sets 0x2000, which appears in two masks: 0x32000 for the balance text color and
     * 0x32020 for the payout button visibility.
     */
    private boolean onChangeViewModelBalanceNegative(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBalanceNegative, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelApprovalAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelApprovalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommissionsAmount(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCommissionsAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in three stages: read every dirty slot, derive the conditional values, then
     * write the views whose masks overlap the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock means changes that arrive while views
            // are being written set fresh bits and cause another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0. When a slot's block is skipped, its value is not
        // written anywhere, because the matching view write checks the same mask.
        java.lang.String viewModelOrderCountGet = null;
        androidx.databinding.ObservableBoolean viewModelManualPayoutButtonVisible = null;
        boolean viewModelManualPayoutButtonVisibleGet = false;
        android.text.SpannableString viewModelRevenuesTipsGet = null;
        android.text.SpannableString viewModelSettledAmountGet = null;
        android.text.SpannableString viewModelApprovalAmountGet = null;
        java.lang.Boolean viewModelBalanceNegativeGet = null;
        android.text.SpannableString viewModelCurrentBalanceGet = null;
        android.text.SpannableString viewModelRevenuesCashGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesVoucher = null;
        android.text.SpannableString viewModelCommissionsAmountGet = null;
        android.text.SpannableString viewModelRevenuesBonusesGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBalanceBelowThreshold = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesBonuses = null;
        android.text.SpannableString viewModelOrderTimeGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBalanceNegativeViewBalanceAmountAndroidColorTitleGreenViewBalanceAmountAndroidColorTextRed = 0;
        androidx.databinding.ObservableInt viewModelRevenuesCashVisibility = null;
        int viewModelRevenuesCashVisibilityGet = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelOrderTime = null;
        android.text.SpannableString viewModelRevenuesCardGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBalanceNegative = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelApprovalAmount = null;
        int viewModelBalanceBelowThresholdViewTopUpBtnVISIBLEViewTopUpBtnGONE = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesCancellations = null;
        android.text.SpannableString viewModelRevenuesVoucherGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCommissionsAmount = null;
        android.text.SpannableString viewModelRevenuesCancellationsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderCount = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesTips = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCurrentBalance = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelSettledAmount = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesCash = null;
        java.lang.Boolean viewModelBalanceBelowThresholdGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelRevenuesCard = null;
        // Reads the field once, so the whole pass works on a single model even if setViewModel is
        // called meanwhile.
        eu.velromex.driver.main.revenues.RevenuesViewModel viewModel = mViewModel;
        boolean notViewModelBalanceNegative = false;
        boolean viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeBooleanFalse = false;
        int viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeViewPayoutButtonVISIBLEViewPayoutButtonGONE = 0;

        // 0x3ffff covers bits 0 to 17. Every inner mask is 0x30000, meaning the model bit and the
        // full-rebind bit, plus one or two slot bits.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // For example, a change in slot 0 leaves only 0x1 set, so only this read block and the
            // revenuesBonusCount write run. A new model (0x10000) or a full rebind (0x20000)
            // reruns all sixteen blocks.
            if ((dirtyFlags & 0x30001L) != 0) {

                    // With a null model the observable stays null, and updateRegistration below
                    // then removes any listener on slot 0.
                    if (viewModel != null) {
                        // read viewModel.revenuesBonuses
                        viewModelRevenuesBonuses = viewModel.getRevenuesBonuses();
                    }
                    // Registering on every pass keeps slot 0 listening to the model's current
                    // observable, and moves the listener if the model now returns a different
                    // instance.
                    updateRegistration(0, viewModelRevenuesBonuses);


                    if (viewModelRevenuesBonuses != null) {
                        // read viewModel.revenuesBonuses.get()
                        viewModelRevenuesBonusesGet = viewModelRevenuesBonuses.get();
                    }
            }
            // Slot 1 reads the threshold flag and turns it into the top-up button visibility.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceBelowThreshold
                        viewModelBalanceBelowThreshold = viewModel.getBalanceBelowThreshold();
                    }
                    updateRegistration(1, viewModelBalanceBelowThreshold);


                    if (viewModelBalanceBelowThreshold != null) {
                        // read viewModel.balanceBelowThreshold.get()
                        viewModelBalanceBelowThresholdGet = viewModelBalanceBelowThreshold.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceBelowThreshold.get())

                    if ((dirtyFlags & 0x30002L) != 0) {
                        // safeUnbox turns a null Boolean into false, so a missing model,
                        // observable or value gives View.GONE.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceBelowThresholdGet)) {
                                // Bits 18 and 19 only record which branch was taken, and only in
                                // the local copy; they never reach mDirtyFlags.
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceBelowThreshold.get()) ? View.VISIBLE : View.GONE
                viewModelBalanceBelowThresholdViewTopUpBtnVISIBLEViewTopUpBtnGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceBelowThresholdGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 2 passes the card text through as read, with nothing derived from it.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCard
                        viewModelRevenuesCard = viewModel.getRevenuesCard();
                    }
                    updateRegistration(2, viewModelRevenuesCard);


                    if (viewModelRevenuesCard != null) {
                        // read viewModel.revenuesCard.get()
                        viewModelRevenuesCardGet = viewModelRevenuesCard.get();
                    }
            }
            // Slot 3 supplies the balance text; the same view's color comes from slot 13.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentBalance
                        viewModelCurrentBalance = viewModel.getCurrentBalance();
                    }
                    updateRegistration(3, viewModelCurrentBalance);


                    if (viewModelCurrentBalance != null) {
                        // read viewModel.currentBalance.get()
                        viewModelCurrentBalanceGet = viewModelCurrentBalance.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesVoucher
                        viewModelRevenuesVoucher = viewModel.getRevenuesVoucher();
                    }
                    updateRegistration(4, viewModelRevenuesVoucher);


                    if (viewModelRevenuesVoucher != null) {
                        // read viewModel.revenuesVoucher.get()
                        viewModelRevenuesVoucherGet = viewModelRevenuesVoucher.get();
                    }
            }
            // The mask 0x32020 joins slot 5 with slot 13. A change in either rereads the payout
            // flag, because the flag must be combined again with the balance sign below.
            if ((dirtyFlags & 0x32020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualPayoutButtonVisible
                        viewModelManualPayoutButtonVisible = viewModel.getManualPayoutButtonVisible();
                    }
                    updateRegistration(5, viewModelManualPayoutButtonVisible);


                    if (viewModelManualPayoutButtonVisible != null) {
                        // read viewModel.manualPayoutButtonVisible.get()
                        viewModelManualPayoutButtonVisibleGet = viewModelManualPayoutButtonVisible.get();
                    }

                    // A true flag sets 0x800000 in the local mask, and only that lets the block
                    // after the slot reads fetch balanceNegative. A false flag sets 0x400000 and
                    // the fetch is skipped.
                    if ((dirtyFlags & 0x32020L) != 0) {
                        if(viewModelManualPayoutButtonVisibleGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
            }
            // Slot 6 supplies the cancellation text; the same count view is also hidden or shown
            // by slot 9.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCancellations
                        viewModelRevenuesCancellations = viewModel.getRevenuesCancellations();
                    }
                    updateRegistration(6, viewModelRevenuesCancellations);


                    if (viewModelRevenuesCancellations != null) {
                        // read viewModel.revenuesCancellations.get()
                        viewModelRevenuesCancellationsGet = viewModelRevenuesCancellations.get();
                    }
            }
            // Slot 7 is the only slot read as a plain String instead of a SpannableString. Both
            // kinds go through the same setText adapter.
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderCount
                        viewModelOrderCount = viewModel.getOrderCount();
                    }
                    updateRegistration(7, viewModelOrderCount);


                    if (viewModelOrderCount != null) {
                        // read viewModel.orderCount.get()
                        viewModelOrderCountGet = viewModelOrderCount.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderTime
                        viewModelOrderTime = viewModel.getOrderTime();
                    }
                    updateRegistration(8, viewModelOrderTime);


                    if (viewModelOrderTime != null) {
                        // read viewModel.orderTime.get()
                        viewModelOrderTimeGet = viewModelOrderTime.get();
                    }
            }
            // Slot 9 yields a raw int visibility. With no model it stays 0, which equals
            // View.VISIBLE, so the four views it controls are shown, not hidden.
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCashVisibility
                        viewModelRevenuesCashVisibility = viewModel.getRevenuesCashVisibility();
                    }
                    updateRegistration(9, viewModelRevenuesCashVisibility);


                    if (viewModelRevenuesCashVisibility != null) {
                        // read viewModel.revenuesCashVisibility.get()
                        viewModelRevenuesCashVisibilityGet = viewModelRevenuesCashVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesTips
                        viewModelRevenuesTips = viewModel.getRevenuesTips();
                    }
                    updateRegistration(10, viewModelRevenuesTips);


                    if (viewModelRevenuesTips != null) {
                        // read viewModel.revenuesTips.get()
                        viewModelRevenuesTipsGet = viewModelRevenuesTips.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revenuesCash
                        viewModelRevenuesCash = viewModel.getRevenuesCash();
                    }
                    updateRegistration(11, viewModelRevenuesCash);


                    if (viewModelRevenuesCash != null) {
                        // read viewModel.revenuesCash.get()
                        viewModelRevenuesCashGet = viewModelRevenuesCash.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settledAmount
                        viewModelSettledAmount = viewModel.getSettledAmount();
                    }
                    updateRegistration(12, viewModelSettledAmount);


                    if (viewModelSettledAmount != null) {
                        // read viewModel.settledAmount.get()
                        viewModelSettledAmountGet = viewModelSettledAmount.get();
                    }
            }
            // Slot 13 derives the balance text color from the sign flag.
            if ((dirtyFlags & 0x32000L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.balanceNegative
                            viewModelBalanceNegative = viewModel.getBalanceNegative();
                        }
                        updateRegistration(13, viewModelBalanceNegative);


                        if (viewModelBalanceNegative != null) {
                            // read viewModel.balanceNegative.get()
                            viewModelBalanceNegativeGet = viewModelBalanceNegative.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceNegative.get())

                        if ((dirtyFlags & 0x32000L) != 0) {
                            // Null or false picks title_green and true picks text_red.
                            // getColorFromResource resolves the color through the balanceAmount
                            // view.
                            if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceNegativeGet)) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceNegative.get()) ? @color/text_red : @color/title_green
                androidxDatabindingViewDataBindingSafeUnboxViewModelBalanceNegativeViewBalanceAmountAndroidColorTitleGreenViewBalanceAmountAndroidColorTextRed = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceNegativeGet)) ? (getColorFromResource(balanceAmount, R.color.text_red)) : (getColorFromResource(balanceAmount, R.color.title_green)));
            }
            // Slot 14 supplies the text written to waitingAmountCount.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.approvalAmount
                        viewModelApprovalAmount = viewModel.getApprovalAmount();
                    }
                    updateRegistration(14, viewModelApprovalAmount);


                    if (viewModelApprovalAmount != null) {
                        // read viewModel.approvalAmount.get()
                        viewModelApprovalAmountGet = viewModelApprovalAmount.get();
                    }
            }
            // Slot 15 supplies the text written to commissionCount.
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commissionsAmount
                        viewModelCommissionsAmount = viewModel.getCommissionsAmount();
                    }
                    updateRegistration(15, viewModelCommissionsAmount);


                    if (viewModelCommissionsAmount != null) {
                        // read viewModel.commissionsAmount.get()
                        viewModelCommissionsAmountGet = viewModelCommissionsAmount.get();
                    }
            }
        }
        // the payout button also needs the balance to be non-negative
        if ((dirtyFlags & 0x800000L) != 0) {

                // Reads balanceNegative again because this block runs whenever the payout flag is
                // true, even when the slot 13 block above was skipped; for example when only slot
                // 5 changed and the mask is 0x20.
                if (viewModel != null) {
                    // read viewModel.balanceNegative
                    viewModelBalanceNegative = viewModel.getBalanceNegative();
                }
                // Registers slot 13 here as well, so it keeps listening to the current observable
                // even on a pass where its own block did not run.
                updateRegistration(13, viewModelBalanceNegative);


                if (viewModelBalanceNegative != null) {
                    // read viewModel.balanceNegative.get()
                    viewModelBalanceNegativeGet = viewModelBalanceNegative.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceNegative.get())

                if ((dirtyFlags & 0x32000L) != 0) {
                    // Records the sign branch in the local copy, as the slot 13 block does, but
                    // only when slot 13, the model or a full rebind is dirty.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceNegativeGet)) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceNegative.get())
            notViewModelBalanceNegative = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelBalanceNegativeGet);
        }
        // The payout visibility is the flag AND a non-negative balance. With the flag true and
        // balanceNegative false it is VISIBLE; with balanceNegative true, or the flag false, it is
        // GONE. A null balanceNegative counts as non-negative through safeUnbox.
        if ((dirtyFlags & 0x32020L) != 0) {

            // read viewModel.manualPayoutButtonVisible.get() ? !safeUnbox(viewModel.balanceNegative.get()) : false
            viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeBooleanFalse = ((viewModelManualPayoutButtonVisibleGet) ? (notViewModelBalanceNegative) : (false));

                // Bits 24 and 25 again only record the branch taken, in the local copy.
                if ((dirtyFlags & 0x32020L) != 0) {
                    if(viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeBooleanFalse) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeViewPayoutButtonVISIBLEViewPayoutButtonGONE = ((viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Write stage: each view is touched only when its own mask overlaps the snapshot taken at
        // the start, so views whose slots did not change keep their current state.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // balanceAmount is written under two separate masks: its text from slot 3 here, its
            // color from slot 13 below.
            if ((dirtyFlags & 0x30008L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the new text equals what the
                // view already shows.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceAmount, viewModelCurrentBalanceGet);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                this.balanceAmount.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelBalanceNegativeViewBalanceAmountAndroidColorTitleGreenViewBalanceAmountAndroidColorTextRed);
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionCount, viewModelCommissionsAmountGet);
            }
            // Uses the combined value, so a change in either slot 5 or slot 13 refreshes the
            // payout button.
            if ((dirtyFlags & 0x32020L) != 0) {
                this.payoutButton.setVisibility(viewModelManualPayoutButtonVisibleNotViewModelBalanceNegativeViewPayoutButtonVISIBLEViewPayoutButtonGONE);
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesBonusCount, viewModelRevenuesBonusesGet);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesCancellationCount, viewModelRevenuesCancellationsGet);
            }
            // A single int from slot 9 sets the visibility of four views, the cancellation count
            // and title as well as the cash amount and title.
            if ((dirtyFlags & 0x30200L) != 0) {
                this.revenuesCancellationCount.setVisibility(viewModelRevenuesCashVisibilityGet);
                this.revenuesCancellationTitle.setVisibility(viewModelRevenuesCashVisibilityGet);
                this.revenuesCashAmount.setVisibility(viewModelRevenuesCashVisibilityGet);
                this.revenuesCashTitle.setVisibility(viewModelRevenuesCashVisibilityGet);
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesCardAmount, viewModelRevenuesCardGet);
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesCashAmount, viewModelRevenuesCashGet);
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesTipsCount, viewModelRevenuesTipsGet);
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revenuesVoucherAmount, viewModelRevenuesVoucherGet);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settledAmountCount, viewModelSettledAmountGet);
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeCount, viewModelOrderTimeGet);
            }
            // The top-up visibility depends on slot 1 alone and not on the balance sign.
            if ((dirtyFlags & 0x30002L) != 0) {
                this.topUpBtn.setVisibility(viewModelBalanceBelowThresholdViewTopUpBtnVISIBLEViewTopUpBtnGONE);
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripsCount, viewModelOrderCountGet);
            }
            // This is the last write. Bits set by changes during the pass stay in mDirtyFlags for
            // the next pass.
            if ((dirtyFlags & 0x34000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitingAmountCount, viewModelApprovalAmountGet);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.revenuesBonuses
        flag 1 (0x2L): viewModel.balanceBelowThreshold
        flag 2 (0x4L): viewModel.revenuesCard
        flag 3 (0x8L): viewModel.currentBalance
        flag 4 (0x10L): viewModel.revenuesVoucher
        flag 5 (0x20L): viewModel.manualPayoutButtonVisible
        flag 6 (0x40L): viewModel.revenuesCancellations
        flag 7 (0x80L): viewModel.orderCount
        flag 8 (0x100L): viewModel.orderTime
        flag 9 (0x200L): viewModel.revenuesCashVisibility
        flag 10 (0x400L): viewModel.revenuesTips
        flag 11 (0x800L): viewModel.revenuesCash
        flag 12 (0x1000L): viewModel.settledAmount
        flag 13 (0x2000L): viewModel.balanceNegative
        flag 14 (0x4000L): viewModel.approvalAmount
        flag 15 (0x8000L): viewModel.commissionsAmount
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
        flag 18 (0x40000L): viewModel.balanceBelowThreshold.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.balanceBelowThreshold.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.balanceNegative.get() ? @color/text_red : @color/title_green
        flag 21 (0x200000L): viewModel.balanceNegative.get() ? @color/text_red : @color/title_green
        flag 22 (0x400000L): viewModel.manualPayoutButtonVisible.get() ? !viewModel.balanceNegative.get() : false
        flag 23 (0x800000L): viewModel.manualPayoutButtonVisible.get() ? !viewModel.balanceNegative.get() : false
        flag 24 (0x1000000L): (viewModel.manualPayoutButtonVisible.get() ? !viewModel.balanceNegative.get() : false) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): (viewModel.manualPayoutButtonVisible.get() ? !viewModel.balanceNegative.get() : false) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
