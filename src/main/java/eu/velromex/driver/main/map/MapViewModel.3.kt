package eu.velromex.driver.main.map

import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.driver.ui.adapter.spannableDetails
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.order.AirportEnrollmentStatus
import eu.velromex.library.repository.model.order.ClientOnboardConfirmation
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.NotEligibleReason
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Observes the process lifecycle as well as being a ViewModel. Every lateinit field must be
 * assigned before any handler here runs, or access throws UninitializedPropertyAccessException.
 */
class MapViewModel : ViewModel(), LifecycleEventObserver {


    /**
     * All three containers are disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    private val routeCompositeDisposable = CompositeDisposable()
    private var clickCompositeDisposable = CompositeDisposable()

    // Services
    internal val accountInteractor = VelroMexLibrary.getDriverAccountInteractor()
    private val orderInteractor = VelroMexLibrary.getDriverOrderInteractor()

    lateinit var mapEventsSubject: PublishSubject<Triple<MapEvents, Any?, Any?>>
        private set
    lateinit var locationUpdates: BehaviorSubject<Location>
        private set
    lateinit var unpaidSubscriptions: MutableSet<UnpaidSubscription>

    lateinit var activeOrder: ObservableField<OrderRequest>
    lateinit var upcomingOrder: ObservableField<OrderRequest>
    lateinit var activeOrderState: ObservableField<OrderStates>
    lateinit var upcomingOrderState: ObservableField<OrderStates>
    lateinit var orderCurrentDestination: ObservableField<String>
        private set
    lateinit var currentDestinationDrawableAndTint: ObservableField<Pair<Int, Int>> // First: drawable resource id, Second: tint resource id
        private set
    lateinit var currentDestinationDrawableTint: ObservableInt
        private set
    lateinit var orderExtraInfoDistanceDuration: ObservableField<SpannableString>
        private set
    lateinit var navigationButtonsVisibility: ObservableInt
        private set
    lateinit var activeOrderBottomSheetViewModel: OrderBottomSheetViewModel
        private set
    lateinit var upcomingOrderBottomSheetViewModel: OrderBottomSheetViewModel
        private set

    lateinit var ordersLiveAdapter: OrdersLiveAdapter
        private set

    /**
     * Read from the interactor once, on first access, then cached for the ViewModel's lifetime.
     */
    private val maxCardVoucherAllowedDifferenceDelegate = lazy { orderInteractor.getMaxCardVoucherAllowedDifference() }
    val maxCardVoucherAllowedDifference: Double
        get() = maxCardVoucherAllowedDifferenceDelegate.value.toDouble()
    private val minPaymentAllowedChargeDelegate = lazy { orderInteractor.getMinPaymentAllowedCharge() }
    val minPaymentAllowedCharge: Double
        get() = minPaymentAllowedChargeDelegate.value.toDouble()


    lateinit var airportState: ObservableField<DriverAirportState>
        private set
    lateinit var onlineState: DriverOnlineState
    private lateinit var _liveFareCalculation: MutableLiveData<FareLiveCalculation>
    private lateinit var _liveDriverType: MutableLiveData<OrderDriverType>
    private lateinit var _liveFsmData: MutableLiveData<FsmData>
    private lateinit var _liveOrderRange: MutableLiveData<Spanned>
    lateinit var mapFragmentVisible: ObservableBoolean
        private set
    var subscriptionDialogVisible: Boolean = false

    val liveFareCalculation: LiveData<FareLiveCalculation>
        get() {
            return _liveFareCalculation
        }
    val liveDriverType: LiveData<OrderDriverType>
        get() {
            return _liveDriverType
        }
    val liveFsmData: LiveData<FsmData>
        get() {
            return _liveFsmData
        }
    val liveOrderRange: LiveData<Spanned>
        get() {
            return _liveOrderRange
        }

    val driverType: OrderDriverType
        get() {
            // Falls back to the account's driver details until the LiveData holds a value.
            return _liveDriverType.value ?: requireDriverType(accountInteractor.getDriverDetails())
        }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_START -> {
                Timber.e("[LifeCycleEvent] on start")
                UiUtils.setAppPaused(false)
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.e("[LifeCycleEvent] on stop")
                UiUtils.setAppPaused(true)
                // Save last hired state on app pause

                accountInteractor.setLastHiredState(onlineState.hired.get())
            }
            else -> { // Left blank
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        clickCompositeDisposable.dispose()
        routeCompositeDisposable.dispose()
        // The process lifecycle outlives this ViewModel, so without removal it would keep this
        // instance reachable and keep calling onStateChanged after clearing.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        Timber.d("ViewModel ${this.hashCode()} cleared!")
        super.onCleared()
    }

    // Fragment/Activity events
    fun onBackPressed(): Boolean {
        // Returns true, consuming the back press, only while an order is active.
        return activeOrder.get() != null // Handle event only if order is active
    }

