/*
 * Binds the driver map screen's views to a map view model. Observable fields on that model decide
 * the visibility, text, drawables, loading state and bottom-sheet state of buttons, banners, lists
 * and sheets, and clicks are routed back to view-model methods. Each change sets a bit in a shared
 * dirty-flag word, either through a setter or through onFieldChange, and asks for a rebind.
 * executeBindings then takes and clears those bits and recomputes only the expressions whose
 * inputs changed, setting bits above 0x40000 on a local copy to record which side of each
 * conditional was taken, so dependent values are read only when needed. Three inverse listeners
 * write the online toggle and the two bottom-sheet states back into the model, while eight click
 * callbacks funnel through one switch.
 */
package eu.velromex.driver.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.velromex.driver.R;
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel;
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter;
import eu.velromex.driver.ui.binding.DriverBinding;
import eu.velromex.driver.ui.dialog.DriverBlockedView;
import eu.velromex.driver.ui.widget.AirportToggleButton;
import eu.velromex.driver.ui.widget.OnlineToggleButton;
import eu.velromex.library.repository.model.account.DriverOnlineState;
import eu.velromex.library.repository.model.order.DriverAirportState;
import eu.velromex.library.repository.model.order.FsmData;
import eu.velromex.library.repository.model.order.OrderRequest;
import eu.velromex.library.repository.model.order.OrderStates;

import kotlin.Pair;

/**
 * Every click listener made in the constructor holds this object and a source id from 1 to 8. Each
 * hands its clicks back to _internalCallbackOnClick, so one switch decides which map view model
 * method runs for each button.
 */
