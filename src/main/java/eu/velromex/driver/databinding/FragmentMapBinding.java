/*
 * Declares the abstract binding for the map screen layout. It holds the views that have ids as
 * public final fields, among them four bindings of included settings item layouts. It keeps two
 * bindable variables, a MapViewModel and a MainViewModel. Static inflate and bind factories load
 * R.layout.fragment_map through ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default one. A concrete subclass implements both setters and passes every view
 * to the constructor.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.driver.R;
import eu.velromex.driver.main.MainViewModel;
import eu.velromex.driver.main.map.MapViewModel;
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheet;
import eu.velromex.driver.ui.dialog.DriverBlockedView;
import eu.velromex.driver.ui.widget.AirportToggleButton;
import eu.velromex.driver.ui.widget.OnlineToggleButton;
import eu.velromex.library.widget.map.mapbox.MapBoxMap;

public abstract class FragmentMapBinding extends ViewDataBinding {

    public final AirportToggleButton airportToggleButton;

    public final View anchor;

    public final CardView bannerCurrentDestination;

    public final CardView bannerNextOrderStart;

    public final FloatingActionButton buttonAirportSubscribe;

    public final ImageButton buttonGmaps;

    public final FloatingActionButton buttonLocation;

    public final FloatingActionButton buttonMenu;

    public final FloatingActionButton buttonSettings;

    public final ImageButton buttonWaze;

    public final TextView destinationTextview;

    public final DriverBlockedView driverBlockedView;

    public final ProgressBar fabAirportProgress;

    /**
     * This field and the other three Settings*ItemBinding fields are bindings of included layouts,
     * not plain views; their inner views are reached through these objects.
     */
    public final SettingsRadiusItemBinding itemRadius;

    public final SettingsRideComfortItemBinding itemRideComfort;

    public final SettingsRidePremiumItemBinding itemRidePremium;

    public final View itemRideSeparator;

    public final SettingsUpcomingItemBinding itemUpcoming;

    public final LinearLayout layoutBanners;

    public final ConstraintLayout layoutButtons;

    public final CoordinatorLayout layoutRoot;

    public final MapBoxMap mapBox;

    public final ConstraintLayout mapRootLayout;

    public final TextView nextOrderStartMsg;

    public final OnlineToggleButton onlineButton;

    /**
     * This field and upcomingOrderBottomSheet are two separate OrderBottomSheet views in the same
     * layout.
     */
    public final OrderBottomSheet orderBottomSheet;

    public final TextView orderExtraInfoTextview;

    public final RecyclerView ordersList;

    public final View scrim;

    public final CircularRevealCardView settingsSheet;

    public final RelativeLayout sheetContent;

    public final ProgressBar upcomingLoading;

    public final OrderBottomSheet upcomingOrderBottomSheet;

    public final ExtendedFloatingActionButton upcomingOrderBtn;

    public final View upcomingViewLoading;

    public final LinearLayout wazeAndMapsList;

    @Bindable
    protected MapViewModel mMapViewModel;

    /**
     * Kept apart from mMapViewModel, so each model can be set or replaced on its own.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * The argument order must match the order in which the subclass passes its mapped views; two
     * arguments of the same type in swapped order would still compile and bind the wrong views.
     */
    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AirportToggleButton airportToggleButton, View anchor, CardView bannerCurrentDestination,
        CardView bannerNextOrderStart, FloatingActionButton buttonAirportSubscribe,
        ImageButton buttonGmaps, FloatingActionButton buttonLocation,
        FloatingActionButton buttonMenu, FloatingActionButton buttonSettings,
        ImageButton buttonWaze, TextView destinationTextview, DriverBlockedView driverBlockedView,
        ProgressBar fabAirportProgress, SettingsRadiusItemBinding itemRadius,
        SettingsRideComfortItemBinding itemRideComfort,
        SettingsRidePremiumItemBinding itemRidePremium, View itemRideSeparator,
        SettingsUpcomingItemBinding itemUpcoming, LinearLayout layoutBanners,
        ConstraintLayout layoutButtons, CoordinatorLayout layoutRoot, MapBoxMap mapBox,
        ConstraintLayout mapRootLayout, TextView nextOrderStartMsg, OnlineToggleButton onlineButton,
        OrderBottomSheet orderBottomSheet, TextView orderExtraInfoTextview, RecyclerView ordersList,
        View scrim, CircularRevealCardView settingsSheet, RelativeLayout sheetContent,
        ProgressBar upcomingLoading, OrderBottomSheet upcomingOrderBottomSheet,
        ExtendedFloatingActionButton upcomingOrderBtn, View upcomingViewLoading,
        LinearLayout wazeAndMapsList) {
        // _localFieldCount is the number of observable slots the subclass may register listeners
        // in.
        super(_bindingComponent, _root, _localFieldCount);
        this.airportToggleButton = airportToggleButton;
        this.anchor = anchor;
        this.bannerCurrentDestination = bannerCurrentDestination;
        this.bannerNextOrderStart = bannerNextOrderStart;
        this.buttonAirportSubscribe = buttonAirportSubscribe;
        this.buttonGmaps = buttonGmaps;
        this.buttonLocation = buttonLocation;
        this.buttonMenu = buttonMenu;
        this.buttonSettings = buttonSettings;
        this.buttonWaze = buttonWaze;
        this.destinationTextview = destinationTextview;
        this.driverBlockedView = driverBlockedView;
        this.fabAirportProgress = fabAirportProgress;
        this.itemRadius = itemRadius;
        this.itemRideComfort = itemRideComfort;
        this.itemRidePremium = itemRidePremium;
        this.itemRideSeparator = itemRideSeparator;
        this.itemUpcoming = itemUpcoming;
        this.layoutBanners = layoutBanners;
        this.layoutButtons = layoutButtons;
        this.layoutRoot = layoutRoot;
        this.mapBox = mapBox;
        this.mapRootLayout = mapRootLayout;
        this.nextOrderStartMsg = nextOrderStartMsg;
        this.onlineButton = onlineButton;
        this.orderBottomSheet = orderBottomSheet;
        this.orderExtraInfoTextview = orderExtraInfoTextview;
        this.ordersList = ordersList;
        this.scrim = scrim;
        this.settingsSheet = settingsSheet;
        this.sheetContent = sheetContent;
        this.upcomingLoading = upcomingLoading;
        this.upcomingOrderBottomSheet = upcomingOrderBottomSheet;
        this.upcomingOrderBtn = upcomingOrderBtn;
        this.upcomingViewLoading = upcomingViewLoading;
        this.wazeAndMapsList = wazeAndMapsList;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

    @Nullable
    public MapViewModel getMapViewModel() {
        return mMapViewModel;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so plain callers get the same binding as those that pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout; root and attachToRoot follow LayoutInflater's rules for layout
        // params and attaching.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false mean the returned root is neither attached nor given layout
        // params from a parent.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
    }

    public static FragmentMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast holds only when the view was inflated from
        // fragment_map.
        return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
    }
}