    // Click events
    fun ordersListItemClicked(
        item: OrderRequest,
        etaClicked: Boolean = false,
        autoClicked: Boolean = false
    ) {
        Timber.d("RequestId: ${item.requestId}; eligibility: ${item.notEligibleReason?.name}; flexiAutoBid: ${item.flexiAutoBid}; autoClicked: $autoClicked; etaClicked: $etaClicked")

        // A null reason counts as eligible and falls through. Any other non-Eligible reason ends
        // the click here, with the dialog shown only for manual clicks.
        item.notEligibleReason?.let { reason ->
            if (reason != NotEligibleReason.Eligible) {
                if (!autoClicked) {
                    mapEventsSubject.onNext(
                        Triple(
                            MapEvents.SHOW_ORDER_NOT_ELIGIBLE,
                            item.notEligibleReason,
                            item.requestId ?: 0L
                        )
                    )
                }
                return
            }
        }

        val isAutoOfTypeFlexi = item.flexiAutoBid == true

        // Automatic clicks only open flexi auto-bid orders
        if (isAutoOfTypeFlexi || !autoClicked) {

            // A click while an order is active is ignored, so a list item never replaces the
            // current order.
            if (activeOrder.get() == null) {

                activeOrder.set(item)
                activeOrderState.set(OrderStates.INCOMING)

                // The ETA click opens estimation at index 0. Otherwise the pickup preview shows
                // only when the order has pickup coordinates.
                if (etaClicked)
                    activeOrderBottomSheetViewModel.onEstimationClick(0)
                else { // Preview
                    item.pickup?.let {
                        val pickupLoc =
                            Location("preview").apply {
                                latitude = it.lat
                                longitude = it.long
                            }
                        showPickupPreview(pickupLoc, item.requestId)
                    }
                }

            }
        }
    }

    /**
     * The resume request runs on the io scheduler and its result is handled on the main thread.
     * Failures are only logged.
     */
    fun triggerOrderResume() {
        compositeDisposable.add(
            orderInteractor.triggerResumeOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { orderToBeResumed ->
                        processOrderResumeDriverState(orderToBeResumed.orderToResume)
                    },
                    { Timber.e(it) }
                )
        )
    }

    fun onPendingMessageReceived(message: PendingMessage) {

        // Message types not listed here are dropped without any handling.
        when (message) {

            is OrderRequest, is OrderWon, is OrderCanceled, is OrderResume, is ClientOnboardConfirmation, is DriverNewChatMessage -> onOrderMessageReceived(
                message
            )

            is AirportEnrollmentStatus -> onAirportEnrollmentStatusReceived(message)

            is UnpaidSubscription -> onUnpaidSubscriptionReceived(message)

            is FsmData -> onFsmStatusReceived(message)

            is StandbyForClient -> onStandbyForClient(message)

            is BalanceWarning -> onBalanceWarningReceived(message)

            is SwitchProtocol -> onRequestProtocolSwitch(message)

            is FareLiveCalculation -> onReceivedLiveFareCalculation(message)

        }
    }

    /**
     * Only a missing-login error opens registration. Every other error is ignored here.
     */
    fun onPendingMessageErrorReceived(error: Throwable) {
        (error as? MissingLoginDetailsException)?.let {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_REGISTER_ACTIVITY, null, null))
        }
    }

    fun onNextOrderStartReceived(nextOrderStart: NextOrderStart) {
        Timber.d("[onNextOrderStartReceived] $nextOrderStart")
    }

    fun onNextOrderStartErrorReceived(error: Throwable) {
        Timber.d("[onNextOrderStartErrorReceived] ${error.localizedMessage}")
        // Next-order-start errors get the same handling as pending-message errors.
        onPendingMessageErrorReceived(error)
    }

    fun onLocationChanged(newLocation: Location) {
        locationUpdates.onNext(newLocation)
        checkDriverInPickupArea()
    }

    fun updateNavigationDetails(
        distance: Double?,
        duration: Double?,
        navigationStarted: Boolean = false
    ) {

        // A null distance or duration leaves all shown values unchanged.
        if (distance != null && duration != null) {

            // Only the exact pair of 0.0 distance and -1.0 duration is skipped. A pair such as 0.0
            // and 120.0 still updates the text, the bottom sheet and the pickup ETA.
            if (!distance.equals(0.0) || !duration.equals(-1.0)) {

                orderExtraInfoDistanceDuration.set(
                    spannableDetails(
                        activeOrder.get(), distance, duration, null, false, true, false
                    )
                )

                activeOrderBottomSheetViewModel.updateNavigationDetails(
                    distance,
                    duration,
                    navigationStarted
                )
                updatePickupEta(duration)
            }
        }
    }

    fun updateNavigationCompleted() {
        // Completion reports a pickup ETA of 0.0.
        orderInteractor.sendPickupEta(0.0)
    }

    // Clicks events
    fun buttonCurrentLocationClick() {
        ClickHelper.executeClickHandler("buttonCurrentLocationClick") {
            mapEventsSubject.onNext(
                Triple(
                    MapEvents.SHOW_CURRENT_LOCATION,
                    null,
                    null
                )
            )
        }
    }

    fun buttonMenuClick() {
        ClickHelper.executeClickHandler("buttonMenuClick") {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_MENU, null, null))
        }
    }

    fun buttonWazeClick() {
        ClickHelper.executeClickHandler("buttonWazeClick") {
            showExternalNavigation(MapEvents.SHOW_WAZE)
        }
    }

    fun buttonGMapsClick() {
        ClickHelper.executeClickHandler("buttonGMapsClick") {
            showExternalNavigation(MapEvents.SHOW_GMAPS)
        }
    }

    fun onAirportSubscribeClick() {

        // The confirmation is shown only when hired, with airport state present and explicitly not
        // subscribed, and with no active order. A null airport state or any other case toggles the
        // subscription directly.
        if (onlineState.hired.get() && airportState.get()?.subscribed == false && activeOrder.get() == null) {
            mapEventsSubject.onNext(
                Triple(
                    MapEvents.SHOW_FREE_CONFIRMATION_FOR_AIRPORT,
                    null,
                    null
                )
            )
        } else {
            changeAirportSubscribedClicked()
        }
    }


}