public class FragmentMapBindingImpl extends FragmentMapBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout passes no included-layout table to mapBindings; the four settings
     * item bindings are instead built in the constructor from views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings. The slots listed here
     * run from 19 to 35, while slots 0 to 18 hold the nineteen views located by their binding
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_radius, 19);
        sViewsWithIds.put(R.id.item_upcoming, 20);
        sViewsWithIds.put(R.id.item_ride_premium, 21);
        sViewsWithIds.put(R.id.item_ride_comfort, 22);
        sViewsWithIds.put(R.id.layout_root, 23);
        sViewsWithIds.put(R.id.mapBox, 24);
        sViewsWithIds.put(R.id.layout_banners, 25);
        sViewsWithIds.put(R.id.banner_next_order_start, 26);
        sViewsWithIds.put(R.id.next_order_start_msg, 27);
        sViewsWithIds.put(R.id.layout_buttons, 28);
        sViewsWithIds.put(R.id.anchor, 29);
        sViewsWithIds.put(R.id.scrim, 30);
        sViewsWithIds.put(R.id.button_settings, 31);
        sViewsWithIds.put(R.id.settings_sheet, 32);
        sViewsWithIds.put(R.id.item_ride_separator, 33);
        sViewsWithIds.put(R.id.upcomingViewLoading, 34);
        sViewsWithIds.put(R.id.upcomingLoading, 35);
    }
    /**
     * The eight click listeners, one per clickable view. Each name's number is its source id plus
     * 20, so mCallback21 carries id 1 for the online button and mCallback28 carries id 8 for the
     * menu button. They are assigned once in the constructor and attached during the first binding
     * pass.
     */
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    // listeners
    private androidx.databinding.InverseBindingListener onlineButtoncheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way path for the online toggle: the view reports its checked value, which is stored
        // in onlineState.hired only when the map view model, its online state and the hired field
        // are all non-null. A toggle made while any link is missing is dropped without error. The
        // model is read from this binding at call time, so the write goes to whatever model
        // setMapViewModel last stored.
        @Override
        public void onChange() {
            // Writes the checked state of onlineButton back to mMapViewModel.onlineState.hired
            boolean callbackArg_0 = OnlineToggleButton.getCheckedValue(onlineButton);
            // localize variables for thread safety
            // mMapViewModel != null
            boolean mMapViewModelJavaLangObjectNull = false;
            // mMapViewModel
            eu.velromex.driver.main.map.MapViewModel mMapViewModel = FragmentMapBindingImpl.this.mMapViewModel;
            // mMapViewModel.onlineState != null
            boolean mMapViewModelOnlineStateJavaLangObjectNull = false;
            // mMapViewModel.onlineState
            eu.velromex.library.repository.model.account.DriverOnlineState mMapViewModelOnlineState = null;
            // mMapViewModel.onlineState.hired
            androidx.databinding.ObservableBoolean mMapViewModelOnlineStateHired = null;
            // mMapViewModel.onlineState.hired != null
            boolean mMapViewModelOnlineStateHiredJavaLangObjectNull = false;

            mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
            if (mMapViewModelJavaLangObjectNull) {



                mMapViewModelOnlineState = mMapViewModel.getOnlineState();

                mMapViewModelOnlineStateJavaLangObjectNull = (mMapViewModelOnlineState) != (null);
                if (mMapViewModelOnlineStateJavaLangObjectNull) {


                    mMapViewModelOnlineStateHired = mMapViewModelOnlineState.getHired();

                    mMapViewModelOnlineStateHiredJavaLangObjectNull = (mMapViewModelOnlineStateHired) != (null);
                    if (mMapViewModelOnlineStateHiredJavaLangObjectNull) {




                        // Setting hired notifies registration slot 14, which sets bit 0x4000 and
                        // schedules a rebind; that pass pushes the same value back into the button
                        // through setCheckedValue.
                        mMapViewModelOnlineStateHired.set(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Carries the order bottom sheet's state from the view into
     * activeOrderBottomSheetViewModel.bottomSheetState. DriverBinding.setStateListener installs it
     * on the sheet during the first binding pass.
     */
    private androidx.databinding.InverseBindingListener orderBottomSheetbottomSheetStateAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the state of orderBottomSheet back to mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState
            int callbackArg_0 = DriverBinding.getState(orderBottomSheet);
            // localize variables for thread safety
            // mMapViewModel
            eu.velromex.driver.main.map.MapViewModel mMapViewModel = FragmentMapBindingImpl.this.mMapViewModel;
            // mMapViewModel.activeOrderBottomSheetViewModel != null
            boolean mMapViewModelActiveOrderBottomSheetViewModelJavaLangObjectNull = false;
            // mMapViewModel != null
            boolean mMapViewModelJavaLangObjectNull = false;
            // mMapViewModel.activeOrderBottomSheetViewModel
            eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel mMapViewModelActiveOrderBottomSheetViewModel = null;
            // mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState
            androidx.databinding.ObservableInt mMapViewModelActiveOrderBottomSheetViewModelBottomSheetState = null;
            // mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState != null
            boolean mMapViewModelActiveOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull = false;



            // Each link of the chain is null-checked, so a state reported before the map view
            // model or its active order sheet model exists is discarded.
            mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
            if (mMapViewModelJavaLangObjectNull) {


                mMapViewModelActiveOrderBottomSheetViewModel = mMapViewModel.getActiveOrderBottomSheetViewModel();

                mMapViewModelActiveOrderBottomSheetViewModelJavaLangObjectNull = (mMapViewModelActiveOrderBottomSheetViewModel) != (null);
                if (mMapViewModelActiveOrderBottomSheetViewModelJavaLangObjectNull) {


                    mMapViewModelActiveOrderBottomSheetViewModelBottomSheetState = mMapViewModelActiveOrderBottomSheetViewModel.getBottomSheetState();

                    mMapViewModelActiveOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull = (mMapViewModelActiveOrderBottomSheetViewModelBottomSheetState) != (null);
                    if (mMapViewModelActiveOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull) {




                        // Writing the state notifies slot 11, which sets bit 0x800. That bit feeds
                        // three outputs: the sheet's own state, the online button's visibility and
                        // the orders list's visibility. Moving the sheet to state 5 can therefore
                        // make both of those views appear.
                        mMapViewModelActiveOrderBottomSheetViewModelBottomSheetState.set(((int) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back path as the order sheet listener, aimed at upcomingOrderBottomSheet and
     * upcomingOrderBottomSheetViewModel.bottomSheetState, with the same silent drop when any link
     * is null.
     */
    private androidx.databinding.InverseBindingListener upcomingOrderBottomSheetbottomSheetStateAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the state of upcomingOrderBottomSheet back to mMapViewModel.upcomingOrderBottomSheetViewModel.bottomSheetState
            int callbackArg_0 = DriverBinding.getState(upcomingOrderBottomSheet);
            // localize variables for thread safety
            // mMapViewModel
            eu.velromex.driver.main.map.MapViewModel mMapViewModel = FragmentMapBindingImpl.this.mMapViewModel;
            // mMapViewModel.upcomingOrderBottomSheetViewModel != null
            boolean mMapViewModelUpcomingOrderBottomSheetViewModelJavaLangObjectNull = false;
            // mMapViewModel != null
            boolean mMapViewModelJavaLangObjectNull = false;
            // mMapViewModel.upcomingOrderBottomSheetViewModel
            eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel mMapViewModelUpcomingOrderBottomSheetViewModel = null;
            // mMapViewModel.upcomingOrderBottomSheetViewModel.bottomSheetState
            androidx.databinding.ObservableInt mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState = null;
            // mMapViewModel.upcomingOrderBottomSheetViewModel.bottomSheetState != null
            boolean mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull = false;



            mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
            if (mMapViewModelJavaLangObjectNull) {


                mMapViewModelUpcomingOrderBottomSheetViewModel = mMapViewModel.getUpcomingOrderBottomSheetViewModel();

                mMapViewModelUpcomingOrderBottomSheetViewModelJavaLangObjectNull = (mMapViewModelUpcomingOrderBottomSheetViewModel) != (null);
                if (mMapViewModelUpcomingOrderBottomSheetViewModelJavaLangObjectNull) {


                    mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState = mMapViewModelUpcomingOrderBottomSheetViewModel.getBottomSheetState();

                    mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull = (mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState) != (null);
                    if (mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetStateJavaLangObjectNull) {




                        // This notifies slot 9 and bit 0x200, whose only output is re-applying the
                        // state to upcomingOrderBottomSheet. Unlike the active sheet, no other
                        // view's visibility depends on this state.
                        mMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState.set(((int) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks the inflated tree once and returns an array of 36
     * slots, indices 0 to 35, filled from binding tags and from sViewsWithIds.
     */
    public FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the superclass is the number of observable registration slots, matching the
     * local field ids 0 to 15 handled in onFieldChange. Slots 19 to 22 hold the roots of the
     * settings item layouts; each is wrapped in its own binding only when the view exists,
     * otherwise null is passed.
     */
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (eu.velromex.driver.ui.widget.AirportToggleButton) bindings[13]
            , (android.view.View) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.ImageButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[31]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (eu.velromex.driver.ui.dialog.DriverBlockedView) bindings[18]
            , (android.widget.ProgressBar) bindings[15]
            , bindings[19] != null ? eu.velromex.driver.databinding.SettingsRadiusItemBinding.bind((android.view.View) bindings[19]) : null
            , bindings[22] != null ? eu.velromex.driver.databinding.SettingsRideComfortItemBinding.bind((android.view.View) bindings[22]) : null
            , bindings[21] != null ? eu.velromex.driver.databinding.SettingsRidePremiumItemBinding.bind((android.view.View) bindings[21]) : null
            , (android.view.View) bindings[33]
            , bindings[20] != null ? eu.velromex.driver.databinding.SettingsUpcomingItemBinding.bind((android.view.View) bindings[20]) : null
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
            , (eu.velromex.library.widget.map.mapbox.MapBoxMap) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (eu.velromex.driver.ui.widget.OnlineToggleButton) bindings[5]
            , (eu.velromex.driver.main.map.bottomsheet.OrderBottomSheet) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[30]
            , (com.google.android.material.circularreveal.cardview.CircularRevealCardView) bindings[32]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[35]
            , (eu.velromex.driver.main.map.bottomsheet.OrderBottomSheet) bindings[7]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[12]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these nineteen views, now that
        // each one is held in a field.
        this.airportToggleButton.setTag(null);
        this.bannerCurrentDestination.setTag(null);
        this.buttonAirportSubscribe.setTag(null);
        this.buttonGmaps.setTag(null);
        this.buttonLocation.setTag(null);
        this.buttonMenu.setTag(null);
        this.buttonWaze.setTag(null);
        this.destinationTextview.setTag(null);
        this.driverBlockedView.setTag(null);
        this.fabAirportProgress.setTag(null);
        this.mapRootLayout.setTag(null);
        this.onlineButton.setTag(null);
        this.orderBottomSheet.setTag(null);
        this.orderExtraInfoTextview.setTag(null);
        this.ordersList.setTag(null);
        this.sheetContent.setTag(null);
        this.upcomingOrderBottomSheet.setTag(null);
        this.upcomingOrderBtn.setTag(null);
        this.wazeAndMapsList.setTag(null);
        // Marks the root view with this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new eu.velromex.driver.generated.callback.OnClickListener(this, 7);
        // Id 8 reaches buttonMenuClick. Every id here must agree with a case in
        // _internalCallbackOnClick, and none of these listeners is active until executeBindings
        // attaches it under bit 0x40000.
        mCallback28 = new eu.velromex.driver.generated.callback.OnClickListener(this, 8);
        mCallback25 = new eu.velromex.driver.generated.callback.OnClickListener(this, 5);
        mCallback26 = new eu.velromex.driver.generated.callback.OnClickListener(this, 6);
        mCallback23 = new eu.velromex.driver.generated.callback.OnClickListener(this, 3);
        mCallback24 = new eu.velromex.driver.generated.callback.OnClickListener(this, 4);
        mCallback21 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        mCallback22 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first binding pass, which attaches these listeners, never finds
        // them null. It also replaces the all-ones starting value of mDirtyFlags with 0x40000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single bit 0x40000 is part of every value mask
                // tested in executeBindings, so on its own it forces each value to be re-read and
                // re-applied. It is also the only bit that re-attaches the click and inverse
                // listeners.
                mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next pass collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; the word goes back to zero only when executeBindings
        // takes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that know only numeric variable ids: id 4 goes to
     * setMainViewModel and id 5 to setMapViewModel. Any other id leaves both untouched and returns
     * false, telling the caller this layout has no such variable. A non-null value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setMainViewModel((eu.velromex.driver.main.MainViewModel) variable);
        }
        else if (5 == variableId) {
            setMapViewModel((eu.velromex.driver.main.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(eu.velromex.driver.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    /**
     * Replacing the model sets bit 0x20000, which is part of every value mask, so the next pass
     * reads each value through the new model and moves every observer registration onto its
     * fields. notifyPropertyChanged(5) tells observers of this binding that variable 5 changed.
     */
    @Override
    public void setMapViewModel(eu.velromex.driver.main.map.MapViewModel MapViewModel) {
        this.mMapViewModel = MapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration or
     * updateLiveDataRegistration reports a change. localFieldId is the slot it was registered
     * under, and each handler sets bit 1 shifted left by that slot; for example, slot 13 gives
     * 0x2000. A true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModelUpcomingOrder((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderRequest>) object, fieldId);
            case 1 :
                return onChangeMapViewModelNavigationButtonsVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMapViewModelOrdersLiveAdapterIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMapViewModelOrderCurrentDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMapViewModelCurrentDestinationDrawableAndTint((androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer,java.lang.Integer>>) object, fieldId);
            case 5 :
                return onChangeMapViewModelOnlineStateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMapViewModelOnlineStateWaitingForRequestResponse((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeMapViewModelAirportState((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.DriverAirportState>) object, fieldId);
            case 8 :
                return onChangeMapViewModelOnlineStateWaitingForServerSync((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeMapViewModelUpcomingOrderState((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderStates>) object, fieldId);
            case 11 :
                return onChangeMapViewModelActiveOrderBottomSheetViewModelBottomSheetState((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeMapViewModelLiveFsmData((androidx.lifecycle.LiveData<eu.velromex.library.repository.model.order.FsmData>) object, fieldId);
            case 13 :
                return onChangeMapViewModelOrderExtraInfoDistanceDuration((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 14 :
                return onChangeMapViewModelOnlineStateHired((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeMapViewModelActiveOrderState((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderStates>) object, fieldId);
        }
        // A slot outside 0 to 15 is not one this binding registers, so it is ignored and no rebind
        // follows.
        return false;
    }
    /**
     * Each of these sixteen handlers reacts only to fieldId 0, the id an observable uses when its
     * whole value changes; any other fieldId returns false and schedules nothing. Bit 0x1, for the
     * upcoming order, feeds only the upcoming order button's visibility.
     */
    private boolean onChangeMapViewModelUpcomingOrder(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderRequest> MapViewModelUpcomingOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the visibility of wazeAndMapsList.
     */
    private boolean onChangeMapViewModelNavigationButtonsVisibility(androidx.databinding.ObservableInt MapViewModelNavigationButtonsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the orders list visibility, and the emptiness flag behind it is read only
     * while the active sheet is in state 5.
     */
    private boolean onChangeMapViewModelOrdersLiveAdapterIsEmpty(androidx.databinding.ObservableBoolean MapViewModelOrdersLiveAdapterIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the destination string, which drives both the banner visibility and the
     * destination text.
     */
    private boolean onChangeMapViewModelOrderCurrentDestination(androidx.databinding.ObservableField<java.lang.String> MapViewModelOrderCurrentDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the drawable and tint pair applied to the destination text view.
     */
    private boolean onChangeMapViewModelCurrentDestinationDrawableAndTint(androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer,java.lang.Integer>> MapViewModelCurrentDestinationDrawableAndTint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the online button visibility through the 0x60820 mask.
     */
    private boolean onChangeMapViewModelOnlineStateEnabled(androidx.databinding.ObservableBoolean MapViewModelOnlineStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 shares the 0x60140 mask with 0x100, since both waiting flags combine into the
     * online button's loading state.
     */
    private boolean onChangeMapViewModelOnlineStateWaitingForRequestResponse(androidx.databinding.ObservableBoolean MapViewModelOnlineStateWaitingForRequestResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the whole airport group: the toggle, the subscribe button, the progress
     * view and their visibilities.
     */
    private boolean onChangeMapViewModelAirportState(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.DriverAirportState> MapViewModelAirportState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is the server-sync half of the online loading state, and it decides whether the
     * other half is read at all.
     */
    private boolean onChangeMapViewModelOnlineStateWaitingForServerSync(androidx.databinding.ObservableBoolean MapViewModelOnlineStateWaitingForServerSync, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-applies only the upcoming sheet's state.
     */
    private boolean onChangeMapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState(androidx.databinding.ObservableInt MapViewModelUpcomingOrderBottomSheetViewModelBottomSheetState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the upcoming order button, sharing the 0x68401 mask with the upcoming order
     * and the active order state.
     */
    private boolean onChangeMapViewModelUpcomingOrderState(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderStates> MapViewModelUpcomingOrderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 appears in three masks, 0x60804, 0x60820 and 0x60800, covering the orders list,
     * the online button and the active sheet's state.
     */
    private boolean onChangeMapViewModelActiveOrderBottomSheetViewModelBottomSheetState(androidx.databinding.ObservableInt MapViewModelActiveOrderBottomSheetViewModelBottomSheetState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads the LiveData value handed to DriverBlockedView.setFsmState.
     */
    private boolean onChangeMapViewModelLiveFsmData(androidx.lifecycle.LiveData<eu.velromex.library.repository.model.order.FsmData> MapViewModelLiveFsmData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 covers both the text and the visibility of orderExtraInfoTextview.
     */
    private boolean onChangeMapViewModelOrderExtraInfoDistanceDuration(androidx.databinding.ObservableField<android.text.SpannableString> MapViewModelOrderExtraInfoDistanceDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 only re-applies the online button's checked value.
     */
    private boolean onChangeMapViewModelOnlineStateHired(androidx.databinding.ObservableBoolean MapViewModelOnlineStateHired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 appears in both 0x68401 and 0x68000, so a change in the active order state
     * refreshes the upcoming order button and the airport toggle's bottom margin.
     */
    private boolean onChangeMapViewModelActiveOrderState(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderStates> MapViewModelActiveOrderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the pending bits, reads only the observable values whose
     * bits are set, re-registers observers on what it read, derives visibilities and loading
     * flags, then writes to each view whose inputs changed. Every value read here is paired with
     * an updateRegistration slot; without that pairing, later changes to the field would not
     * trigger a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the shared word under the lock, so a change that arrives while views
        // are being updated sets a fresh bit and is handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mMapViewModel
        eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
        // mMapViewModel.upcomingOrder.get() != null
        boolean upcomingOrderNotNull = false;
        // mMapViewModel.activeOrderBottomSheetViewModel
        OrderBottomSheetViewModel activeOrderBottomSheetViewModel = null;
        // mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState
        ObservableInt activeOrderBottomSheetState = null;
        // mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState.get()
        int activeOrderBottomSheetStateValue = 0;
        // mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState.get() == 5
        boolean activeOrderBottomSheetHidden = false;
        // mMapViewModel.navigationButtonsVisibility.get()
        int navigationButtonsVisibility = 0;
        // mMapViewModel.orderCurrentDestination.get()
        String orderCurrentDestination = null;
        // orderCurrentDestination.empty ? View.GONE : View.VISIBLE
        int bannerCurrentDestinationVisibility = 0;
        // mMapViewModel.currentDestinationDrawableAndTint.get().first
        int destinationDrawableStart = 0;
        // mMapViewModel.currentDestinationDrawableAndTint.get().second
        int destinationDrawableTint = 0;
        // mMapViewModel.airportState.get()
        DriverAirportState airportState = null;
        // airportState.eligible
        boolean airportEligible = false;
        // airportState.waitingForRequestResponse
        boolean airportWaitingForRequestResponse = false;
        // mMapViewModel.onlineState
        DriverOnlineState onlineState = null;
        // mMapViewModel.onlineState.enabled.get()
        boolean onlineEnabled = false;
        // mMapViewModel.onlineState.waitingForServerSync.get()
        boolean onlineWaitingForServerSync = false;
        // mMapViewModel.onlineState.hired.get()
        boolean onlineHired = false;
        // mMapViewModel.upcomingOrderBottomSheetViewModel
        OrderBottomSheetViewModel upcomingOrderBottomSheetViewModel = null;
        // mMapViewModel.upcomingOrderBottomSheetViewModel.bottomSheetState.get()
        int upcomingOrderBottomSheetStateValue = 0;
        // mMapViewModel.liveFsmData.getValue()
        FsmData fsmData = null;
        // mMapViewModel.orderExtraInfoDistanceDuration.get()
        SpannableString orderExtraInfo = null;
        // orderExtraInfo == null
        boolean orderExtraInfoNull = false;
        // mMapViewModel.activeOrderState
        ObservableField<OrderStates> activeOrderState = null;
        // mMapViewModel.activeOrderState.get()
        OrderStates activeOrderStateValue = null;
        // bottom margin of airportToggleButton
        float airportToggleMarginBottom = 0;

        // flag bits above 0x40000 record which branch of each conditional expression is in use
        if ((dirtyFlags & 0x6ffffL) != 0) {


            // The upcoming order button depends on three fields: the upcoming order (0x1), its
            // state (0x400) and the active order state (0x8000). A change to any of them restarts
            // the chain here with the upcoming order itself.
            if ((dirtyFlags & 0x68401L) != 0) {
                    // read mMapViewModel.upcomingOrder
                    ObservableField<OrderRequest> upcomingOrder = (mMapViewModel != null) ? mMapViewModel.getUpcomingOrder() : null;
                    // Registers slot 0 on the field just read. Passing a different object moves
                    // the observer, and passing null when the model is absent removes it.
                    updateRegistration(0, upcomingOrder);
                    // read mMapViewModel.upcomingOrder.get() != null
                    upcomingOrderNotNull = ((upcomingOrder != null) ? upcomingOrder.get() : null) != null;
                // Records the branch. With an upcoming order, bit 0x10000000000 asks for its state
                // to be compared with ON_MY_WAY further down; without one, 0x8000000000 is set and
                // that comparison is skipped.
                if((dirtyFlags & 0x68401L) != 0) {
                    if(upcomingOrderNotNull) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // Reads the active sheet state for the orders list. The mask 0x60804 leaves out 0x20,
            // so when only the online enabled flag changes this block is skipped and the state is
            // read again further down.
            if ((dirtyFlags & 0x60804L) != 0) {
                    // read mMapViewModel.activeOrderBottomSheetViewModel
                    activeOrderBottomSheetViewModel = (mMapViewModel != null) ? mMapViewModel.getActiveOrderBottomSheetViewModel() : null;
                    // read mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState
                    activeOrderBottomSheetState = (activeOrderBottomSheetViewModel != null) ? activeOrderBottomSheetViewModel.getBottomSheetState() : null;
                    updateRegistration(11, activeOrderBottomSheetState);
                    activeOrderBottomSheetStateValue = (activeOrderBottomSheetState != null) ? activeOrderBottomSheetState.get() : 0;
                    // State 5 is the only value that lets the online button and the orders list
                    // appear. A missing model or state field yields 0, which keeps both hidden.
                    activeOrderBottomSheetHidden = activeOrderBottomSheetStateValue == 5;
                if((dirtyFlags & 0x60804L) != 0) {
                    if(activeOrderBottomSheetHidden) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
            // The int is passed unchanged to setVisibility. If the model or field is missing it
            // stays 0, which equals View.VISIBLE, so the navigation buttons show by default.
            if ((dirtyFlags & 0x60002L) != 0) {
                    // read mMapViewModel.navigationButtonsVisibility
                    ObservableInt navigationButtonsVisibilityField = (mMapViewModel != null) ? mMapViewModel.getNavigationButtonsVisibility() : null;
                    updateRegistration(1, navigationButtonsVisibilityField);
                    navigationButtonsVisibility = (navigationButtonsVisibilityField != null) ? navigationButtonsVisibilityField.get() : 0;
            }
            // An empty string hides the banner. A null destination counts as not empty, because
            // isEmpty is only called on a non-null value, so the banner stays visible.
            if ((dirtyFlags & 0x60008L) != 0) {
                    // read mMapViewModel.orderCurrentDestination
                    ObservableField<String> orderCurrentDestinationField = (mMapViewModel != null) ? mMapViewModel.getOrderCurrentDestination() : null;
                    updateRegistration(3, orderCurrentDestinationField);
                    orderCurrentDestination = (orderCurrentDestinationField != null) ? orderCurrentDestinationField.get() : null;
                    // read mMapViewModel.orderCurrentDestination.empty
                    boolean orderCurrentDestinationEmpty = (orderCurrentDestination != null) ? orderCurrentDestination.isEmpty() : false;
                if((dirtyFlags & 0x60008L) != 0) {
                    if(orderCurrentDestinationEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    bannerCurrentDestinationVisibility = orderCurrentDestinationEmpty ? View.GONE : View.VISIBLE;
            }
            // First is the start drawable and second the tint. A missing pair or a null member
            // unboxes to 0 through safeUnbox rather than throwing.
            if ((dirtyFlags & 0x60010L) != 0) {
                    // read mMapViewModel.currentDestinationDrawableAndTint
                    ObservableField<Pair<Integer, Integer>> currentDestinationDrawableAndTint = (mMapViewModel != null) ? mMapViewModel.getCurrentDestinationDrawableAndTint() : null;
                    updateRegistration(4, currentDestinationDrawableAndTint);
                    Pair<Integer, Integer> drawableAndTint = (currentDestinationDrawableAndTint != null) ? currentDestinationDrawableAndTint.get() : null;
                    Integer drawable = null;
                    Integer tint = null;
                    if (drawableAndTint != null) {
                        tint = drawableAndTint.getSecond();
                        drawable = drawableAndTint.getFirst();
                    }
                    destinationDrawableTint = ViewDataBinding.safeUnbox(tint);
                    destinationDrawableStart = ViewDataBinding.safeUnbox(drawable);
            }
            // eligible and waitingForRequestResponse stay false when the state object is null.
            // That later hides the subscribe button, the toggle and the progress view together.
            if ((dirtyFlags & 0x60080L) != 0) {
                    // read mMapViewModel.airportState
                    ObservableField<DriverAirportState> airportStateField = (mMapViewModel != null) ? mMapViewModel.getAirportState() : null;
                    updateRegistration(7, airportStateField);
                    airportState = (airportStateField != null) ? airportStateField.get() : null;
                    if (airportState != null) {
                        airportEligible = airportState.getEligible();
                        airportWaitingForRequestResponse = airportState.getWaitingForRequestResponse();
                    }
                // Eligibility sets two bits at once, 0x10000000000000 and 0x1000000000, one for
                // each later use of subscribed: the toggle's visibility and the subscribe button's
                // negation. When the airport is not eligible, the paired bits 0x8000000000000 and
                // 0x800000000 mark the other branch and subscribed is never read.
                if((dirtyFlags & 0x60080L) != 0) {
                    if(airportEligible) {
                            dirtyFlags |= 0x10001000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000800000000L;
                    }
                }
                // Loading is waitingForRequestResponse or waitingForServerSync. Only the false
                // branch, bit 0x80000000000, makes the pass read waitingForServerSync.
                if((dirtyFlags & 0x60080L) != 0) {
                    if(airportWaitingForRequestResponse) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
            }
            // onlineState is read once here and shared by three sub-blocks, so the mask 0x64960 is
            // the union of their masks: 0x60820, 0x60140 and 0x64000.
            if ((dirtyFlags & 0x64960L) != 0) {
                    // read mMapViewModel.onlineState
                    onlineState = (mMapViewModel != null) ? mMapViewModel.getOnlineState() : null;
                if ((dirtyFlags & 0x60820L) != 0) {
                        // read mMapViewModel.onlineState.enabled
                        ObservableBoolean enabled = (onlineState != null) ? onlineState.getEnabled() : null;
                        updateRegistration(5, enabled);
                        onlineEnabled = (enabled != null) ? enabled.get() : false;
                    // The active sheet state matters for the button only when enabled is true, so
                    // bit 0x100000000 triggers that read below. When enabled is false, the button
                    // is hidden whatever the sheet does.
                    if((dirtyFlags & 0x60820L) != 0) {
                        if(onlineEnabled) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x60140L) != 0) {
                        // read mMapViewModel.onlineState.waitingForServerSync
                        ObservableBoolean waitingForServerSync = (onlineState != null) ? onlineState.getWaitingForServerSync() : null;
                        updateRegistration(8, waitingForServerSync);
                        onlineWaitingForServerSync = (waitingForServerSync != null) ? waitingForServerSync.get() : false;
                    // When server sync is pending the button is loading regardless.
                    // waitingForRequestResponse is therefore read, and slot 6 registered, only on
                    // the false branch through bit 0x200000000.
                    if((dirtyFlags & 0x60140L) != 0) {
                        if(onlineWaitingForServerSync) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                }
                // hired drives only the checked value; the inverse listener writes the same field
                // back when the user toggles the button.
                if ((dirtyFlags & 0x64000L) != 0) {
                        // read mMapViewModel.onlineState.hired
                        ObservableBoolean hired = (onlineState != null) ? onlineState.getHired() : null;
                        updateRegistration(14, hired);
                        onlineHired = (hired != null) ? hired.get() : false;
                }
            }
            // Besides giving the sheet state, this model is handed to the sheet view whenever bit
            // 0x20000 or 0x40000 is set, since the mask 0x60200 contains both.
            if ((dirtyFlags & 0x60200L) != 0) {
                    // read mMapViewModel.upcomingOrderBottomSheetViewModel
                    upcomingOrderBottomSheetViewModel = (mMapViewModel != null) ? mMapViewModel.getUpcomingOrderBottomSheetViewModel() : null;
                    // read mMapViewModel.upcomingOrderBottomSheetViewModel.bottomSheetState
                    ObservableInt upcomingOrderBottomSheetState = (upcomingOrderBottomSheetViewModel != null) ? upcomingOrderBottomSheetViewModel.getBottomSheetState() : null;
                    updateRegistration(9, upcomingOrderBottomSheetState);
                    upcomingOrderBottomSheetStateValue = (upcomingOrderBottomSheetState != null) ? upcomingOrderBottomSheetState.get() : 0;
            }
            // Uses the LiveData form of registration in slot 12. getValue returns whatever the
            // LiveData currently holds, which is null before it has received any value.
            if ((dirtyFlags & 0x61000L) != 0) {
                    // read mMapViewModel.liveFsmData
                    LiveData<FsmData> liveFsmData = (mMapViewModel != null) ? mMapViewModel.getLiveFsmData() : null;
                    updateLiveDataRegistration(12, liveFsmData);
                    fsmData = (liveFsmData != null) ? liveFsmData.getValue() : null;
            }
            // Null and non-null values take separate branches. Bit 0x100000 forces the view hidden
            // without inspecting any text, while 0x80000 asks below whether the text is empty.
            if ((dirtyFlags & 0x62000L) != 0) {
                    // read mMapViewModel.orderExtraInfoDistanceDuration
                    ObservableField<SpannableString> orderExtraInfoDistanceDuration = (mMapViewModel != null) ? mMapViewModel.getOrderExtraInfoDistanceDuration() : null;
                    updateRegistration(13, orderExtraInfoDistanceDuration);
                    orderExtraInfo = (orderExtraInfoDistanceDuration != null) ? orderExtraInfoDistanceDuration.get() : null;
                    orderExtraInfoNull = orderExtraInfo == null;
                if((dirtyFlags & 0x62000L) != 0) {
                    if(orderExtraInfoNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // The comparison uses ==, so a null state (no model or an empty field) is not NO_ORDER
            // and gives the small margin.
            if ((dirtyFlags & 0x68000L) != 0) {
                    // read mMapViewModel.activeOrderState
                    activeOrderState = (mMapViewModel != null) ? mMapViewModel.getActiveOrderState() : null;
                    updateRegistration(15, activeOrderState);
                    activeOrderStateValue = (activeOrderState != null) ? activeOrderState.get() : null;
                    // read mMapViewModel.activeOrderState.get() == NO_ORDER
                    boolean noActiveOrder = activeOrderStateValue == OrderStates.NO_ORDER;
                if((dirtyFlags & 0x68000L) != 0) {
                    if(noActiveOrder) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                    // The airport toggle's bottom margin is margin_extra_large when there is no
                    // active order and margin_small otherwise, read from resources as a pixel
                    // value on each pass that touches 0x68000.
                    airportToggleMarginBottom = noActiveOrder
                            ? this.airportToggleButton.getResources().getDimension(R.dimen.margin_extra_large)
                            : this.airportToggleButton.getResources().getDimension(R.dimen.margin_small);
            }
        }

        // orderExtraInfo.toString().empty
        boolean orderExtraInfoEmpty = false;
        // Only reached for a non-null SpannableString; it is converted with toString, so only its
        // characters decide emptiness.
        if ((dirtyFlags & 0x80000L) != 0) {
                String orderExtraInfoText = (orderExtraInfo != null) ? orderExtraInfo.toString() : null;
                orderExtraInfoEmpty = (orderExtraInfoText != null) ? orderExtraInfoText.isEmpty() : false;
        }
        // Re-reads the active sheet state for the online button when enabled is true. This is
        // needed because the earlier read ran only under mask 0x60804; with only 0x20 set,
        // activeOrderBottomSheetHidden would otherwise keep its default false. The orders list
        // branch bits are set again here when that mask also applies.
        if ((dirtyFlags & 0x100000000L) != 0) {
                // read mMapViewModel.activeOrderBottomSheetViewModel.bottomSheetState
                if (mMapViewModel != null) {
                    activeOrderBottomSheetViewModel = mMapViewModel.getActiveOrderBottomSheetViewModel();
                }
                if (activeOrderBottomSheetViewModel != null) {
                    activeOrderBottomSheetState = activeOrderBottomSheetViewModel.getBottomSheetState();
                }
                updateRegistration(11, activeOrderBottomSheetState);
                if (activeOrderBottomSheetState != null) {
                    activeOrderBottomSheetStateValue = activeOrderBottomSheetState.get();
                }
                activeOrderBottomSheetHidden = activeOrderBottomSheetStateValue == 5;
            if((dirtyFlags & 0x60804L) != 0) {
                if(activeOrderBottomSheetHidden) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // airportState.subscribed
        boolean airportSubscribed = false;
        // !airportState.subscribed
        boolean airportNotSubscribed = false;
        // Both branch bits from an eligible airport state lead here, so subscribed is read at most
        // once per pass; the negation is computed only when the subscribe button needs it.
        if ((dirtyFlags & 0x10001000000000L) != 0) {
                airportSubscribed = (airportState != null) ? airportState.getSubscribed() : false;
            if ((dirtyFlags & 0x1000000000L) != 0) {
                airportNotSubscribed = !airportSubscribed;
            }
        }
        // mMapViewModel.onlineState.waitingForRequestResponse.get()
        boolean onlineWaitingForRequestResponse = false;
        // Registers slot 6 only on this branch, so the online loading state tracks
        // request-response waits while server sync is not pending.
        if ((dirtyFlags & 0x200000000L) != 0) {
                ObservableBoolean waitingForRequestResponse = (onlineState != null) ? onlineState.getWaitingForRequestResponse() : null;
                updateRegistration(6, waitingForRequestResponse);
                onlineWaitingForRequestResponse = (waitingForRequestResponse != null) ? waitingForRequestResponse.get() : false;
        }
        // mMapViewModel.upcomingOrderState.get() == ON_MY_WAY
        boolean upcomingOrderOnMyWay = false;
        // Reached only with a non-null upcoming order. A missing state field compares as null,
        // which is not ON_MY_WAY.
        if ((dirtyFlags & 0x10000000000L) != 0) {
                ObservableField<OrderStates> upcomingOrderState = (mMapViewModel != null) ? mMapViewModel.getUpcomingOrderState() : null;
                updateRegistration(10, upcomingOrderState);
                upcomingOrderOnMyWay = ((upcomingOrderState != null) ? upcomingOrderState.get() : null) == OrderStates.ON_MY_WAY;
        }
        // airportState.waitingForRequestResponse || airportState.waitingForServerSync
        boolean airportLoading = false;
        // Reached only when waitingForRequestResponse was false; a null airport state leaves
        // loading false.
        if ((dirtyFlags & 0x80000000000L) != 0 && airportState != null) {
                airportLoading = airportState.getWaitingForServerSync();
        }
        int orderExtraInfoVisibility = 0;
        // A null extra-info value, or one whose text is empty, gives View.GONE; any text with at
        // least one character gives View.VISIBLE.
        if ((dirtyFlags & 0x62000L) != 0) {
                if (orderExtraInfoNull) {
                    orderExtraInfoEmpty = true;
                }
            if((dirtyFlags & 0x62000L) != 0) {
                if(orderExtraInfoEmpty) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
                orderExtraInfoVisibility = orderExtraInfoEmpty ? View.GONE : View.VISIBLE;
        }
        int onlineButtonVisibility = 0;
        // Enabled true with sheet state 5 gives View.VISIBLE. Enabled true with any other state,
        // or enabled false with any state, gives View.GONE.
        if ((dirtyFlags & 0x60820L) != 0) {
                // online button is shown only when enabled and the active order sheet is hidden
                boolean onlineButtonShown = onlineEnabled ? activeOrderBottomSheetHidden : false;
            if((dirtyFlags & 0x60820L) != 0) {
                if(onlineButtonShown) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                onlineButtonVisibility = onlineButtonShown ? View.VISIBLE : View.GONE;
        }
        boolean onlineLoading = false;
        // Loading is true if either wait flag is true. Server sync is checked first, and the
        // request-response flag was read only when server sync was false.
        if ((dirtyFlags & 0x60140L) != 0) {
                onlineLoading = onlineWaitingForServerSync ? true : onlineWaitingForRequestResponse;
        }
        int buttonAirportSubscribeVisibility = 0;
        int fabAirportProgressVisibility = 0;
        int airportToggleButtonVisibility = 0;
        // An ineligible airport forces both subscribed flags false, hiding the toggle and the
        // subscribe button together. For example, eligible, not subscribed, no request pending and
        // server sync pending gives the subscribe button VISIBLE, the toggle GONE, the progress
        // view VISIBLE and the toggle's loading flag true.
        if ((dirtyFlags & 0x60080L) != 0) {
                if (!airportEligible) {
                    airportNotSubscribed = false;
                }
                if (airportWaitingForRequestResponse) {
                    airportLoading = true;
                }
                if (!airportEligible) {
                    airportSubscribed = false;
                }
            if((dirtyFlags & 0x60080L) != 0) {
                if(airportNotSubscribed) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x60080L) != 0) {
                if(airportLoading) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlags & 0x60080L) != 0) {
                if(airportSubscribed) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                buttonAirportSubscribeVisibility = airportNotSubscribed ? View.VISIBLE : View.GONE;
                fabAirportProgressVisibility = airportLoading ? View.VISIBLE : View.GONE;
                airportToggleButtonVisibility = airportSubscribed ? View.VISIBLE : View.GONE;
        }
        else {
                // Outside an airport update this value is not used, since every view that takes it
                // is written only under 0x60080.
                airportLoading = false;
        }
        // Without an upcoming order the ON_MY_WAY result is cleared, so the button chain stops
        // here and the active order state is never compared.
        if ((dirtyFlags & 0x68401L) != 0) {
                if (!upcomingOrderNotNull) {
                    upcomingOrderOnMyWay = false;
                }
            if((dirtyFlags & 0x68401L) != 0) {
                if(upcomingOrderOnMyWay) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
        }
        else {
                upcomingOrderOnMyWay = false;
        }
        // !mMapViewModel.ordersLiveAdapter.isEmpty().get()
        boolean ordersNotEmpty = false;
        // Reached only when the active sheet is in state 5. A missing adapter or isEmpty field
        // reads as not empty, which makes the list visible.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                OrdersLiveAdapter ordersLiveAdapter = (mMapViewModel != null) ? mMapViewModel.getOrdersLiveAdapter() : null;
                ObservableBoolean ordersEmpty = (ordersLiveAdapter != null) ? ordersLiveAdapter.isEmpty() : null;
                updateRegistration(2, ordersEmpty);
                ordersNotEmpty = !((ordersEmpty != null) ? ordersEmpty.get() : false);
        }
        // mMapViewModel.activeOrderState.get() != NO_ORDER
        boolean hasActiveOrder = false;
        // Reached only when the upcoming order is ON_MY_WAY; the result is true for every active
        // order state except NO_ORDER.
        if ((dirtyFlags & 0x400000000000L) != 0) {
                ObservableField<OrderStates> activeOrderStateField = (mMapViewModel != null) ? mMapViewModel.getActiveOrderState() : activeOrderState;
                updateRegistration(15, activeOrderStateField);
                hasActiveOrder = ((activeOrderStateField != null) ? activeOrderStateField.get() : activeOrderStateValue) != OrderStates.NO_ORDER;
        }
        int upcomingOrderBtnVisibility = 0;
        // An upcoming order that is present and ON_MY_WAY, together with an active state other
        // than NO_ORDER, gives View.VISIBLE. If any of the three fails, the button is View.GONE.
        if ((dirtyFlags & 0x68401L) != 0) {
                if (!upcomingOrderOnMyWay) {
                    hasActiveOrder = false;
                }
            if((dirtyFlags & 0x68401L) != 0) {
                if(hasActiveOrder) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                upcomingOrderBtnVisibility = hasActiveOrder ? View.VISIBLE : View.GONE;
        }
        int ordersListVisibility = 0;
        // The list needs both sheet state 5 and a non-empty adapter; with the sheet in any other
        // state the list is hidden whatever its contents.
        if ((dirtyFlags & 0x60804L) != 0) {
                if (!activeOrderBottomSheetHidden) {
                    ordersNotEmpty = false;
                }
            if((dirtyFlags & 0x60804L) != 0) {
                if(ordersNotEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                ordersListVisibility = ordersNotEmpty ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full invalidation, not on a model swap. They read
        // mMapViewModel at click or change time, so they follow the current model without being
        // reattached.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.airportToggleButton.setOnClickListener(mCallback26);
            this.buttonAirportSubscribe.setOnClickListener(mCallback27);
            this.buttonGmaps.setOnClickListener(mCallback24);
            this.buttonLocation.setOnClickListener(mCallback22);
            this.buttonMenu.setOnClickListener(mCallback28);
            this.buttonWaze.setOnClickListener(mCallback23);
            this.onlineButton.setOnClickListener(mCallback21);
            // These three calls hook the inverse listeners to their views; without them, changes
            // the user makes to the toggle or either sheet would never reach the model.
            OnlineToggleButton.setCheckedListener(this.onlineButton, onlineButtoncheckedAttrChanged);
            DriverBinding.setStateListener(this.orderBottomSheet, orderBottomSheetbottomSheetStateAttrChanged);
            DriverBinding.setStateListener(this.upcomingOrderBottomSheet, upcomingOrderBottomSheetbottomSheetStateAttrChanged);
            this.upcomingOrderBtn.setOnClickListener(mCallback25);
        }
        // All five airport outputs are written together. setCheckedValue receives the raw state
        // object, which may be null.
        if ((dirtyFlags & 0x60080L) != 0) {
            this.airportToggleButton.setVisibility(airportToggleButtonVisibility);
            AirportToggleButton.setCheckedValue(this.airportToggleButton, airportState);
            this.airportToggleButton.setLoading(airportLoading);
            this.buttonAirportSubscribe.setVisibility(buttonAirportSubscribeVisibility);
            this.fabAirportProgress.setVisibility(fabAirportProgressVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            AirportToggleButton.setLayoutMarginBottom(this.airportToggleButton, airportToggleMarginBottom);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            this.bannerCurrentDestination.setVisibility(bannerCurrentDestinationVisibility);
            TextViewBindingAdapter.setText(this.destinationTextview, orderCurrentDestination);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            DriverBinding.setDrawableStart(this.destinationTextview, destinationDrawableStart);
            DriverBinding.setDrawableTint(this.destinationTextview, destinationDrawableTint);
        }
        // Passes the current FsmData, possibly null, to the blocked view's static binding method.
        if ((dirtyFlags & 0x61000L) != 0) {
            DriverBlockedView.setFsmState(this.driverBlockedView, fsmData);
        }
        if ((dirtyFlags & 0x60820L) != 0) {
            this.onlineButton.setVisibility(onlineButtonVisibility);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            OnlineToggleButton.setCheckedValue(this.onlineButton, onlineHired);
        }
        if ((dirtyFlags & 0x60140L) != 0) {
            this.onlineButton.setLoading(onlineLoading);
        }
        // Mask 0x60800 leaves out the orders-empty bit 0x4, so a change in the list alone does not
        // re-apply the sheet state.
        if ((dirtyFlags & 0x60800L) != 0) {
            DriverBinding.setState(this.orderBottomSheet, activeOrderBottomSheetStateValue);
        }
        // Both sheet views receive their models only when the map model changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.orderBottomSheet.setViewModel(activeOrderBottomSheetViewModel);
            this.upcomingOrderBottomSheet.setViewModel(upcomingOrderBottomSheetViewModel);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.orderExtraInfoTextview, orderExtraInfo);
            this.orderExtraInfoTextview.setVisibility(orderExtraInfoVisibility);
        }
        if ((dirtyFlags & 0x60804L) != 0) {
            this.ordersList.setVisibility(ordersListVisibility);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            DriverBinding.setState(this.upcomingOrderBottomSheet, upcomingOrderBottomSheetStateValue);
        }
        if ((dirtyFlags & 0x68401L) != 0) {
            this.upcomingOrderBtn.setVisibility(upcomingOrderBtnVisibility);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            this.wazeAndMapsList.setVisibility(navigationButtonsVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches each click by the source id fixed in the constructor. Each case reads the
        // current model once and does nothing when no model is set, so clicks made before
        // setMapViewModel are ignored.
        switch(sourceId) {
            // Id 1 is the online button. Besides this click call, its checked state is written
            // back separately by onlineButtoncheckedAttrChanged.
            case 1: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.onOnlineButtonClick
                    mMapViewModel.onOnlineButtonClick();
                }
                break;
            }
            // Id 2 comes from mCallback22 on buttonLocation.
            case 2: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.buttonCurrentLocationClick
                    mMapViewModel.buttonCurrentLocationClick();
                }
                break;
            }
            // Id 3 comes from mCallback23 on buttonWaze.
            case 3: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.buttonWazeClick
                    mMapViewModel.buttonWazeClick();
                }
                break;
            }
            // Id 4 comes from mCallback24 on buttonGmaps.
            case 4: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.buttonGMapsClick
                    mMapViewModel.buttonGMapsClick();
                }
                break;
            }
            // Id 5 comes from mCallback25 on upcomingOrderBtn, which is visible only when an
            // upcoming order is ON_MY_WAY and another order is active.
            case 5: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.onUpcomingOrderClick
                    mMapViewModel.onUpcomingOrderClick();
                }
                break;
            }
            // Ids 6 and 7, the airport toggle and the subscribe button, both call
            // onAirportSubscribeClick, so both views trigger the same model action.
            case 6: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.onAirportSubscribeClick
                    mMapViewModel.onAirportSubscribeClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.onAirportSubscribeClick
                    mMapViewModel.onAirportSubscribeClick();
                }
                break;
            }
            // Id 8 comes from mCallback28, attached to buttonMenu.
            case 8: {
                // localize variables for thread safety
                // mMapViewModel
                eu.velromex.driver.main.map.MapViewModel mMapViewModel = this.mMapViewModel;
                // mMapViewModel != null
                boolean mMapViewModelJavaLangObjectNull = false;
                mMapViewModelJavaLangObjectNull = (mMapViewModel) != (null);
                if (mMapViewModelJavaLangObjectNull) {


                    // read mMapViewModel.buttonMenuClick
                    mMapViewModel.buttonMenuClick();
                }
                break;
            }
        }
    }
}
