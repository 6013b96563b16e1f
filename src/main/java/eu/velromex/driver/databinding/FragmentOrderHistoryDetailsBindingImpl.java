/*
 * Binds the order-history details layout to its view model and redraws only the views whose inputs
 * changed. It tracks four observables in slots 0 to 3. A change in a slot sets bits 0x1, 0x2, 0x4
 * or 0x8 in mDirtyFlags. A new view model sets 0x10, and a full refresh sets 0x20. executeBindings
 * takes and clears that mask under the object lock, then recomputes each group of values whose
 * mask matches: the order item's texts and row visibility, the map shimmer, the block-client
 * button's visibility, and its text and background. A click on that button goes through
 * mCallback18 to _internalCallbackOnClick, which calls blockUnblockClient on the view model
 * current at click time.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

/**
 * Implements the click-listener callback interface so that a single OnClickListener instance can
 * report clicks back through _internalCallbackOnClick.
 */
public class FragmentOrderHistoryDetailsBindingImpl extends FragmentOrderHistoryDetailsBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have ids but no bound
     * expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 31 to 33 follow after slots 0 to 30, which hold the views with expressions, so the
        // array passed to mapBindings needs 34 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_dropshadow_top, 31);
        sViewsWithIds.put(R.id.view_dropshadow_bottom, 32);
        sViewsWithIds.put(R.id.report_issue_button, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views kept only here, and not exposed by the base class, because only this class changes
     * them: the root and seven table rows whose visibility is bound.
     */
    @NonNull
    private final android.widget.TableRow mboundView15;
    @NonNull
    private final android.widget.TableRow mboundView20;
    @NonNull
    private final android.widget.TableRow mboundView22;
    @NonNull
    private final android.widget.TableRow mboundView24;
    @NonNull
    private final android.widget.TableRow mboundView26;
    @NonNull
    private final android.widget.TableRow mboundView28;
    @NonNull
    private final android.widget.TableRow mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Collects every tagged or id-mapped view under root into a 34-slot array, then hands that
     * array to the private constructor.
     */
    public FragmentOrderHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The array indices must match those used by mapBindings: for example, slot 30 is cast to the
     * block-client Button and slot 33 to the report-issue Button.
     */
    private FragmentOrderHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the count of observable slots, matching the localFieldId values 0 to 3
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TableRow) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TableRow) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[31]
            );
        // Clears the binding tags that mapBindings used to find each view, so that those tags are
        // not read again later.
        this.blockClientBtn.setTag(null);
        this.chargeTv.setTag(null);
        this.costTv.setTag(null);
        this.destTsTv.setTag(null);
        this.destTv.setTag(null);
        this.driverNameTv.setTag(null);
        this.mapImageView.setTag(null);
        this.mapShimmer.setTag(null);
        // Views not passed to the base class are read from the same array here; a wrong index here
        // would throw ClassCastException at construction.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TableRow) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView20 = (android.widget.TableRow) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TableRow) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TableRow) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.TableRow) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.TableRow) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.orderTipsTv.setTag(null);
        this.paymentTypeTv.setTag(null);
        this.pickupTsTv.setTag(null);
        this.pickupTv.setTag(null);
        this.statusTv.setTag(null);
        this.stop1Tr.setTag(null);
        this.stop1TsTv.setTag(null);
        this.stop1Tv.setTag(null);
        this.stop2Tr.setTag(null);
        this.stop2TsTv.setTag(null);
        this.stop2Tv.setTag(null);
        this.stop3Tr.setTag(null);
        this.stop3TsTv.setTag(null);
        this.stop3Tv.setTag(null);
        this.totalTv.setTag(null);
        // Ties this binding to the root view so the root can be used to look it up later.
        setRootTag(root);
        // listeners
        mCallback18 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 0x20 so the first pass binds everything and also attaches the click listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x20 is included in every group mask (0x31, 0x32, 0x34,
     * 0x38) and so already covers any bits it discards.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any bit is set until executeBindings clears the mask, including
     * the branch bits that executeBindings only sets in its local copy.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 10; any other id returns false so the caller knows the variable is
     * not part of this layout. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 sits in all four group masks, so a new view model re-reads every observable and
     * re-registers every slot on the next pass, but the click listener is not attached again.
     */
    public void setViewModel(@Nullable eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding under the same id 10 that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, so each case must match the slot its observable was registered under.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderHistoryItem((androidx.databinding.ObservableField<eu.velromex.library.repository.model.history.OrderHistoryItem>) object, fieldId);
            case 1 :
                return onChangeViewModelMapShimmer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBlockClientButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelButtonIsBlockClient((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderHistoryItem(androidx.databinding.ObservableField<eu.velromex.library.repository.model.history.OrderHistoryItem> ViewModelOrderHistoryItem, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other property ids are ignored and return false.
        // The same rule holds in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which is matched only by mask 0x32, so a shimmer change redraws just the map image
     * and the shimmer.
     */
    private boolean onChangeViewModelMapShimmer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMapShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockClientButtonVisibility(androidx.databinding.ObservableInt ViewModelBlockClientButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonIsBlockClient(androidx.databinding.ObservableBoolean ViewModelButtonIsBlockClient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the four groups in order: item (0x31), shimmer (0x32), button visibility (0x34), button
     * state (0x38). It then applies the values to the views under the same masks. Values in groups
     * that are skipped keep their defaults, but those defaults are never written, because each
     * view write is guarded by the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the mask and resets it inside the lock, so a change that arrives while views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel into a local once, so that every group in this pass uses the same
        // instance.
        eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.history.OrderHistoryItem> viewModelOrderHistoryItem = null;
        eu.velromex.library.repository.model.history.OrderHistoryItem viewModelOrderHistoryItemGet = null;
        eu.velromex.library.repository.model.history.OrderFare fare = null;
        eu.velromex.library.repository.model.order.OrderState state = null;
        eu.velromex.library.repository.model.payment.PaymentType paymentType = null;
        eu.velromex.library.repository.model.order.OrderClient client = null;
        boolean shouldShowCost = false;
        java.lang.String stop3AddressTs = null;
        java.lang.String stop3Address = null;
        double fareEarnings = 0.0;
        java.lang.String stop1AddressTs = null;
        java.lang.String destinationAddress = null;
        java.lang.String stop2Address = null;
        java.lang.String stop1Address = null;
        java.lang.String pickupAddressTs = null;
        double fareCost = 0.0;
        double fareCharge = 0.0;
        java.lang.String stop2AddressTs = null;
        java.lang.String destinationAddressTs = null;
        java.lang.String pickupAddress = null;
        int fareTips = 0;
        boolean fareNotNull = false;
        java.lang.String statusString = null;
        int textColorId = 0;
        boolean paymentTypeIsNull = false;
        int costVisibility = 0;
        java.lang.String totalString = null;
        java.lang.String costString = null;
        java.lang.String chargeString = null;
        java.lang.String paymentTypeString = null;
        java.lang.String clientFirstName = null;
        boolean stop3AddressEmpty = false;
        boolean destinationAddressEmpty = false;
        boolean stop2AddressEmpty = false;
        boolean stop1AddressEmpty = false;
        boolean pickupAddressEmpty = false;
        java.lang.String tipsString = null;
        int statusColor = 0;
        int paymentTypeVisibility = 0;
        java.lang.String driverNameString = null;
        int stop3Visibility = 0;
        int destinationVisibility = 0;
        int stop2Visibility = 0;
        int stop1Visibility = 0;
        int pickupVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMapShimmer = null;
        boolean viewModelMapShimmerValue = false;
        int mapImageVisibility = 0;
        androidx.databinding.ObservableInt viewModelBlockClientButtonVisibility = null;
        int blockClientButtonVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelButtonIsBlockClient = null;
        boolean buttonIsBlockClient = false;
        java.lang.String blockClientText = null;
        android.graphics.drawable.Drawable blockClientBackground = null;
        boolean fareTipsIsGreaterThan0 = false;
        int tipsVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is slot 0 (the order item), a new view model, or a full refresh. Any of these
            // re-reads the whole order item.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderHistoryItem
                        viewModelOrderHistoryItem = viewModel.getOrderHistoryItem();
                    }
                    // Points slot 0 at the current ObservableField, so later changes to it arrive
                    // at onFieldChange case 0. With no view model, null is passed here.
                    updateRegistration(0, viewModelOrderHistoryItem);


                    if (viewModelOrderHistoryItem != null) {
                        // read viewModel.orderHistoryItem.get()
                        viewModelOrderHistoryItemGet = viewModelOrderHistoryItem.get();
                    }


                    // If the view model, its field, or the item is null, fare, state, paymentType
                    // and client stay null and every dependent value falls back to its default.
                    if (viewModelOrderHistoryItemGet != null) {
                        fare = viewModelOrderHistoryItemGet.getFare();
                        state = viewModelOrderHistoryItemGet.getState();
                        paymentType = viewModelOrderHistoryItemGet.getPaymentType();
                        client = viewModelOrderHistoryItemGet.getClient();
                    }
                        // The helper functions are called with the item even when it is null, so
                        // their own null handling decides the addresses and amounts shown for an
                        // empty item.
                        shouldShowCost = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.shouldShowCost(viewModelOrderHistoryItemGet);
                        stop3AddressTs = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop3AddressTs(viewModelOrderHistoryItemGet);
                        stop3Address = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop3Address(viewModelOrderHistoryItemGet);
                        fareEarnings = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.fareEarnings(viewModelOrderHistoryItemGet);
                        stop1AddressTs = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop1AddressTs(viewModelOrderHistoryItemGet);
                        destinationAddress = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.destinationAddress(viewModelOrderHistoryItemGet);
                        stop2Address = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop2Address(viewModelOrderHistoryItemGet);
                        stop1Address = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop1Address(viewModelOrderHistoryItemGet);
                        pickupAddressTs = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.pickupAddressTs(viewModelOrderHistoryItemGet);
                        fareCost = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.fareCost(viewModelOrderHistoryItemGet);
                        fareCharge = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.fareCharge(viewModelOrderHistoryItemGet);
                        stop2AddressTs = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.stop2AddressTs(viewModelOrderHistoryItemGet);
                        destinationAddressTs = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.destinationAddressTs(viewModelOrderHistoryItemGet);
                        pickupAddress = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.pickupAddress(viewModelOrderHistoryItemGet);
                // The bits set from here on record, in the local copy only, which branch each
                // condition took. Only 0x8000 (fare present) is read later, to decide whether tips
                // are shown.
                if((dirtyFlags & 0x31L) != 0) {
                    if(shouldShowCost) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read fare == null ? 0 : fare.tips
                    if (fare != null) {
                        // With no fare, fareTips stays 0, so tipsString still becomes "0 LEI"; the
                        // tips row is hidden by the fareNotNull check further down.
                        fareTips = fare.getTips();
                    }
                    fareNotNull = fare != null;

                    // read OrderStateUtils.string(viewModel.orderHistoryItem.get().state, getRoot().context)
                        statusString = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.string(state, getRoot().getContext());
                    // read OrderStateUtils.textColorId(viewModel.orderHistoryItem.get().state)
                        textColorId = eu.velromex.driver.ui.adapter.OrderStateUtilsKt.textColorId(state);
                        paymentTypeIsNull = paymentType == null;
                        costVisibility = shouldShowCost ? android.view.View.VISIBLE : android.view.View.GONE;
                        // String.format without a Locale uses the device's default locale. For
                        // example, fareEarnings 12.5 gives "12.50 LEI", or "12,50 LEI" where the
                        // comma is the decimal separator.
                        totalString = java.lang.String.format("%.2f LEI", java.lang.Double.valueOf(fareEarnings));
                        costString = java.lang.String.format("%.2f LEI", java.lang.Double.valueOf(fareCost));
                        // The minus sign is part of the pattern, so fareCharge 3.0 shows as "-3.00
                        // LEI".
                        chargeString = java.lang.String.format("-%.2f LEI", java.lang.Double.valueOf(fareCharge));
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(fareNotNull) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                    }
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(paymentTypeIsNull) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                    }
                    // read viewModel.orderHistoryItem.get().paymentType.toString()
                        paymentTypeString = paymentType != null ? paymentType.toString() : null;
                    // read viewModel.orderHistoryItem.get().client.firstName
                        clientFirstName = client != null ? client.getFirstName() : null;

                        // Only an empty string counts as empty: a null address gives false here,
                        // so its row stays VISIBLE. The same rule applies to every address below.
                        stop3AddressEmpty = stop3Address != null ? stop3Address.isEmpty() : false;
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(stop3AddressEmpty) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                    }
                        destinationAddressEmpty = destinationAddress != null ? destinationAddress.isEmpty() : false;
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(destinationAddressEmpty) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                    }
                        stop2AddressEmpty = stop2Address != null ? stop2Address.isEmpty() : false;
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(stop2AddressEmpty) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                    }
                        stop1AddressEmpty = stop1Address != null ? stop1Address.isEmpty() : false;
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(stop1AddressEmpty) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                    }
                        pickupAddressEmpty = pickupAddress != null ? pickupAddress.isEmpty() : false;
                    if ((dirtyFlags & 0x31L) != 0) {

                            if(pickupAddressEmpty) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                    }
                        // read String.format("%d LEI", fareTips)
                        tipsString = java.lang.String.format("%d LEI", java.lang.Integer.valueOf(fareTips));
                        // textColorId is a color resource id, which is resolved here against the
                        // root's context into an ARGB value for statusTv.
                        statusColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), textColorId);
                        // Hides the payment row when the item has no payment type; otherwise the
                        // row shows paymentType.toString().
                        paymentTypeVisibility = paymentTypeIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                        // Fills the order_details_client string resource with the client's first
                        // name, which is null when the item or its client is missing.
                        driverNameString = java.lang.String.format(driverNameTv.getResources().getString(R.string.order_details_client), clientFirstName);
                        // For example, stop3Address "" gives GONE; an address such as "Main St 1"
                        // or null gives VISIBLE.
                        stop3Visibility = stop3AddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                        destinationVisibility = destinationAddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                        stop2Visibility = stop2AddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                        stop1Visibility = stop1AddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                        pickupVisibility = pickupAddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            // 0x32 is slot 1 (the shimmer LiveData), a new view model, or a full refresh.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMapShimmer()
                        viewModelMapShimmer = viewModel.getMapShimmer();
                    }
                    // LiveData is observed through its own registration call and, unlike the
                    // observables in the other slots, is read with getValue.
                    updateLiveDataRegistration(1, viewModelMapShimmer);


                    // read viewModel.getMapShimmer().getValue()
                    viewModelMapShimmerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMapShimmer != null ? viewModelMapShimmer.getValue() : null);

                // A null LiveData or a null value unboxes to false, which shows the map image and
                // sets the shimmer off.
                if ((dirtyFlags & 0x32L) != 0) {

                        if(!viewModelMapShimmerValue) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
                // the map image is shown once the shimmer is off
                mapImageVisibility = (!viewModelMapShimmerValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }

            // 0x34 is slot 2, a new view model, or a full refresh; with no observable, the
            // visibility stays 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBlockClientButtonVisibility()
                        viewModelBlockClientButtonVisibility = viewModel.getBlockClientButtonVisibility();
                    }
                    // Keeps slot 2 pointed at the current ObservableInt so a later set on it marks
                    // bit 0x4.
                    updateRegistration(2, viewModelBlockClientButtonVisibility);

                    if (viewModelBlockClientButtonVisibility != null) {
                        // read viewModel.getBlockClientButtonVisibility().get()
                        blockClientButtonVisibility = viewModelBlockClientButtonVisibility.get();
                    }
            }

            // 0x38 is slot 3, a new view model, or a full refresh. Slot 3 drives both the text and
            // the background of the button.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getButtonIsBlockClient()
                        viewModelButtonIsBlockClient = viewModel.getButtonIsBlockClient();
                    }
                    updateRegistration(3, viewModelButtonIsBlockClient);


                    if (viewModelButtonIsBlockClient != null) {
                        // read viewModel.getButtonIsBlockClient().get()
                        buttonIsBlockClient = viewModelButtonIsBlockClient.get();
                    }
                // 0x80800 and 0x40400 each record two branch bits at once, because the same
                // boolean picks both the string and the drawable.
                if((dirtyFlags & 0x38L) != 0) {
                    if(buttonIsBlockClient) {
                            // true selects block_client with the red selector; false, including a
                            // missing observable, selects unblock_client with the green selector.
                            dirtyFlags |= 0x80800L;
                    }
                    else {
                            dirtyFlags |= 0x40400L;
                    }
                }


                        // read viewModel.getButtonIsBlockClient().get() ? R.string.block_client : R.string.unblock_client
                        blockClientText = blockClientBtn.getResources().getString((buttonIsBlockClient) ? (R.string.block_client) : (R.string.unblock_client));
                    // read viewModel.getButtonIsBlockClient().get() ? red : green selector
                    blockClientBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(blockClientBtn.getContext(), (buttonIsBlockClient) ? (R.drawable.red_half_button_selector) : (R.drawable.green_half_button_selector));
            }
        }

        // Set only when the fare was present in this pass, so fareTips is read only when it came
        // from a real fare.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read fareTips > 0
                fareTipsIsGreaterThan0 = fareTips > 0;
        }

        // For example, tips 5 with a fare gives VISIBLE; a missing fare forces false and the tips
        // row is GONE, whatever fareTips holds.
        if ((dirtyFlags & 0x31L) != 0) {

                // read fare != null ? fareTips > 0 : false
                if (!fareNotNull) {
                    fareTipsIsGreaterThan0 = false;
                }
            if ((dirtyFlags & 0x31L) != 0) {
                if(fareTipsIsGreaterThan0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // Drives mboundView26, the tips row, in the apply step below.
                tipsVisibility = fareTipsIsGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blockClientBtn, blockClientBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockClientBtn, blockClientText);
        }
        // Only a full refresh (0x20) attaches the listener; the listener reads mViewModel at click
        // time, so a new view model does not need it attached again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.blockClientBtn.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.blockClientBtn.setVisibility(blockClientButtonVisibility);
        }
        // All item-derived values are written together; costVisibility is applied to three rows at
        // once (mboundView22, 24 and 28).
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeTv, chargeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.costTv, costString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destTsTv, destinationAddressTs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destTv, destinationAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameTv, driverNameString);
            this.mboundView15.setVisibility(destinationVisibility);
            this.mboundView20.setVisibility(paymentTypeVisibility);
            this.mboundView22.setVisibility(costVisibility);
            this.mboundView24.setVisibility(costVisibility);
            this.mboundView26.setVisibility(tipsVisibility);
            this.mboundView28.setVisibility(costVisibility);
            this.mboundView3.setVisibility(pickupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTipsTv, tipsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentTypeTv, paymentTypeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupTsTv, pickupAddressTs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupTv, pickupAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTv, statusString);
            this.statusTv.setTextColor(statusColor);
            this.stop1Tr.setVisibility(stop1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop1TsTv, stop1AddressTs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop1Tv, stop1Address);
            this.stop2Tr.setVisibility(stop2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop2TsTv, stop2AddressTs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop2Tv, stop2Address);
            this.stop3Tr.setVisibility(stop3Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop3TsTv, stop3AddressTs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stop3Tv, stop3Address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTv, totalString);
        }
        // Map image and shimmer always get opposite states: the image is shown only when the
        // shimmer flag is false.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mapImageView.setVisibility(mapImageVisibility);
            eu.velromex.library.utils.UiUtils.setShimmerVisibility(this.mapShimmer, viewModelMapShimmerValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing; sourceId is not checked, because
        // mCallback18 is the only callback.
        if (viewModelJavaLangObjectNull) {



            // Calls the view model that is current when the click happens, not the one that was
            // set when the listener was attached.
            viewModel.blockUnblockClient();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
