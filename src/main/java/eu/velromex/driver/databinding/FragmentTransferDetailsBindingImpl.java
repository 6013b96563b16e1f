/*
 * Binds the transfer details screen's views to a TransferDetailsViewModel. The constructor maps
 * the inflated view tree into a 38-slot array, keeps the views, creates six click callbacks and
 * marks everything dirty. Setting the view model, or a change in one of its five observables, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the object lock, re-reads only the values whose bits are set, writes texts and
 * visibilities, and finally runs the two included bindings. Clicks arrive through
 * _internalCallbackOnClick, which reads the current view model at click time and forwards to one
 * of its six action methods.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Implementing the callback Listener lets one method, _internalCallbackOnClick, receive every
 * button click; each OnClickListener is built with its own integer source id, which tells the
 * clicks apart.
 */
public class FragmentTransferDetailsBindingImpl extends FragmentTransferDetailsBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    /**
     * Maps two container slots to included layouts: the trip layout included inside slot 3 lands
     * in slot 16, and the placeholder included inside slot 15 lands in slot 17. The total of 38
     * slots is shared with mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag occupy slots 18 to 37. The constructor
     * casts these slots to the view types the superclass expects.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(3, 
            new String[] {"transfer_trip_layout"},
            new int[] {16},
            new int[] {eu.velromex.driver.R.layout.transfer_trip_layout});
        sIncludes.setIncludes(15, 
            new String[] {"transfer_details_placeholder"},
            new int[] {17},
            new int[] {eu.velromex.driver.R.layout.transfer_details_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.velromex.driver.R.id.scrollView, 18);
        sViewsWithIds.put(eu.velromex.driver.R.id.avatarIv, 19);
        sViewsWithIds.put(eu.velromex.driver.R.id.layout_client, 20);
        sViewsWithIds.put(eu.velromex.driver.R.id.chat_buttons, 21);
        sViewsWithIds.put(eu.velromex.driver.R.id.button_chat, 22);
        sViewsWithIds.put(eu.velromex.driver.R.id.button_call, 23);
        sViewsWithIds.put(eu.velromex.driver.R.id.statusTv, 24);
        sViewsWithIds.put(eu.velromex.driver.R.id.dateTimeTv, 25);
        sViewsWithIds.put(eu.velromex.driver.R.id.divider1, 26);
        sViewsWithIds.put(eu.velromex.driver.R.id.divider2, 27);
        sViewsWithIds.put(eu.velromex.driver.R.id.passengersCountTv, 28);
        sViewsWithIds.put(eu.velromex.driver.R.id.baggagesCountTv, 29);
        sViewsWithIds.put(eu.velromex.driver.R.id.childSeatTv, 30);
        sViewsWithIds.put(eu.velromex.driver.R.id.notesLabel, 31);
        sViewsWithIds.put(eu.velromex.driver.R.id.notesTv, 32);
        sViewsWithIds.put(eu.velromex.driver.R.id.fareAmountRow, 33);
        sViewsWithIds.put(eu.velromex.driver.R.id.feeRow, 34);
        sViewsWithIds.put(eu.velromex.driver.R.id.driverIncomeRow, 35);
        sViewsWithIds.put(eu.velromex.driver.R.id.shimmerContainer, 36);
        sViewsWithIds.put(eu.velromex.driver.R.id.errorLayout, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container that hosts the included placeholder layout, whose binding sits in slot 17.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final eu.velromex.driver.databinding.TransferDetailsPlaceholderBinding mboundView151;
    /**
     * Table that contains the included trip layout, whose binding sits in slot 16.
     */
    @NonNull
    private final android.widget.TableLayout mboundView3;
    /**
     * Shows the transfer id as "#" followed by the id, and is visible only in debug builds.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Table shown only when the transfer item reports hasBids() true, and hidden with GONE
     * otherwise.
     */
    @NonNull
    private final android.widget.TableLayout mboundView7;
    /**
     * Click listeners created in the constructor with source ids 1 to 6. The number in each field
     * name differs from its source id; for example, mCallback35 carries id 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public FragmentTransferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 38-entry array, indexed by the slot numbers
        // from the layout tags, sIncludes and sViewsWithIds. The private constructor then only
        // casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentTransferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching cases 0 to 5 in onFieldChange.
        // Every cast must match the type of the view in its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.divider.MaterialDivider) bindings[26]
            , (com.google.android.material.divider.MaterialDivider) bindings[27]
            , (android.widget.TableRow) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (eu.velromex.driver.ui.widget.FullPageError) bindings[37]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ScrollView) bindings[18]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (eu.velromex.driver.databinding.TransferTripLayoutBinding) bindings[16]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags that were used to find these views during mapping, so the views carry no
        // binding tag after construction.
        this.bidAmountTv.setTag(null);
        this.bidButton.setTag(null);
        this.cancelButton.setTag(null);
        this.cancellationPolicyButton.setTag(null);
        this.clientName.setTag(null);
        this.clientRating.setTag(null);
        this.driverIncomeTv.setTag(null);
        this.feeTv.setTag(null);
        this.gMapsBtn.setTag(null);
        this.ignoreTransferButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = (eu.velromex.driver.databinding.TransferDetailsPlaceholderBinding) bindings[17];
        // Registers the placeholder as a contained binding so that its rebind requests go through
        // this binding; tripLayout is registered the same way further down.
        setContainedBinding(this.mboundView151);
        this.mboundView3 = (android.widget.TableLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TableLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.tripLayout);
        this.wazeBtn.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback35 = new eu.velromex.driver.generated.callback.OnClickListener(this, 4);
        mCallback36 = new eu.velromex.driver.generated.callback.OnClickListener(this, 5);
        mCallback32 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        mCallback37 = new eu.velromex.driver.generated.callback.OnClickListener(this, 6);
        mCallback33 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        mCallback34 = new eu.velromex.driver.generated.callback.OnClickListener(this, 3);
        // Must run last, after every view field and listener exists, because the first
        // executeBindings pass uses all of them.
        invalidateAll();
    }
    /**
     * Replaces the dirty bits with 0x80 alone rather than OR-ing it in. Every mask tested in
     * executeBindings includes 0x80, so the next pass recomputes every value and attaches the
     * listeners. The included bindings are invalidated too, since executeBindingsOn runs them at
     * the end of that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        tripLayout.invalidateAll();
        mboundView151.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding has unapplied changes. The
     * check of this binding's own flags is locked because the change handlers set bits under the
     * same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 11 and returns false for any other id, which tells the caller that
     * the variable does not belong to this layout. Passing an object of the wrong type for id 11
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: viewModl
        if (11 == variableId) {
            setViewModl((eu.velromex.driver.main.transfer.details.TransferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x40, which every per-observable mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains. The next
     * pass therefore re-reads all five observables from the new view model and moves the
     * registrations to them. With null, the texts become null and the four button visibility
     * values fall back to 0.
     */
    @Override
    public void setViewModl(@Nullable eu.velromex.driver.main.transfer.details.TransferDetailsViewModel ViewModl) {
        this.mViewModl = ViewModl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to both included bindings, so they follow the lifecycle this
     * binding is given.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tripLayout.setLifecycleOwner(lifecycleOwner);
        mboundView151.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field n to a handler that sets bit 1 << n; for example, field 3
     * (buttonIgnoreTransferVisibility) sets 0x8. Returning true tells the caller that a rebind is
     * needed, and unknown field ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripLayout((eu.velromex.driver.databinding.TransferTripLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModlButtonCancelTransferVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModlTransferItem((androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransferItem>) object, fieldId);
            case 3 :
                return onChangeViewModlButtonIgnoreTransferVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModlButtonBidVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModlButtonCancellationPolicyVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole object changed, marks dirty. A change reported with any
     * other field id is ignored and returns false, which holds for each of these handlers.
     */
    private boolean onChangeTripLayout(eu.velromex.driver.databinding.TransferTripLayoutBinding TripLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModlButtonCancelTransferVisibility(androidx.databinding.ObservableInt ViewModlButtonCancelTransferVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting bit 0x4 makes the next pass re-read every transfer and client value and rewrite all
     * the bound texts.
     */
    private boolean onChangeViewModlTransferItem(androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransferItem> ViewModlTransferItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModlButtonIgnoreTransferVisibility(androidx.databinding.ObservableInt ViewModlButtonIgnoreTransferVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModlButtonBidVisibility(androidx.databinding.ObservableInt ViewModlButtonBidVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModlButtonCancellationPolicyVisibility(androidx.databinding.ObservableInt ViewModlButtonCancellationPolicyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags inside the lock means that a change arriving during the pass
     * sets fresh bits and schedules another pass, rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null, 0 or false and keep those values whenever their source is
        // not reached. Even with no view model or no item, a value is still written to each view
        // whose mask matches.
        java.lang.String stringFormat17FeePercentage = null;
        java.lang.String clientFirstName = null;
        int viewModlButtonCancelTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt = 0;
        java.lang.String stringFormat30ClientLastName = null;
        java.lang.String transferItemDriverBidWithCurrency = null;
        eu.velromex.library.repository.model.transfer.driver.DriverTransferItem transferItem = null;
        double clientRating = 0;
        java.lang.String stringFormatClientRating = null;
        long transferItemTransferId = 0;
        java.lang.String stringFormat0XTransferItemTransferId = null;
        boolean transferItemHasBids = false;
        int transferItemHasBidsViewVISIBLEViewGONE = 0;
        eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
        boolean buildConfigHelperINSTANCEIsDebug = false;
        int boolean0OrBooleanGoneInt0XcBooleanVisibleInt0Xc = 0;
        int viewModlButtonBidVisibility = 0;
        java.lang.String transferItemDriverIncomeWithCurrency = null;
        eu.velromex.library.network.dto.transfer.TransferStatus transferItemTransferStatus = null;
        androidx.databinding.ObservableInt viewModlButtonCancelTransferVisibility = null;
        androidx.databinding.ObservableInt viewModlButtonCancellationPolicyVisibility = null;
        int viewModlButtonCancellationPolicyVisibilityGoneInt0XcVisibleInt0XcViewToInt = 0;
        eu.velromex.library.repository.model.order.OrderClient transferItemClient = null;
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.transfer.driver.DriverTransferItem> viewModlTransferItem = null;
        java.lang.String stringCancel = null;
        boolean transferItemTransferStatusEnumCONFIRMEDString = false;
        androidx.databinding.ObservableInt viewModlButtonIgnoreTransferVisibility = null;
        int viewModlButtonIgnoreTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt = 0;
        androidx.databinding.ObservableInt viewModlButtonBidVisibilityGoneInt0XcVisibleInt0XcViewToInt = null;

        // 0xfe covers bits 1 to 7. A change to tripLayout alone (0x1) skips all reading here and
        // is handled by executeBindingsOn(tripLayout) at the end.
        if ((dirtyFlags & 0xfeL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModl != null) {
                        // read viewModl.buttonCancelTransferVisibility
                        viewModlButtonCancelTransferVisibility = viewModl.getButtonCancelTransferVisibility();
                    }
                    // updateRegistration moves the observer for local field 1 from the previous
                    // observable to the current one. With a null view model the field ends up
                    // unobserved and the visibility value stays 0.
                    updateRegistration(1, viewModlButtonCancelTransferVisibility);
                if (viewModlButtonCancelTransferVisibility != null) {
                    // read viewModl.buttonCancelTransferVisibility.get()
                    viewModlButtonCancelTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt = viewModlButtonCancelTransferVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModl != null) {
                        // read viewModl.transferItem
                        viewModlTransferItem = viewModl.getTransferItem();
                    }
                    updateRegistration(2, viewModlTransferItem);


                if (viewModlTransferItem != null) {
                    // read viewModl.transferItem.get()
                    transferItem = viewModlTransferItem.get();
                }


                // With no item, the texts stay null, hasBids stays false and the status stays
                // null. As a result the bids table is hidden and the cancel button gets the
                // action_cancel_transfer_bid text.
                if (transferItem != null) {
                    // read viewModl.transferItem.get().feePercentage
                    stringFormat17FeePercentage = transferItem.getFeePercentage();
                    // read viewModl.transferItem.get().driverBidWithCurrency
                    transferItemDriverBidWithCurrency = transferItem.getDriverBidWithCurrency();
                    // read viewModl.transferItem.get().transferStatus
                    transferItemTransferStatus = transferItem.getTransferStatus();
                    // read viewModl.transferItem.get().driverIncomeWithCurrency
                    transferItemDriverIncomeWithCurrency = transferItem.getDriverIncomeWithCurrency();
                    // read viewModl.transferItem.get().hasBids()
                    transferItemHasBids = transferItem.hasBids();
                    // read viewModl.transferItem.get().client
                    transferItemClient = transferItem.getClient();
                    // read viewModl.transferItem.get().transferId
                    transferItemTransferId = transferItem.getTransferId();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                if(transferItemHasBids) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read transferItem.transferStatus == TransferStatus.CONFIRMED
                transferItemTransferStatusEnumCONFIRMEDString = (transferItemTransferStatus) == (eu.velromex.library.network.dto.transfer.TransferStatus.CONFIRMED);


                // read transferItem.hasBids() ? View.VISIBLE : View.GONE
                transferItemHasBidsViewVISIBLEViewGONE = (transferItemHasBids) ? (android.view.View.VISIBLE) : (android.view.View.GONE);




                    // read String.format("#%1$s", transferItem.transferId)
                    stringFormat0XTransferItemTransferId = java.lang.String.format("#%1$s", transferItemTransferId);
            // A CONFIRMED status labels the cancel button with action_cancel_transfer. Any other
            // status, including null, labels it with action_cancel_transfer_bid.
            if((dirtyFlags & 0xc4L) != 0) {
                if(transferItemTransferStatusEnumCONFIRMEDString) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // The name is built as first name, a space, then last name; for example, "Ana" and
                // "Ruiz" give "Ana Ruiz". The rating is formatted to two decimals in the default
                // locale, so 4.5 gives "4.50", and a transfer id of 1234 is shown as "#1234".
                if (transferItemClient != null) {
                    // read transferItem.client.lastName
                    stringFormat30ClientLastName = transferItemClient.getLastName();
                    // read transferItem.client.firstName
                    clientFirstName = transferItemClient.getFirstName();
                    // read transferItem.client.rating
                    clientRating = transferItemClient.getRating();
                }




                // read ((transferItemTransferStatusEnumCONFIRMEDString) ? (@string/action_cancel_transfer) : (@string/action_cancel_transfer_bid))
                stringCancel = ((transferItemTransferStatusEnumCONFIRMEDString) ? (cancelButton.getResources().getString(R.string.action_cancel_transfer)) : (cancelButton.getResources().getString(R.string.action_cancel_transfer_bid)));
                // read clientFirstName + " "
                clientFirstName = clientFirstName + " ";
                // read String.format("%1$.2f", transferItem.client.rating)
                stringFormatClientRating = java.lang.String.format("%1$.2f", clientRating);
                // read clientFirstName + transferItem.client.lastName
                stringFormat30ClientLastName = clientFirstName + stringFormat30ClientLastName;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModl != null) {
                        // read viewModl.buttonIgnoreTransferVisibility
                        viewModlButtonIgnoreTransferVisibility = viewModl.getButtonIgnoreTransferVisibility();
                    }
                    updateRegistration(3, viewModlButtonIgnoreTransferVisibility);
                if (viewModlButtonIgnoreTransferVisibility != null) {
                    // read viewModl.buttonIgnoreTransferVisibility.get()
                    viewModlButtonIgnoreTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt = viewModlButtonIgnoreTransferVisibility.get();
                }
            }
            // Follows the same read, register and get sequence as field 1, here for
            // buttonBidVisibility on local field 4. The result drives only bidButton.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModl != null) {
                        // read viewModl.buttonBidVisibility
                        viewModlButtonBidVisibilityGoneInt0XcVisibleInt0XcViewToInt = viewModl.getButtonBidVisibility();
                    }
                    updateRegistration(4, viewModlButtonBidVisibilityGoneInt0XcVisibleInt0XcViewToInt);
                if (viewModlButtonBidVisibilityGoneInt0XcVisibleInt0XcViewToInt != null) {
                    // read viewModl.buttonBidVisibility.get()
                    viewModlButtonBidVisibility = viewModlButtonBidVisibilityGoneInt0XcVisibleInt0XcViewToInt.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModl != null) {
                        // read viewModl.buttonCancellationPolicyVisibility
                        viewModlButtonCancellationPolicyVisibility = viewModl.getButtonCancellationPolicyVisibility();
                    }
                    updateRegistration(5, viewModlButtonCancellationPolicyVisibility);
                if (viewModlButtonCancellationPolicyVisibility != null) {
                    // read viewModl.buttonCancellationPolicyVisibility.get()
                    viewModlButtonCancellationPolicyVisibilityGoneInt0XcVisibleInt0XcViewToInt = viewModlButtonCancellationPolicyVisibility.get();
                }
            }
        }
        // isDebug is read only when 0x80 is set, that is, on full invalidation. mboundView4 gets 0
        // (View.VISIBLE) in debug builds and 8 (View.GONE) otherwise, and that choice is not
        // revisited until the next invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

                // read BuildConfigHelper.INSTANCE.isDebug()
                buildConfigHelperINSTANCEIsDebug = eu.velromex.driver.util.BuildConfigHelper.INSTANCE.isDebug();
            if((dirtyFlags & 0x80L) != 0) {
                if(buildConfigHelperINSTANCEIsDebug) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (BuildConfigHelper.INSTANCE.isDebug()) ? (0x0) : (0x8)
                boolean0OrBooleanGoneInt0XcBooleanVisibleInt0Xc = (buildConfigHelperINSTANCEIsDebug) ? (0x0) : (0x8);
        }
        // Texts and the bids table visibility are written when the item, the view model or a full
        // invalidation is dirty; for example, an item whose hasBids() is true makes mboundView7
        // VISIBLE.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bidAmountTv, transferItemDriverBidWithCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, stringCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientName, stringFormat30ClientLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientRating, stringFormatClientRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverIncomeTv, transferItemDriverIncomeWithCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeTv, stringFormat17FeePercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringFormat0XTransferItemTransferId);
            this.mboundView7.setVisibility(transferItemHasBidsViewVISIBLEViewGONE);
        }
        // Listeners are attached only under 0x80. Each callback reads mViewModl at click time, so
        // replacing the view model does not require attaching them again.
        if ((dirtyFlags & 0x80L) != 0) {

            this.bidButton.setOnClickListener(mCallback37);
            this.cancelButton.setOnClickListener(mCallback35);
            this.cancellationPolicyButton.setOnClickListener(mCallback34);
            this.gMapsBtn.setOnClickListener(mCallback32);
            this.ignoreTransferButton.setOnClickListener(mCallback36);
            // Changed with respect to debug value
            this.mboundView4.setVisibility(boolean0OrBooleanGoneInt0XcBooleanVisibleInt0Xc);
            this.wazeBtn.setOnClickListener(mCallback33);
        }
        // Each button's visibility is written only when its own observable, the view model or a
        // full invalidation is dirty. The observable's raw int is passed to setVisibility as is.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.bidButton.setVisibility(viewModlButtonBidVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.cancelButton.setVisibility(viewModlButtonCancelTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.cancellationPolicyButton.setVisibility(viewModlButtonCancellationPolicyVisibilityGoneInt0XcVisibleInt0XcViewToInt);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.ignoreTransferButton.setVisibility(viewModlButtonIgnoreTransferVisibilityGoneInt0XcVisibleInt0XcViewToInt);
        }
        // The included bindings run after this binding's own views on every pass, even when none
        // of this binding's bits were set.
        executeBindingsOn(tripLayout);
        executeBindingsOn(mboundView151);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.onCancelButtonClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.ignoreTransfer();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.buttonGMapsClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.showBidTransferDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.buttonWazeClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModl
                eu.velromex.driver.main.transfer.details.TransferDetailsViewModel viewModl = mViewModl;
                // viewModl != null
                boolean viewModlJavaLangObjectNull = false;



                viewModlJavaLangObjectNull = (viewModl) != (null);
                if (viewModlJavaLangObjectNull) {



                    viewModl.onCancellationPolicyButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripLayout
        flag 1 (0x2L): viewModl.buttonCancelTransferVisibility
        flag 2 (0x4L): viewModl.transferItem
        flag 3 (0x8L): viewModl.buttonIgnoreTransferVisibility
        flag 4 (0x10L): viewModl.buttonBidVisibility
        flag 5 (0x20L): viewModl.buttonCancellationPolicyVisibility
        flag 6 (0x40L): viewModl
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): transferItem.hasBids() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): transferItem.hasBids() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): transferItem.transferStatus == TransferStatus.CONFIRMED
        flag 11 (0x800L): transferItem.transferStatus == TransferStatus.CONFIRMED
        flag 12 (0x1000L): BuildConfigHelper.INSTANCE.isDebug() ? 0x0 : 0x8
        flag 13 (0x2000L): BuildConfigHelper.INSTANCE.isDebug() ? 0x0 : 0x8
    */
}
