/*
 * Runs the driver's map screen. It keeps the active and the upcoming order, each with its own
 * state, as data-binding observables. It turns server push messages (offers, wins, cancels,
 * resumes, status, airport, balance and subscription notices) into state changes, and it sends the
 * driver's hire state, milestones, bids, cancels and reviews through the use-case interactors.
 * Actions the fragment must carry out go out on mapEventsSubject as a MapEvents value with two
 * payloads. Every change of activeOrderState reruns updateUiByOrderState, which rebuilds the
 * navigation texts and starts routing, so the order object has to be set before its state.
 */
package eu.velromex.driver.main.map

import android.app.Activity
import android.app.Application
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.format.DateUtils
import android.view.View
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.AndroidViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.main.map.MapEvents.*
import eu.velromex.driver.main.map.MapEvents.SHOW_BALANCE_WARNING
import eu.velromex.driver.main.map.MapEvents.SHOW_MISSING_AIRPORT_SUBSCRIPTION
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetEvents
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.driver.ui.adapter.elapsedSecondsInOrder
import eu.velromex.driver.ui.adapter.elapsedSecondsOnTrip
import eu.velromex.driver.ui.adapter.spannableDetails
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.driver.util.distanceToAddress
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.LowBalanceException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.NoSubscriptionException
import eu.velromex.library.network.exceptions.NoSubscriptionFlexiException
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.balance.BalanceWarningLevel
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AirportEnrollmentStatus
import eu.velromex.library.repository.model.order.CancelOrderReason
import eu.velromex.library.repository.model.order.ClientOnboardConfirmation
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.NotEligibleReason
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderDistanceRange
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderStates.ARRIVED
import eu.velromex.library.repository.model.order.OrderStates.CLIENT_BOARDING
import eu.velromex.library.repository.model.order.OrderStates.DESTINATION
import eu.velromex.library.repository.model.order.OrderStates.ON_TRIP
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.OrderType.Transfer
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RequestSequence
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.repository.model.order.isActiveState
import eu.velromex.library.repository.model.order.isBlockedState
import eu.velromex.library.repository.model.order.isForHire
import eu.velromex.library.repository.model.order.isHired
import eu.velromex.library.repository.model.order.isInactiveState
import eu.velromex.library.repository.model.order.isResumable
import eu.velromex.library.repository.model.order.toOrderRequest
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.utils.CompletableCallbacks
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.doOn
import eu.velromex.library.utils.formatMetersToKm
import eu.velromex.library.utils.spanFormat
import eu.velromex.library.widget.chat.ChatConfig
import eu.velromex.library.widget.chat.ChatContract
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import timber.log.Timber

/**
 * Also observes the process lifecycle, registering in init and removing itself in onCleared, so it
 * can persist the hired flag whenever the app goes to the background.
 */
class MapViewModel(application: Application) : AndroidViewModel(application), LifecycleEventObserver {

    companion object {
        private const val CLIENT_PICKUP_MIN_ALLOWED_TIME = 120
        /**
         * Seconds of elapsedSecondsInOrder after which checkDriverInPickupArea enables the arrived
         * button even when the driver is still outside the pickup radius.
         */
        private const val ORDER_LATE_AT_CLIENT_AFTER = 120

        //Seconds
        private val ORDER_FINISH_MIN_ALLOWED_TIME = if (BuildConfigHelper.isProduction()) 3 * 60 else 0
        /**
         * Compared in isInPickupArea against Location.distanceToAddress. Outside production builds
         * the radius is ten times wider (8000.0 instead of 800.0), so pickup arrival can be tested
         * far from the address.
         */
        private val CLIENT_PICKUP_AREA_RADIUS = if (BuildConfigHelper.isProduction()) 800.0 else 8000.0

        const val INVALID_SUSPEND_UNTIL = 1L

    }

    // Services
    internal val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor
    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.driverTransferInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    /**
     * Holds every long-lived subscription, including the click-driven requests. It is disposed
     * only in onCleared, so requests keep running while the map fragment is hidden.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds route fetches only. fetchRoute clears it before each request, so a slow earlier route
     * cannot fire its callback after a newer one, and cancelling or force-dropping the active
     * order clears it too.
     */
    private val routeCompositeDisposable = CompositeDisposable()
    private var clickCompositeDisposable = CompositeDisposable()

    /**
     * Resolved once at construction and used as the default text of notifyCommunicationError.
     */
    private val genericErrorMessage = application.getString(R.string.generic_error_message)


    /**
     * Both chat contracts expose this stream. Each DriverNewChatMessage is pushed here right after
     * SHOW_CHAT has been emitted for it.
     */
    private val orderChatMessageSubject = PublishSubject.create<DriverNewChatMessage>()


    /**
     * Unpaid subscriptions the driver has already acknowledged. onUnpaidSubscriptionReceived
     * suppresses any repeat found here, membership follows UnpaidSubscription equality, and
     * resetUnpaidSubscriptionNotification empties the set.
     */
    var unpaidSubscriptions = mutableSetOf<UnpaidSubscription>()

    /**
     * Single channel to the fragment. The first element picks the action and the other two are
     * action-specific payloads (request id, location list, chat contract, amount, flag), so a
     * subscriber has to cast them according to the event.
     */
    val mapEventsSubject = PublishSubject.create<Triple<MapEvents, Any?, Any?>>()


    /**
     * The order the driver is previewing or serving. The setter is private; the object itself is
     * still mutated in place (nextStopIndex, destination, onboardTs), which is why notifyChange
     * follows several of those writes.
     */
    var activeOrder = ObservableField<OrderRequest>()
        private set
    /**
     * A second order, taken while the active one is on trip. It has its own state, bottom sheet
     * and chat contract.
     */
    var upcomingOrder = ObservableField<OrderRequest>()
        private set
    /**
     * The change callback registered in init turns each new value into updateUiByOrderState.
     * ObservableField only notifies when the value differs, which is why notifyChange is called
     * after some assignments.
     */
    var activeOrderState = ObservableField(OrderStates.NO_ORDER)
        private set
    var upcomingOrderState = ObservableField(OrderStates.NO_ORDER)
        private set

    // current pickup, stop or destination address
    val orderCurrentDestination = ObservableField("")

    // view state (pickup/stop/destination stop icon drawable and tint resources)
    val currentDestinationDrawableAndTint =
        ObservableField(R.drawable.ic_start_address to R.color.st_green)
    /**
     * Tint reused with the pause icon when the next target is an intermediate stop instead of the
     * destination.
     */
    val currentDestinationDrawableTint = ObservableInt(R.color.black)

    // distance and duration details of the current order
    val orderExtraInfoDistanceDuration = ObservableField(SpannableString(""))

    // visibility of the navigation buttons
    val navigationButtonsVisibility = ObservableInt(View.GONE)

    /**
     * The click lambda is labelled click so the stop branch can return early. Left and right
     * buttons act according to the current activeOrderState, and any state not listed does
     * nothing.
     */
    val activeOrderBottomSheetViewModel =
        OrderBottomSheetViewModel(activeOrder, activeOrderState) click@{ clickEvent ->
            when (clickEvent.first) {
                OrderBottomSheetEvents.ClickEstimation ->
                    activeOrder.get()?.requestId?.let {
                        // The second element of the click carries the estimate picked in the
                        // sheet; 0 is bid when it is null.
                        sendOrderBid(it, clickEvent.second ?: 0)
                    }

                OrderBottomSheetEvents.ClickChatButton ->
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_CHAT, activeOrderChatContract, null))

                // Fetches call details for the active order's request (0 when there is none), with
                // the sheet spinner shown while the request runs; failures are only logged.
                OrderBottomSheetEvents.ClickCallButton -> compositeDisposable.add(
                    accountInteractor.fetchCallInfo(activeOrder.get()?.requestId ?: 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { ActiveOrderBottomSheetLoadingHandler(this@MapViewModel).invoke(it) }
                        .doFinally { hideLoading() }.subscribe(
                            { ActiveOrderBottomSheetCallPhoneHandler(this@MapViewModel).invoke(it) },
                            { Timber.e(it) })
                )

                OrderBottomSheetEvents.ClickLeftButton ->
                    when (activeOrderState.get()) {
                        // The left button advances the order: ON_MY_WAY reports the pickup
                        // milestone, ARRIVED starts the trip with keepState so a transfer passes
                        // through CLIENT_BOARDING, and ON_TRIP asks the fragment for a
                        // destination.
                        OrderStates.ON_MY_WAY -> sendDriverStateArrivedAtPickup()
                        OrderStates.ARRIVED -> sendDriverStateOnTrip(true)
                        OrderStates.ON_TRIP ->
                            mapEventsSubject.onNext(Triple(MapEvents.SHOW_SET_DESTINATION, null, null))

                        OrderStates.DESTINATION ->
                            activeOrder.get()?.requestId?.let {
                                // The click payload is submitted as the rating (0 when null) with
                                // an empty message; sendOrderReview clears the active order
                                // afterwards.
                                sendOrderReview(it, clickEvent.second ?: 0, "")
                            }

                        else -> Unit
                    }

                OrderBottomSheetEvents.ClickRightButton ->
                    when (activeOrderState.get()) {
                        // The right button: NO_ORDER returns the driver to idle, INCOMING
                        // withdraws from the offer as a driver cancel, ON_MY_WAY goes through
                        // cancel penalties, and ARRIVED offers a client no-show cancel.
                        OrderStates.NO_ORDER -> setToIdle()
                        OrderStates.INCOMING -> activeOrder.get()?.requestId?.let {
                            cancelCurrentOrder(it, "")
                        }

                        OrderStates.ON_MY_WAY -> activeOrder.get()?.requestId?.let {
                            fetchCurrentCancelPenalties(it)
                        }

                        OrderStates.ARRIVED -> mapEventsSubject.onNext(
                            Triple(
                                MapEvents.SHOW_ORDER_CANCEL_CLIENT_NO_SHOW,
                                activeOrder.get()?.requestId,
                                null
                            )
                        )

                        OrderStates.ON_TRIP -> {
                            // If user clicked stops, do not show Dialog but mark stops as visited
                            if (clickEvent.second != null && clickEvent.second != -1) {
                                // Only payloads 0, 1 and 2 send the stop milestone. Any other
                                // value except null or -1 does nothing, but it still returns
                                // before the finish logic below.
                                when (clickEvent.second) {
                                    0, 1, 2 -> sendDriverStateArrivedAtStop()
                                }
                                return@click
                            }

                            // Finishing is forbidden until the minimum trip time has elapsed
                            when (activeOrder.get().elapsedSecondsOnTrip() <
                                    ORDER_FINISH_MIN_ALLOWED_TIME) {
                                // ORDER_FINISH_MIN_ALLOWED_TIME is 180 seconds in production and 0
                                // elsewhere. With 120 seconds elapsed on trip a production build
                                // emits SHOW_FORBIDDEN_ORDER_FINISH; with 200 seconds it emits
                                // SHOW_ORDER_FINISH.
                                true ->
                                    mapEventsSubject.onNext(
                                        Triple(
                                            MapEvents.SHOW_FORBIDDEN_ORDER_FINISH,
                                            null,
                                            null
                                        )
                                    )
                                else ->
                                    mapEventsSubject.onNext(
                                        Triple(MapEvents.SHOW_ORDER_FINISH, null, null)
                                    )
                            }
                        }

                        else -> Unit
                    }

                else -> Unit
            }
        }
    /**
     * Same wiring for the upcoming order, with three differences. Bids are sent as quick bids with
     * no spinner, the left button only re-shows the upcoming pickup preview, and there is no
     * finish or stop handling because the upcoming order never reaches those states here.
     */
    val upcomingOrderBottomSheetViewModel =
        OrderBottomSheetViewModel(upcomingOrder, upcomingOrderState) { clickEvent ->
            when (clickEvent.first) {
                OrderBottomSheetEvents.ClickEstimation ->
                    upcomingOrder.get()?.requestId?.let {
                        sendOrderBid(it, clickEvent.second ?: 0, true)
                    }

                OrderBottomSheetEvents.ClickChatButton ->
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_CHAT, upcomingOrderChatContract, null))

                OrderBottomSheetEvents.ClickCallButton -> compositeDisposable.add(
                    accountInteractor.fetchCallInfo(upcomingOrder.get()?.requestId ?: 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { UpcomingOrderShowLoading(this@MapViewModel).invoke(it) }
                        .doFinally { hideLoading() }.subscribe(
                            { UpcomingOrderCallPhone(this@MapViewModel).invoke(it) },
                            { Timber.e(it) })
                )

                OrderBottomSheetEvents.ClickLeftButton -> showUpcomingPickupPreview(false)
                OrderBottomSheetEvents.ClickRightButton ->
                    when (upcomingOrderState.get()) {
                        OrderStates.INCOMING -> upcomingOrder.get()?.requestId?.let {
                            cancelCurrentOrder(it, "")
                        }

                        OrderStates.ON_MY_WAY -> upcomingOrder.get()?.requestId?.let {
                            fetchCurrentCancelPenalties(it)
                        }

                        OrderStates.ARRIVED -> mapEventsSubject.onNext(
                            Triple(
                                MapEvents.SHOW_ORDER_CANCEL_CLIENT_NO_SHOW,
                                upcomingOrder.get()?.requestId,
                                null
                            )
                        )

                        else -> Unit
                    }

                else -> Unit
            }
        }

    /**
     * Adapter of offered orders. A row tap opens a preview, the ETA tap bids at once, and the
     * third callback cancels the request as a driver cancel with the NoReason text.
     */
    val ordersLiveAdapter = OrdersLiveAdapter({
        ordersListItemClicked(it)
    }, {
        ordersListItemClicked(it, true)
    }, { requestId, isUpcoming ->
        orderCanceled(requestId, isUpcoming, cancelReason = CancelOrderReason.NoReason.toString())
    })

    /**
     * Read once, on first access, from the driver profile; 50.0 and 1.0 apply when the profile has
     * no value, and later profile changes are not seen.
     */
    val maxCardVoucherAllowedDifference by lazy {
        accountInteractor.driverDetails.maxReportedDeviation ?: 50.0
    }
    val minPaymentAllowedCharge by lazy {
        accountInteractor.driverDetails.minCardPaymentCharge ?: 1.0
    }

    /**
     * Set when this model made the driver busy because the map was hidden. The visibility callback
     * uses it to restore free when the map comes back.
     */
    private var didForceBusy = false
    /**
     * Last balance warning the driver dismissed. An equal warning is then suppressed, and this
     * value is attached to SHOW_BALANCE_WARNING when an airport subscription fails for low
     * balance.
     */
    private var lastBalanceInfoAcknowledged: BalanceWarning? = null

    /**
     * Placeholder until the first AirportEnrollmentStatus arrives.
     * onAirportEnrollmentStatusReceived mutates this same instance with a non-null assertion, so
     * the field is never set to null.
     */
    val airportState =
        ObservableField(
            DriverAirportState(
                canStartOrderFromAirport = false,
                enabledStartOrderFromAirport = false,
                onAirportGeofence = false,
                onAirportRadius = false,
                airportZones = mapOf("" to 0),
                hasAirportSubscription = false
            )
        )

    /**
     * Seeded with a Location whose provider is "dummy", so value is never null. doOnValidLocation
     * and showPickupPreview treat that provider as having no real fix yet.
     */
    val locationUpdates: BehaviorSubject<Location> =
        BehaviorSubject.createDefault(Location("dummy"))

    /**
     * hired starts from the value saved on the last ON_STOP. waitingForServerSync is raised after
     * a manual state change succeeds and lowered when an FSM status confirms it.
     */
    var onlineState = DriverOnlineState().apply {
        hired.set(accountInteractor.driverLastStateHired())
        enabled.set(true)
        waitingForServerSync.set(false)
        waitingForRequestResponse.set(false)
    }

    var subscriptionDialogVisible: Boolean = false


    /**
     * Private mutable holders exposed read-only below. They are written with value on the main
     * thread, except the order range, which uses postValue.
     */
    private var _liveFareCalculation = MutableLiveData<FareLiveCalculation>()
    private var _liveDriverType = MutableLiveData<OrderDriverType>()
    private var _liveFsmData = MutableLiveData<FsmData>()
    /**
     * Starts from the profile's current range, then its default, then 0 when the profile has
     * neither.
     */
    private var _liveOrderRange =
        MutableLiveData<Spanned>(getOrderRangeTitle(currentOrderDistanceRange ?: 0))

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

    /**
     * Returns the same LiveData instance as liveOrderRange.
     */
    val orderRange : LiveData<Spanned>
        get() = _liveOrderRange

    /**
     * Prefers the type reported by the latest FSM status and otherwise derives it from the cached
     * driver profile.
     */
    val driverType: OrderDriverType
        get() {
            return _liveDriverType.value ?: requireDriverType(accountInteractor.getDriverDetails())
        }

    /**
     * Chat binding for the active order. The properties are getters, so receiver, request id and
     * header follow whichever order is active when the chat screen reads them.
     */
    private val activeOrderChatContract = object : ChatContract {

        override val receiverUserId: Long?
            get() = activeOrder.get()?.client?.id ?: 0L

        // Computed on first access and then reused for the life of this contract instance.
        override val senderUserId: Long? by lazy {
            ActiveOrderChatSenderUserIdProvider(this@MapViewModel).invoke()
        }

        override val requestId: Long?
            get() = activeOrder.get()?.requestId

        override val chatConfig: ChatConfig
            get() = ChatConfig(
                userName = (activeOrder.get()?.client?.firstName
                    ?: "") + " " + (activeOrder.get()?.client?.lastName ?: ""),
                clientAddressName = Pair(activeOrder.get()?.pickup?.address ?: "", null),
            )

        // A plain mutable slot; nothing in this model assigns it.
        override var transferId: Long? = null

        override fun fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch: () -> Boolean,
            requestId: Long,
            cachedItemsProducer: (() -> List<ChatMessage>)?
        ) =
            orderInteractor.fetchOrderChatHistoryPaginated(
                forceLocalCacheFetch,
                requestId,
                cachedItemsProducer
            )

        override fun sendChatMessage(
            requestId: Long,
            transferId: Long?,
            receiverId: Long,
            message: String
        ): Single<Int> = orderInteractor.sendChatMessage(requestId, transferId, receiverId, message)

        // Emits every pushed chat message whatever its request id. BUFFER keeps all messages when
        // the consumer falls behind.
        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> =
            orderChatMessageSubject.map { it.toChatMessage() }.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Mirror of the active contract bound to upcomingOrder; it reads the same message stream.
     */
    private val upcomingOrderChatContract = object : ChatContract {

        override val receiverUserId: Long?
            get() = upcomingOrder.get()?.client?.id ?: 0L

        override val senderUserId: Long? by lazy {
            UpcomingOrderSenderUserId(this@MapViewModel).invoke()
        }

        override val requestId: Long?
            get() = upcomingOrder.get()?.requestId

        override val chatConfig: ChatConfig
            get() = ChatConfig(
                userName = (upcomingOrder.get()?.client?.firstName
                    ?: "") + " " + (upcomingOrder.get()?.client?.lastName ?: ""),
                clientAddressName = Pair(upcomingOrder.get()?.pickup?.address ?: "", null),
            )

        override var transferId: Long? = null

        override fun fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch: () -> Boolean,
            requestId: Long,
            cachedItemsProducer: (() -> List<ChatMessage>)?
        ) =
            orderInteractor.fetchOrderChatHistoryPaginated(
                forceLocalCacheFetch,
                requestId,
                cachedItemsProducer
            )

        override fun sendChatMessage(
            requestId: Long,
            transferId: Long?,
            receiverId: Long,
            message: String
        ): Single<Int> = orderInteractor.sendChatMessage(requestId, transferId, receiverId, message)

        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> =
            orderChatMessageSubject.map { it.toChatMessage() }.toFlowable(BackpressureStrategy.BUFFER)
    }

    //Framework screen focus
    val mapFragmentVisible = ObservableBoolean(true)

    init {
        Timber.d("ViewModel ${hashCode()} has been created!")
        // Lets onStateChanged receive app foreground and background events; the matching removal
        // is in onCleared.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        UiUtils.playOrderReceiveSound()

        // Subscribes before any order can arrive, so a login for a missing instance can resume an
        // order or restore the hire state.
        observeDriverLoginForMissingInstance()

        activeOrderState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                Timber.d("Orderstate set to: ${activeOrderState.get()}")
                updateUiByOrderState()
            }

        })

        // Hiding the map forces busy when allowed. Showing it again restores free only if the
        // model forced busy earlier.
        mapFragmentVisible.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {

                    // Attempt to set to FREE driver state if it was hidden and we forced it on busy
                    if (didForceBusy) {
                        //In case driver has left the map forcing busy state and still has an order cancelled before he returned
                        didForceBusy = false
                        // Free is restored only when nothing is in progress; an order reached
                        // meanwhile keeps the driver busy.
                        if (listOf(
                                OrderStates.NO_ORDER,
                                OrderStates.INCOMING
                            ).contains(activeOrderState.get())
                        ) {
                            sendDriverStateFree()
                        }
                    }

                } else {
                    // forceDriverStateBusy checks its own conditions, so hiding the map during an
                    // order changes nothing.
                    forceDriverStateBusy()
                }
            }
        })

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_START -> {
                Timber.e("[LifeCycleEvent] on start")
                UiUtils.appPaused = false
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.e("[LifeCycleEvent] on stop")
                // UiUtils.appPaused is a global flag shared with the rest of the app. On ON_STOP
                // the current hired flag is also persisted, and the onlineState initializer reads
                // it back next time.
                UiUtils.appPaused = true
                // Save last hired state on app pause

                accountInteractor.setLastHiredState(onlineState.hired.get())
            }
            else -> { // Left blank
            }
        }
    }

    override fun onCleared() {
        // All three disposables are disposed, not cleared, so this model cannot start new work
        // after onCleared.
        compositeDisposable.dispose()
        clickCompositeDisposable.dispose()
        routeCompositeDisposable.dispose()
        ordersLiveAdapter.release()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        Timber.d("ViewModel ${this.hashCode()} cleared!")
        super.onCleared()
    }

    // Fragment/Activity events
    fun onBackPressed(): Boolean {
        // true tells the caller the back press is consumed whenever an active order is set,
        // whatever its state.
        return activeOrder.get() != null // Handle event only if order is active
    }

    // Click events
    fun ordersListItemClicked(
        item: OrderRequest,
        etaClicked: Boolean = false,
        autoClicked: Boolean = false
    ) {
        Timber.d("RequestId: ${item.requestId}; eligibility: ${item.notEligibleReason?.name}; flexiAutoBid: ${item.flexiAutoBid}; autoClicked: $autoClicked; etaClicked: $etaClicked")

        // A null reason counts as eligible. An ineligible offer only reports its reason, and only
        // for a real tap; automatic clicks of ineligible offers are dropped without an event.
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

            // A tap while another order is active does nothing. The first tap claims activeOrder
            // and moves it to INCOMING, which blanks the distance text through
            // updateUiByOrderState.
            if (activeOrder.get() == null) {

                activeOrder.set(item)
                activeOrderState.set(OrderStates.INCOMING)

                if (etaClicked)
                    // The ETA tap bids right away through the sheet with estimate 0, skipping the
                    // preview.
                    activeOrderBottomSheetViewModel.onEstimationClick(0)
                else { // Preview
                    // Without pickup coordinates the order stays INCOMING with no route preview
                    // drawn.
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
     * Asks the server which order to resume. Restoring the order itself happens when the
     * OrderResume push arrives; this callback only handles the no-order case.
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

        // Routes each pushed message by its runtime type. Order-related types share
        // onOrderMessageReceived, and any type not listed is ignored.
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
     * Only a missing login is acted on, by asking the fragment to open registration; all other
     * errors are dropped.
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
        // Passed on so a missing login on this stream also leads to registration.
        onPendingMessageErrorReceived(error)
    }

    fun onLocationChanged(newLocation: Location) {
        // Publishes the fix before the pickup check, since that check reads locationUpdates.value.
        locationUpdates.onNext(newLocation)
        checkDriverInPickupArea()
    }

    fun updateNavigationDetails(
        distance: Double?,
        duration: Double?,
        navigationStarted: Boolean = false
    ) {

        if (distance != null && duration != null) {

            // Only the pair distance 0.0 with duration -1.0 is skipped. (0.0, 0.0), which is sent
            // when a stop becomes the target, still updates the sheet, and (1200.0, -1.0) is shown
            // as well.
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
                // Forwarded to the server only while the state is ON_MY_WAY.
                updatePickupEta(duration)
            }
        }
    }

    fun updateNavigationCompleted() {
        // An ETA of 0.0 is reported when navigation completes; failures are only logged.
        compositeDisposable.add(
            orderInteractor.sendPickupEta(0.0)
                .subscribe({}, { Timber.e(it) })
        )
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
            // Both external navigation buttons share showExternalNavigation and differ only in the
            // event sent.
            showExternalNavigation(MapEvents.SHOW_WAZE)
        }
    }

    fun buttonGMapsClick() {
        ClickHelper.executeClickHandler("buttonGMapsClick") {
            showExternalNavigation(MapEvents.SHOW_GMAPS)
        }
    }

    fun onAirportSubscribeClick() {

        // A busy driver who has no order and is not yet subscribed is first asked to go free. Any
        // other combination toggles the subscription directly.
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


    fun changeAirportSubscribedClicked(setToFree: Boolean = false) {
        // With setToFree the online state is toggled first, then the airport subscription flips.
        if (setToFree) {
            changeOnlineStateClicked()
        }

        // outside is raised while the request runs. Success sets requesting and clears outside,
        // and failure clears both; subscribed and eligible are only replaced by a later
        // AirportEnrollmentStatus.
        val completableCallbacks = CompletableCallbacks(
            onStart = {
                airportState.set(
                    airportState.get()?.copy(
                        outside = true
                    )
                )
            },
            onComplete = {
                airportState.set(
                    airportState.get()?.copy(
                        requesting = true,
                        outside = false
                    )
                )
            },
            onError = {
                airportState.set(
                    airportState.get()?.copy(
                        requesting = false,
                        outside = false
                    )
                )
            }
        )

        // No request is made when eligibility is false or unknown, and the callbacks then never
        // run.
        if (airportState.get()?.eligible == true) {
            airportState.get()?.let { subscribeToAirport(!it.subscribed, completableCallbacks) }
        }
    }

    fun onOnlineButtonClick() {
        // A driver who is currently available and subscribed to the airport must confirm going
        // busy; otherwise the state toggles directly.
        if (onlineState.hired.get().not()
            && airportState.get()?.subscribed == true
        ) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BUSY_CONFIRMATION_FOR_AIRPORT, null, null))
        } else {
            changeOnlineStateClicked()
        }
    }

    fun changeOnlineStateClicked() {
        // waitingForRequestResponse covers the request itself. On success waitingForServerSync
        // stays set until driverOnlineStateReceived clears it with the next FSM status; on failure
        // both are lowered.
        val completableCallbacks = CompletableCallbacks(
            onStart = {
                onlineState.waitingForRequestResponse.set(true)
            },
            onComplete = {
                onlineState.waitingForServerSync.set(true)
                onlineState.waitingForRequestResponse.set(false)
            },
            onError = {
                onlineState.waitingForServerSync.set(false)
                onlineState.waitingForRequestResponse.set(false)
            }
        )

        // hired true means the driver is currently unavailable, so the toggle asks for Free. Going
        // busy by hand passes manual, which skips the refuse count, and empties the offer list.
        if (onlineState.hired.get()) {
            sendDriverStateFree(completableCallbacks)
        } else {
            sendDriverStateBusy(completableCallbacks, manual = true)
            clearOrderList()
        }
    }

    fun sendDriverStateFree(completableCallbacks: CompletableCallbacks? = null) {
        Timber.d("Sending driver state free...")
        // The optional callbacks are attached with doOn after switching to the main thread; any
        // failure shows the generic communication error.
        compositeDisposable.add(
            sendDriverHireState(DriverHireState.Free)
                .observeOn(AndroidSchedulers.mainThread())
                .doOn(completableCallbacks)
                .subscribe({
                    // do nothing
                }, {
                    notifyCommunicationError()
                })
        )
    }

    fun sendDriverStateBusy(completableCallbacks: CompletableCallbacks? = null, manual: Boolean = false) {
        Timber.d("Sending driver state busy...")
        // manual is forwarded as ignoreRefuseCount. Automatic busy switches (hidden map, idle,
        // resume) leave it false.
        compositeDisposable.add(
            sendDriverHireState(DriverHireState.OnRoute, ignoreRefuseCount = manual)
                .observeOn(AndroidSchedulers.mainThread())
                .doOn(completableCallbacks)
                .subscribe({
                    // do nothing
                }, {
                    notifyCommunicationError()
                })
        )
    }

    fun sendOrderFinish() {
        // Returns without a request when there is no active order or it already reached
        // DESTINATION.
        sendDriverStateFinished()
    }

    fun updateOrderFare(amount: Float) {
        // Sends the final fare, then picks the follow-up dialog from payment method and driver
        // type. Fixed vouchers are checked first and return early.
        compositeDisposable.add(
            orderInteractor.updateTripFare(
                amount
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (activeOrder.get()?.paymentMethod == PaymentType.Voucher
                        && activeOrder.get()?.voucher?.type == VoucherType.Fixed
                    ) {
                        // if the fare exceeds the fixed voucher value, the difference is collected in cash,
                        // otherwise the fare dialog is just hidden
                        val itemPrice = amount
                        // Falls back to the fare itself, a difference of 0, when the order or
                        // voucher is gone. A fare of 40 against a fixed voucher of 30 emits a cash
                        // difference of 10; a fare of 25 hides the dialog.
                        val voucherPrice = activeOrder.get()?.let { order ->
                            order.voucher?.let { voucher ->
                                voucher.value.toFloat()
                            }
                        } ?: itemPrice
                        val difference = itemPrice - voucherPrice
                        if (difference > 0f) {
                            mapEventsSubject.onNext(Triple(MapEvents.ORDER_FARE_CASH_DIFFERENCE, difference, null))
                        } else {
                            mapEventsSubject.onNext(Triple(MapEvents.HIDE_ORDER_FARE_DIALOG, null, null))
                        }
                        return@subscribe
                    }

                    // For ride driver types the follow-up depends on the payment method. Card and
                    // voucher confirm the collected amount together with the method, cash shows
                    // the whole fare as cash to collect, and other methods emit nothing.
                    if (liveDriverType.value == OrderDriverType.RideStandard || liveDriverType.value == OrderDriverType.RideFlexi
                    ) {
                        when (activeOrder.get()?.paymentMethod) {
                            PaymentType.Card -> {
                                mapEventsSubject.onNext(
                                    Triple(
                                        MapEvents.ORDER_FARE_COLLECTED_AMOUNT,
                                        amount,
                                        activeOrder.get()?.paymentMethod
                                    )
                                )
                            }
                            PaymentType.Cash -> {
                                mapEventsSubject.onNext(Triple(MapEvents.ORDER_FARE_CASH_DIFFERENCE, amount, null))
                            }
                            PaymentType.Voucher -> {
                                mapEventsSubject.onNext(
                                    Triple(
                                        MapEvents.ORDER_FARE_COLLECTED_AMOUNT,
                                        amount,
                                        activeOrder.get()?.paymentMethod
                                    )
                                )
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        // Every other driver type just closes the fare dialog.
                        mapEventsSubject.onNext(Triple(MapEvents.HIDE_ORDER_FARE_DIALOG, null, null))
                    }
                }, {
                    // A failure keeps the dialog open with the error text and reports the
                    // exception to Crashlytics.
                    mapEventsSubject.onNext(
                        Triple(
                            MapEvents.ERROR_ORDER_FARE_DIALOG,
                            it.localizedMessage,
                            null
                        )
                    )
                    logToCrashlytics(it)
                })
        )
    }

    fun cancelCurrentOrder(requestId: Long?, reason: String) {
        // Driver-side cancel with TimeoutRequest as the reason; nothing is sent when requestId is
        // null.
        requestId?.let {
            orderCanceled(requestId, true, OrderCanceledReason.TimeoutRequest, reason)
        }
    }

    val driverOrderDistanceRange: OrderDistanceRange?
            get() = accountInteractor.driverDetails.orderDistanceRange
    /**
     * The driver's chosen range wins over the default; the value is null when the profile has
     * neither.
     */
    val currentOrderDistanceRange: Int? get() = driverOrderDistanceRange?.current ?: driverOrderDistanceRange?.default

    fun setDriverOrderDistanceRange(
        newRange: Int,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // onStart runs on subscribe. The title LiveData changes only on success, so after a
        // failure the displayed range stays as it was.
        compositeDisposable.add(
            orderInteractor.setOrderDistanceRange(newRange)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onStart() }
                .subscribe({
                    _liveOrderRange.postValue(getOrderRangeTitle(newRange))
                    onSuccess()
                }, {
                    onFailure()
                })
        )
    }

    fun setUpcomingOrdersEnabled(
        enabled: Boolean,
        loading: (Boolean) -> Unit,
        callback: (success: Boolean) -> Unit
    ) {
        // loading brackets the request on the main thread, and callback only learns success or
        // failure.
        compositeDisposable.add(
            orderInteractor.setUpcomingOrdersEnabled(enabled)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading(true) }
                .doFinally { loading(false) }
                .subscribe({
                    callback(true)
                }, {
                    callback(false)
                })
        )
    }

    val upcomingOrdersEnabled get() = orderInteractor.upcomingOrdersEnabled

    fun setServiceCategories(
        categories: List<DriverServiceCategory>,
        loading: (Boolean) -> Unit,
        callback: (success: Boolean) -> Unit
    ) {
        compositeDisposable.add(
            orderInteractor.setServiceCategories(categories)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading(true) }
                .doFinally { loading(false) }
                .subscribe({
                    callback(true)
                }, {
                    callback(false)
                })
        )
    }

    /**
     * Falls back to an empty list when the interactor has no categories.
     */
    val serviceCategories: List<DriverServiceCategory> get() = orderInteractor.serviceCategories ?: emptyList()

    fun onUpcomingOrderClick() {
        // Switches the notification header highlight from the active to the upcoming sheet before
        // showing the upcoming preview.
        activeOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(false)
        upcomingOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(true)
        showUpcomingPickupPreview(true)
    }

    fun unpaidSubscriptionAcknowledged(unpaidSubscription: UnpaidSubscription) {
        // Adds to the set that onUnpaidSubscriptionReceived consults to suppress repeats.
        unpaidSubscriptions.add(unpaidSubscription)
    }

    val lastCachedLocation: Location? get() = orderInteractor.lastCachedLocation

    val accountDetails: DriverModel get() = accountInteractor.getDriverDetails()

    fun startNavigation(origin: Location, destination: Location) {
        Timber.d("Fetch route from: (${origin.latitude}, ${origin.longitude}) to " +
                "(${destination.latitude}, ${destination.longitude})")
        // Goes through fetchRoute, so it cancels any pending route or pickup preview fetch.
        // Success hands the directions to the fragment with START_NAVIGATION, and failure shows
        // the generic error.
        fetchRoute(
            origin,
            destination,
            null,
            onSuccess = {
                mapEventsSubject.onNext(Triple(MapEvents.START_NAVIGATION, it.second, null))
            },
            onFailure = {
                Timber.e(it.second)
                notifyCommunicationError()
            }
        )
    }

    fun destinationSetByDriver(destination: Address) {
        compositeDisposable.add(
            orderInteractor.setRequestDestinationAddress(activeOrder.get()?.requestId ?: 0L, destination)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on success, error or disposal, so the local destination,
                    // label, red stop icon and navigation are applied whatever the server
                    // answered.
                    activeOrder.get()?.destination = destination
                    orderCurrentDestination.set(destination.address)
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_stop_address, R.color.st_red))
                    // Latitude or longitude equal to 0.0 counts as unset and skips navigation;
                    // otherwise navigation starts as soon as a real fix exists.
                    activeOrder.get()?.destination
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { destLatLong -> doOnValidLocation { origin ->
                            startNavigation(origin, Location("address").apply {
                                latitude = destLatLong.lat
                                longitude = destLatLong.long
                            })
                        } }
                }
                .subscribe(
                    {},
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun requestAppReview(activity: Activity, callback: () -> Unit) {
        // callback runs on both success and failure, so the caller always continues after the
        // review flow.
        compositeDisposable.add(
            systemInteractor.requestAppReview(activity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        callback()
                    },
                    {
                        Timber.e(it)
                        callback()
                    }
                )
        )
    }

    private fun checkAppReview() {
        // Prompts at most once per 15 days. Last shown 16 days ago gives a difference above 15 ×
        // 86,400,000 ms, so the timestamp is renewed before SHOW_APP_REVIEW is emitted; a missing
        // key counts as 0, so the first check passes.
        val period = 15L * DateUtils.DAY_IN_MILLIS
        val difference = System.currentTimeMillis() -
                (SharedPrefsKey.storage.getLong("app_review_last_shown") ?: 0L)
        if (difference > period) {
            SharedPrefsKey.storage.putLong("app_review_last_shown",
                System.currentTimeMillis())
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_APP_REVIEW, null, null))
        }
    }

    private fun forceDriverStateBusy() {
        // Acts only while the map is hidden, the driver is available (hired false) and at most
        // previewing an offer. Then the preview and route fetch are dropped, busy is sent, and
        // didForceBusy records it for the return to the map.
        if (!mapFragmentVisible.get() && !onlineState.hired.get() &&
            activeOrderState.get() in listOf(OrderStates.NO_ORDER, OrderStates.INCOMING)
        ) {
            didForceBusy = true
            routeCompositeDisposable.clear()
            activeOrderState.set(OrderStates.NO_ORDER)
            activeOrder.set(null)
            mapEventsSubject.onNext(Triple(MapEvents.HIDE_PICKUP_PREVIEW, null, null))
            sendDriverStateBusy()
        }
    }

    // updates the navigation views for the current order state
    private fun updateUiByOrderState() {
        when (activeOrderState.get()) {
            // Each state sets the navigation buttons, distance text, target label and icon; states
            // not listed leave the views untouched.
            OrderStates.INCOMING -> {
                orderExtraInfoDistanceDuration.set(SpannableString(""))
            }
            OrderStates.ON_MY_WAY -> {
                // Driving to pickup: offers are cleared, pickup distance and duration shown,
                // navigation started from the first valid fix, the pickup made the green target,
                // and the arrived button checked at once.
                clearOrderList()
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(),
                    activeOrder.get()?.pickup?.distance, activeOrder.get()?.pickup?.duration,
                    null, false, true, false))
                activeOrder.get()?.pickup?.let { pickup ->
                    doOnValidLocation { lastLocation ->
                        startNavigation(lastLocation, Location("address").apply {
                            latitude = pickup.lat
                            longitude = pickup.long
                        })
                    }
                }
                orderCurrentDestination.set(activeOrder.get()?.pickup?.address ?: "")
                currentDestinationDrawableAndTint.set(
                    Pair(R.drawable.ic_start_address, R.color.st_green))
                checkDriverInPickupArea()
            }
            OrderStates.AT_PICKUP -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                // At pickup the distance and duration show as 0, the target is blanked and
                // navigation stops.
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(), 0.0, 0.0,
                    null, false, false, false))
                orderCurrentDestination.set("")
                mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
            }
            OrderStates.JOURNEY -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(),
                    activeOrder.get()?.destination?.distance,
                    activeOrder.get()?.destination?.duration,
                    null, false, true, false))
                // nextStopIndex null or -1 means no pending stop, so the destination is the
                // target. An index beyond the stops list gives a null stop: an empty label and no
                // navigation.
                val nextStopIndex = activeOrder.get()?.nextStopIndex
                if (nextStopIndex != -1 && nextStopIndex != null) {
                    val nextStopLocation = activeOrder.get()?.stops?.getOrNull(
                        activeOrder.get()?.nextStopIndex ?: -1)
                    orderCurrentDestination.set(nextStopLocation?.address ?: "")
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_pause, currentDestinationDrawableTint.get()))
                    // Zeros rather than (0.0, -1.0) are passed, so the sheet values are reset for
                    // the stop leg.
                    updateNavigationDetails(0.0, 0.0)
                    nextStopLocation
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { stopLatLong -> doOnValidLocation { lastLocation ->
                            startNavigation(lastLocation, Location("address").apply {
                                latitude = stopLatLong.lat
                                longitude = stopLatLong.long
                            })
                        } }
                } else {
                    orderCurrentDestination.set(activeOrder.get()?.destination?.address ?: "")
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_stop_address, R.color.st_red))
                    // The destination's own distance and duration refill the sheet and, while
                    // ON_MY_WAY only, the pickup ETA.
                    updateNavigationDetails(
                        activeOrder.get()?.destination?.distance,
                        activeOrder.get()?.destination?.duration)
                    activeOrder.get()?.destination
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { destLatLong -> doOnValidLocation { lastLocation ->
                            startNavigation(lastLocation, Location("address").apply {
                                latitude = destLatLong.lat
                                longitude = destLatLong.long
                            })
                        } }
                }
            }
            OrderStates.AT_DESTINATION -> {
                // Arrival at the destination hides the navigation buttons and stops navigation.
                navigationButtonsVisibility.set(View.GONE)
                orderExtraInfoDistanceDuration.set(SpannableString(""))
                orderCurrentDestination.set("")
                mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
            }
            OrderStates.END_PAYMENT -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(SpannableString(""))
            }
            OrderStates.NO_STATE -> {
                orderExtraInfoDistanceDuration.set(SpannableString(""))
                orderCurrentDestination.set("")
            }
            OrderStates.IDLE -> {
                // The IDLE state hands over to setToIdle.
                setToIdle()
            }
            else -> {
            }
        }
    }

    private fun setToIdle() {
        // A visible map returns the driver to free. A hidden one sends busy and sets didForceBusy,
        // so going back to the map restores free.
        if (mapFragmentVisible.get()) {
            sendDriverStateFree()
        } else {
            sendDriverStateBusy()
            didForceBusy = true
        }
        clearChatMessagesList()
        navigationButtonsVisibility.set(View.GONE)
        orderExtraInfoDistanceDuration.set(SpannableString(""))
        orderCurrentDestination.set("")
        mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
    }

    private fun updatePickupEta(duration: Double) {
        // Reports the ETA only while driving to pickup; failures are only logged.
        if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
            compositeDisposable.add(
                orderInteractor.sendPickupEta(duration)
                    .subscribe(
                        {
                        },
                        {
                            Timber.e(it)
                        }
                    )
            )
        }
    }

    fun resetUnpaidSubscriptionNotification() {
        subscriptionDialogVisible = false
        unpaidSubscriptions.clear()
    }

    fun balanceWarningAcknowledged(balanceWarning: BalanceWarning) {
        lastBalanceInfoAcknowledged = balanceWarning
    }

    fun resetBalanceWarningNotification() {
        lastBalanceInfoAcknowledged = null
    }

    /**
     * When there is no order to resume ([orderToResume] == 0), sets the driver free
     * if not hired, otherwise busy.
     */
    private fun processOrderResumeDriverState(
        orderToResume: Long,
        resumeForMissingInstance: Boolean = false
    ) {
        // Only the no-order case is handled; a real order is restored by the OrderResume push.
        // After going free the review prompt is checked, except on the re-login path.
        if (orderToResume == 0L) {
            if (!onlineState.hired.get()) {
                sendDriverStateFree(CompletableCallbacks(onComplete = {
                    if (!resumeForMissingInstance) {
                        checkAppReview()
                    }
                }))
            } else {
                sendDriverStateBusy()
            }
        }
    }

    fun subscribeToAirport(subscribe: Boolean, callbacks: CompletableCallbacks? = null) {
        // Errors are matched by equality against the exception objects. Low balance shows the
        // balance warning with the last acknowledged one, missing subscriptions show the
        // subscription prompt, and anything else shows the generic error.
        compositeDisposable.add(
                doOn(orderInteractor.subscribeToAirport(subscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), callbacks)
                        .subscribe({}, {
                            when (it) {
                                LowBalanceException -> mapEventsSubject.onNext(Triple(SHOW_BALANCE_WARNING, lastBalanceInfoAcknowledged, null))
                                NoSubscriptionException, NoSubscriptionFlexiException -> mapEventsSubject.onNext(Triple(SHOW_MISSING_AIRPORT_SUBSCRIPTION, null, null))
                                else -> notifyCommunicationError()
                            }
                        }))
    }

    private fun getOrderRangeTitle(range: Int): Spanned {
        // Formats the title resource with the range rendered by formatMetersToKm, bold and scaled
        // 1.2. It is called at construction and after a successful range change.
        val title = DriverApplication.resourceProvider.getString(R.string.order_range_title)

        val spannedInfo = buildSpannedString {
            bold {
                scale(1.2f) {
                    append(range.formatMetersToKm())
                }
            }
        }
        return SpannedString.valueOf(title.spanFormat(null, spannedInfo))
    }

    // Targets the pickup until the driver has arrived, then the next stop or the destination.
    private fun showExternalNavigation(event: MapEvents) {
        val lastStopCoordinates = activeOrder.get()?.let {
            // Relies on the order of OrderStates: every state up to ARRIVED targets the pickup.
            // Later states target the stop at nextStopIndex when stops exist and the index is
            // non-negative, and otherwise the destination; with no order both coordinates are null
            // and the event is still sent.
            if (activeOrderState.get()!! <= OrderStates.ARRIVED)
                it.pickup?.let { pickup -> DistanceUtils.latLng(pickup) }
            else if (!it.stops.isNullOrEmpty() && it.nextStopIndex != null && it.nextStopIndex!! >= 0)
                DistanceUtils.latLng(it.stops!![it.nextStopIndex!!])
            else
                it.destination?.let { destination -> DistanceUtils.latLng(destination) }
        }

        mapEventsSubject.onNext(
                Triple(event,
                        lastStopCoordinates?.latitude,
                        lastStopCoordinates?.longitude)
        )
    }

    private fun sendDriverStateOnRoute() {
        Timber.d("Sending driver state on route....")
        // Plays the order sound once the server accepts OnRoute.
        compositeDisposable.add(sendDriverHireState(DriverHireState.OnRoute)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ UiUtils.playOrderReceiveSound() }, { notifyCommunicationError() }))
    }

    private fun sendDriverStateArrivedAtPickup() {
        Timber.d("Sending driver arrived to pickup!")
        compositeDisposable.add(sendOrderMilestone(OrderMilestone.Pickup)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // The milestone response names the next stop, or -1 when it gives none, which
                    // later code reads as heading to the destination. notifyChange is needed
                    // because the order was mutated in place.
                    activeOrder.get()?.nextStopIndex = it.nextStopIndex ?: -1
                    activeOrder.notifyChange()
                    activeOrderState.set(ARRIVED)
                    UiUtils.playOrderReceiveSound()
                }, { notifyCommunicationError() }))
    }

    private fun sendDriverStateOnTrip(keepState: Boolean = false) {
        Timber.d("Sending driver state on trip!")
        compositeDisposable.add(sendDriverHireState(DriverHireState.OnTrip)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // keepState comes only from the ARRIVED left button. A Transfer then waits in
                    // CLIENT_BOARDING until a ClientOnboardConfirmation moves it to ON_TRIP;
                    // resumes call without it and go straight to ON_TRIP.
                    activeOrderState.set(
                            when {
                                keepState -> when {
                                    activeOrder.get()?.orderType == Transfer -> CLIENT_BOARDING
                                    else -> ON_TRIP
                                }
                                else -> ON_TRIP
                            }
                    )

                    UiUtils.playOrderReceiveSound()

                    // The onboard timestamp is set in server seconds only when missing or 0, so a
                    // value that came with a resumed order is kept.
                    if (activeOrder.get()?.onboardTs == null || activeOrder.get()?.onboardTs == 0) {
                        activeOrder.get()?.onboardTs = ServerTime.currentTimeSeconds()
                    }
                }, { notifyCommunicationError() }))
    }

    private fun sendDriverStateArrivedAtStop() {
        Timber.d("Sending driver arrived to pickup!")
        compositeDisposable.add(sendOrderMilestone(OrderMilestone.Stop)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // Stores the stop index returned by the server, which may be null.
                    activeOrder.get()?.nextStopIndex = it.nextStopIndex
                    activeOrderState.set(ON_TRIP)
                    // If the state already was ON_TRIP, set does not notify, so notifyChange makes
                    // the callbacks rerun with the new stop index.
                    activeOrderState.notifyChange()
                    UiUtils.playOrderReceiveSound()
                }, { notifyCommunicationError() }))
    }

    private fun sendDriverStateFinished() {
        // Guards against finishing without an order or finishing twice.
        if (activeOrder.get() == null || activeOrderState.get() == DESTINATION)
            return

        compositeDisposable.add(sendOrderMilestone(OrderMilestone.Destination)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // A response without a cost estimate counts as a failure and leaves the state
                    // unchanged. Otherwise the fare step runs before the state moves to
                    // DESTINATION.
                    if (it.costEstimate == null) {
                        notifyCommunicationError()
                        return@subscribe
                    } else {
                        checkFareEstimation(it)
                        activeOrderState.set(DESTINATION)
                    }

                }, {
                    notifyCommunicationError()
                    logToCrashlytics(it)
                }))
    }

    private fun checkFareEstimation(driverTripPayments: OrderMilestoneResponse) {
        // Logs to Crashlytics and stops when no active order exists.
        val activeOrderRequest = activeOrder.get() ?: run {
            checkOrderActive("checkFareEstimation()")
            return
        }

        if (driverTripPayments.costEstimate == null) return
        // Voucher orders bill the fixed voucher's value when it exceeds the estimate, or the
        // floating voucher's fixed trip value when positive, and otherwise the estimate. A fixed
        // voucher of 30 with an estimate of 25 bills 30; with an estimate of 35 it bills 35.
        val orderValue: Float = when (activeOrderRequest.paymentMethod) {
            PaymentType.Voucher -> {
                when {
                    activeOrderRequest.voucher?.type == VoucherType.Fixed
                            && activeOrderRequest.voucher?.value!! > driverTripPayments.costEstimate!! -> activeOrderRequest.voucher?.value!!.toFloat()
                    activeOrderRequest.voucher?.type == VoucherType.Floating
                            && activeOrderRequest.voucher?.valueTripFixed!! > 0 -> activeOrderRequest.voucher?.valueTripFixed!!.toFloat()
                    else -> driverTripPayments.costEstimate?.toFloat() ?: 0f
                }
            }
            else -> driverTripPayments.costEstimate?.toFloat() ?: 0f
        }

        // Hand payments go straight to updateOrderFare. Terminal and cash show the fare dialog for
        // non-transfer orders of non-ride driver types, cash with false and terminal with null as
        // third payload, and otherwise submit directly; both log a Payment event, and other
        // methods do nothing.
        when(activeOrderRequest.paymentMethod) {
            PaymentType.Hand -> updateOrderFare(orderValue)
            PaymentType.Terminal -> {
                if (activeOrderRequest.orderType != OrderType.Transfer && liveDriverType.value !in listOf(OrderDriverType.RideFlexi, OrderDriverType.RideStandard)) {
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_ORDER_FARE_DIALOG, orderValue, null))
                } else {
                    updateOrderFare(orderValue)
                }
                logRequestEvent(activeOrderRequest.requestId?.toInt() ?: 0, RequestEvent.Payment)
            }
            PaymentType.Cash -> {
                if (activeOrderRequest.orderType != OrderType.Transfer && liveDriverType.value !in listOf(OrderDriverType.RideFlexi, OrderDriverType.RideStandard)) {
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_ORDER_FARE_DIALOG, orderValue, false))
                } else {
                    updateOrderFare(orderValue)
                }
                logRequestEvent(activeOrderRequest.requestId?.toInt() ?: 0, RequestEvent.Payment)
            }
            else -> Unit
        }
    }

    private fun sendOrderReview(requestId: Long, nota: Int, message: String) {
        compositeDisposable.add(
            orderInteractor.reviewOrder(requestId, nota, message)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    activeOrderState.set(OrderStates.NO_ORDER)
                    activeOrder.set(null)
                }
                .subscribe({
                    if (upcomingOrder.get() == null) {
                        checkAppReview()
                    }
                }, { notifyCommunicationError() })
        )
    }

    private fun sendDriverHireState(driverHireState: DriverHireState, ignoreRefuseCount: Boolean = false): Completable =
        accountInteractor.sendDriverHireState(driverHireState, ignoreRefuseCount)

    private fun sendOrderMilestone(state: OrderMilestone): Single<OrderMilestoneResponse> {
        // Only logs when the order or its id is missing; the milestone is still sent, with request
        // id 0.
        checkOrderActive("sendOrderMilestone")
        val requestId = activeOrder.get()?.requestId ?: 0L
        return orderInteractor.sendOrderMilestone(requestId, state)
    }

    private fun sendOrderBid(requestId: Long, tripEstimate: Int, quickBid: Boolean = false) {
        compositeDisposable.add(
            orderInteractor.acceptOrder(requestId, tripEstimate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // A quick bid shows no loading indicator.
                    if (!quickBid) {
                        showLoading()
                    }
                }
                .doFinally {
                    if (!quickBid) {
                        hideLoading()
                    }
                }
                .subscribe({
                    logRequestEvent(requestId.toInt(), RequestEvent.Bid)
                }, {
                    // A failed bid asks the server for the order to resume before showing the
                    // error, so local state can be corrected.
                    triggerOrderResume()
                    notifyCommunicationError()
                })
        )
    }

    private fun sendOrderCancelMessage(
        requestId: Long,
        message: String,
        callback: () -> Unit
    ) {
        // callback runs only after the server accepts the cancel; on failure the order stays and
        // the error is shown.
        compositeDisposable.add(
            orderInteractor.cancelOrder(requestId, message)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({
                    callback.invoke()
                }, { notifyCommunicationError() })

        )
    }

    private fun fetchCurrentCancelPenalties(requestId: Long?) {
        // Only Transfer orders fetch a penalty before cancelling; other order types go straight to
        // the cancel dialog with the request id.
        val activeMilestone = activeOrder.get()
        when {
            activeMilestone?.orderType == OrderType.Transfer ->{
                compositeDisposable.add(
                    transferInteractor.fetchTransferCurrentPenalty(
                        orderRequestToRequestId = requestId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            showLoading()
                        }
                        .doFinally {
                            hideLoading()
                        }
                        .subscribe({
                            // A failed penalty fetch shows a communication error instead of the cancel UI.
                            mapEventsSubject.onNext(Triple(MapEvents.SHOW_CURRENT_CANCEL_PENALTIES, it, requestId))
                        }, { notifyCommunicationError() })
                )
            }

            else -> {
                mapEventsSubject.onNext(
                    Triple(
                        MapEvents.SHOW_ORDER_CANCEL,
                        requestId,
                        null
                    )
                )
            }
        }
    }

    private fun onOrderMessageReceived(orderMessage: PendingMessage) {
        when (orderMessage) {
            is OrderRequest -> {
                // Reads as (active set and not INCOMING) or upcoming set. With an active order
                // ON_MY_WAY the offer is dropped; with an active order ON_TRIP and no upcoming it
                // becomes the upcoming order. With no active order, or only a preview, it joins
                // the list.
                if (activeOrder.get() != null && activeOrderState.get() != OrderStates.INCOMING || upcomingOrder.get() != null) {
                    if (activeOrder.get() != null && upcomingOrder.get() == null && activeOrderState.get() == OrderStates.ON_TRIP) {
                        //show upcoming order only if now driver in 'on trip' state && has no upcoming set
                        activeOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(false)
                        upcomingOrder.set(orderMessage)
                        upcomingOrderState.set(OrderStates.INCOMING)

                        showUpcomingPickupPreview(true)
                        UiUtils.playOrderReceiveSound()
                    }
                } else {

                    // addItem reports whether the adapter took the offer, and only then can the
                    // sound and auto-bid run. Seen is logged even when addItem returned false.
                    val addedItem = ordersLiveAdapter.addItem(orderMessage)
                    if (addedItem) {
                        showNextOrderItem(orderMessage)
                    }

                    logRequestEvent(orderMessage.requestId?.toInt() ?: 0, RequestEvent.Seen)
                }
            }

            is OrderCanceled -> {
                // Server cancels carry the message's reason, or TimeoutRequest when it has none.
                orderCanceled(
                    requestId = orderMessage.requestId,
                    canceledByDriver = false,
                    canceledReason = orderMessage.reason ?: OrderCanceledReason.TimeoutRequest
                )
            }
            is ClientOnboardConfirmation -> {
                // Ends the CLIENT_BOARDING wait of a transfer; for other order types the
                // confirmation is ignored.
                if (activeOrder.get()?.orderType == OrderType.Transfer) {
                    activeOrderState.set(OrderStates.ON_TRIP)
                }
            }

            is OrderResume -> {
                // A resume empties the offer list before anything else, even when the state turns
                // out not to be resumable.
                clearOrderList()

                val orderResume = toOrderRequest(orderMessage)
                // The state is derived from the server state together with
                // pendingOnboardConfirmation. Any state isResumable rejects ends handling here.
                val orderState = OrderStates.from(orderMessage.state, orderResume.pendingOnboardConfirmation)
                if (!isResumable(orderState)) return

                when (orderResume.requestSequence) {
                    null, RequestSequence.ACTIVE -> {
                        // updated forces a refresh. Otherwise the order is replaced only when id
                        // or state differ, and each replacement reruns the state callbacks and
                        // navigation through notifyChange.
                        if (orderMessage.updated) {
                            activeOrder.set(orderResume)
                            activeOrderState.set(orderState)
                            activeOrderState.notifyChange()
                        } else {
                            if (activeOrder.get()?.requestId != orderResume.requestId || activeOrderState.get() != orderState) {
                                activeOrder.set(orderResume)
                                activeOrderState.set(orderState)
                                activeOrderState.notifyChange()
                            }
                        }
                        // The hire state is sent again on every active resume, including a
                        // duplicate one.
                        sendDriverStateOnRoute()
                        // The comparison relies on the order of OrderStates: states from ON_TRIP
                        // up to, not including, PAYMENT also send OnTrip after OnRoute.
                        if (orderState >= OrderStates.ON_TRIP && orderState < OrderStates.PAYMENT) { //ensure driver is on trip
                            sendDriverStateOnTrip()
                        }
                        // When the resumed active order is the one held as upcoming, the upcoming
                        // copy and its preview are removed.
                        if (activeOrder.get()?.requestId == upcomingOrder.get()?.requestId) {
                            upcomingOrderState.set(OrderStates.NO_ORDER)
                            upcomingOrder.set(null)
                            mapEventsSubject.onNext(Triple(MapEvents.HIDE_UPCOMING_PICKUP_PREVIEW, true, null))
                        }
                        activeOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(true)
                    }
                    RequestSequence.UPCOMING -> {
                        if (orderMessage.updated) {
                            upcomingOrder.set(orderResume)
                            upcomingOrderState.set(orderState)
                            upcomingOrderState.notifyChange()
                        } else {
                            if (upcomingOrder.get()?.requestId != orderResume.requestId || upcomingOrderState.get() != orderState) {
                                upcomingOrder.set(orderResume)
                                upcomingOrderState.set(orderState)
                                upcomingOrderState.notifyChange()
                            } else {
                                // An unchanged upcoming order with the same state returns without
                                // showing the pickup marker again.
                                return
                            }
                        }
                        // The marker is built from the upcoming order's pickup, asserted to be
                        // present.
                        mapEventsSubject.onNext(
                            Triple(
                                MapEvents.SHOW_UPCOMING_PICKUP, Location("preview").apply {
                                    latitude = upcomingOrder.get()!!.pickup!!.lat
                                    longitude = upcomingOrder.get()!!.pickup!!.long
                                }, null
                            )
                        )
                    }
                }
            }

            is OrderWon -> {
                // The won request is matched against the active order first, then the upcoming
                // one; a win for neither is ignored.
                val canceledRequestId = orderMessage.requestId
                val resumedRequestId = activeOrder.get()?.requestId ?: -1L

                if (canceledRequestId == resumedRequestId) {
                    // A repeated win for an order already ON_MY_WAY is ignored, so its timestamp
                    // and state are not reset.
                    if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
                        return
                    }
                    clearOrderList()
                    // orderTs is stamped with server time on winning. ON_MY_WAY then starts pickup
                    // navigation through updateUiByOrderState, and OnRoute is sent.
                    activeOrder.set(
                        toOrderRequest(orderMessage).apply { orderTs = ServerTime.currentTimeSeconds() }
                    )
                    activeOrderState.set(OrderStates.ON_MY_WAY)
                    sendDriverStateOnRoute()
                    logRequestEvent(orderMessage.requestId.toInt(), RequestEvent.Confirmed)
                } else {
                    val upcomingRequestId = upcomingOrder.get()?.requestId ?: -1L
                    // An upcoming win leaves the active order untouched, sends no hire state and
                    // only shows the won dialog.
                    if (canceledRequestId == upcomingRequestId) {
                        if (upcomingOrderState.get() == OrderStates.ON_MY_WAY) {
                            return
                        }

                        upcomingOrder.set(
                            toOrderRequest(orderMessage).apply { orderTs = ServerTime.currentTimeSeconds() }
                        )
                        upcomingOrderState.set(OrderStates.ON_MY_WAY)
                        logRequestEvent(orderMessage.requestId.toInt(), RequestEvent.Confirmed)

                        UiUtils.playOrderReceiveSound()
                        mapEventsSubject.onNext(Triple(MapEvents.SHOW_UPCOMING_WON_DIALOG, null, null))
                    }
                }
            }

            is DriverNewChatMessage -> {
                // Goes to the upcoming chat only when the message's request id equals the upcoming
                // order's. Every other message, including one for an unknown request, opens the
                // active order chat.
                val upcomingOrderIsIncomingOrOn = upcomingOrder.get()?.let { orderMessage.requestId == it.requestId } ?: false
                mapEventsSubject.onNext(
                    Triple(
                        MapEvents.SHOW_CHAT,
                        if (upcomingOrderIsIncomingOrOn) upcomingOrderChatContract else activeOrderChatContract,
                        null
                    )
                )
                orderChatMessageSubject.onNext(orderMessage)
            }
        }
    }

    private fun observeDriverLoginForMissingInstance() {
        try {
            compositeDisposable.add(
                accountInteractor.driverLoggedInForMissingInstance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { orderResumeModel ->
                            if (orderResumeModel.orderToResume != 0L) {
                                triggerOrderResume()
                            } else {
                                //There is no order to resume.
                                processOrderResumeDriverState(0L, true)
                            }
                        }, { error -> Timber.e(error) }
                    )
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun onAirportEnrollmentStatusReceived(airportMessage: AirportEnrollmentStatus) {

        // The ding plays when eligibility turns true or is first known as true. Previous false
        // with new true dings; true followed by true stays silent.
        if ((airportState.get()?.eligible == null || airportMessage.eligible != airportState.get()?.eligible) && airportMessage.eligible) {
            UiUtils.playAirplaneDingSound()
        }

        // A change of subscription, or the first known value, dings for subscribe and dongs for
        // unsubscribe.
        if ((airportState.get()?.subscribed == null || airportMessage.subscribed != airportState.get()?.subscribed)) {
            if (airportMessage.subscribed) {
                //ding for subscribe
                UiUtils.playAirplaneDingSound()
            } else {
                //dong for unsubscribe
                UiUtils.playAirplaneDongSound()
            }
        }

        // Mutates the held instance in place, so set alone would not notify for the same object;
        // notifyChange forces bound views to refresh.
        airportState.get()!!.let { state ->
            state.subscribed = airportMessage.subscribed
            state.eligible = airportMessage.eligible
            state.counter = airportMessage.counters ?: emptyMap()
            state.inAirportProximity = airportMessage.inAirportProximity
            state.waitingForServerSync = false
            airportState.set(state)
            airportState.notifyChange()
        }
    }

    private fun onUnpaidSubscriptionReceived(unpaidSubscription: UnpaidSubscription) {
        if (unpaidSubscriptions.contains(unpaidSubscription)) {
            // A repeat the driver already acknowledged is shown again only to a RideFlexi driver
            // with a MONTHLY_FLEXI due date. A subscription not in the set always emits.
            if (driverType != OrderDriverType.RideFlexi || unpaidSubscription.dueDate != SubscriptionDueType.MONTHLY_FLEXI) {
                return
            }
        }

        mapEventsSubject.onNext(Triple(MapEvents.SHOW_UNPAID_SUBSCRIPTION, unpaidSubscription, null))
    }

    private fun onBalanceWarningReceived(newBalanceWarning: BalanceWarning) {
        // INFO warnings are never shown and none appear during an active order. One equal to the
        // last acknowledged is skipped until resetBalanceWarningNotification clears it.
        if (newBalanceWarning.warningLevel == BalanceWarningLevel.INFO) {
            return
        }

        if (activeOrder.get() != null) {
            return
        }

        //prevent dupes
        lastBalanceInfoAcknowledged?.let { lastEvent ->
            if (newBalanceWarning == lastEvent) {
                return
            }
        }

        mapEventsSubject.onNext(Triple(MapEvents.SHOW_BALANCE_WARNING, newBalanceWarning, null))
    }

    private fun onRequestProtocolSwitch(switchProtocol: SwitchProtocol) {
        mapEventsSubject.onNext(Triple(MapEvents.SWITCH_PROTOCOL, switchProtocol, null))
    }

    private fun onStandbyForClient(standbyForClient: StandbyForClient) {
        // Sound and state follow status. Ending standby clears the order only if it is still in
        // STANDBY_FOR_CLIENT, so a later state is kept.
        if (standbyForClient.status) {
            UiUtils.playOrderReceiveSound()
        } else {
            UiUtils.playOrderCanceledSound()
        }

        if (standbyForClient.status) {
            Timber.d("Set driver to stand by for client: true")
            activeOrderState.set(OrderStates.STANDBY_FOR_CLIENT)
        } else {
            Timber.d("Set driver to stand by for client: false")
            if (activeOrderState.get() == OrderStates.STANDBY_FOR_CLIENT) {
                activeOrderState.set(OrderStates.NO_ORDER)
                activeOrder.set(null)
            }
        }
    }

    fun getLastFsmStatus() {
        // Replays the last stored FSM status through the same handler; nothing happens before the
        // first status arrives.
        _liveFsmData.value?.let { lastFsmData ->
            onFsmStatusReceived(lastFsmData)
        }
    }

    private fun onFsmStatusReceived(fsmData: FsmData) {
        // Inactive and blocked both show the block dialog with the data. Active states sync the
        // hired flag, for-hire meaning available so hired is false, and hide the dialog; an active
        // state that is neither keeps hired.
        if (fsmData.isInactiveState) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BLOCK_DIALOG, fsmData, null))
        } else if (fsmData.isBlockedState) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BLOCK_DIALOG, fsmData, null))
        } else if (fsmData.isActiveState) {
            when {
                fsmData.isForHire -> {
                    driverOnlineStateReceived(false)
                }
                fsmData.isHired -> {
                    driverOnlineStateReceived(true)
                }
            }
            mapEventsSubject.onNext(Triple(MapEvents.HIDE_BLOCK_DIALOG, fsmData, null))
        }

        // The driver type is overwritten only when the status carries one, so driverType keeps the
        // last known value.
        fsmData.driverType?.let { lastDriverType ->
            _liveDriverType.value = lastDriverType
        }

        _liveFsmData.value = fsmData

        // Emitted on every status with the mock location and rooted flags, even when nothing else
        // changed.
        mapEventsSubject.onNext(Triple(MapEvents.HAS_MOCK_LOCATION, fsmData.hasMockLocation, fsmData.isRooted))
    }

    private fun onReceivedLiveFareCalculation(flc: FareLiveCalculation) {
        _liveFareCalculation.value = flc
    }

    private fun driverOnlineStateReceived(hired: Boolean) {
        // Clears the waitingForServerSync flag raised by changeOnlineStateClicked now that the
        // server reports the state.
        onlineState.hired.set(hired)
        onlineState.waitingForServerSync.set(false)
    }

    private fun orderCanceled(requestId: Long, canceledByDriver: Boolean, canceledReason: OrderCanceledReason? = null, cancelReason: String = "") {
        Logger.d("Order canceled!")
        // Hides chat and cancel dialogs only when the id matches the active or upcoming order, and
        // then clears whichever matches, active first. Separately, the id is removed from the
        // offer list, and the cancel sound plays when that removal succeeded while no active order
        // remains.
        val removeOrder = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == requestId || upcomingOrder.get() != null && upcomingOrder.get()?.requestId == requestId) {
                mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_CHAT, null, null))
                mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_ORDER_CANCEL, null, null))
                // The cancel reason is shown to the driver only for cancels that came from the
                // server.
                if (!canceledByDriver) {
                    mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(SHOW_ORDER_CANCELED, canceledReason, null))
                }

                if (requestId == (activeOrder.get()?.requestId ?: -1L)) {
                    // The route fetch for the cancelled order is dropped before the order is
                    // cleared, so its preview cannot reappear.
                    routeCompositeDisposable.clear()
                    activeOrderState.set(OrderStates.NO_ORDER)
                    activeOrder.set(null)
                    mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_PICKUP_PREVIEW, null, null))
                } else if (requestId == (upcomingOrder.get()?.requestId ?: -1L)) {
                    upcomingOrderState.set(OrderStates.NO_ORDER)
                    upcomingOrder.set(null)
                    mapEventsSubject.onNext(Triple<MapEvents, Boolean, Any?>(HIDE_UPCOMING_PICKUP_PREVIEW, true, null))
                }

                UiUtils.playOrderCanceledSound()
            }

            if (removeOrder(requestId) && activeOrderState.get() == OrderStates.NO_ORDER) {
                UiUtils.playOrderCanceledSound()
            }
        }

        // A driver cancel first tells the server and removes locally only after it accepts; a
        // server cancel is removed at once.
        if (canceledByDriver) {
            sendOrderCancelMessage(requestId, cancelReason) { removeOrder() }
        } else {
            removeOrder()
        }
    }

    private fun removeOrder(requestId: Long?): Boolean {
        // Returns the adapter's removal result, or false for a null id.
        return requestId?.let { ordersLiveAdapter.removeItem(it) } ?: false
    }

    private fun showNextOrderItem(orderMessage: OrderRequest) {
        // Plays the sound only while the list has items. Auto-bid offers open automatically for
        // flexi drivers or ride driver types, and only when no order is active, with autoClicked
        // true.
        if (ordersLiveAdapter.itemCount > 0) {
            UiUtils.playOrderReceiveSound()

            if (isFlexiDriver() || liveDriverType.value?.let { OrderDriverType.isRide(it) } ?: false) {
                if (activeOrder.get() == null && orderMessage.flexiAutoBid == true) {
                    ordersListItemClicked(orderMessage, true, true)
                }
            }
        }
    }

    private fun isFlexiDriver(): Boolean {
        return accountInteractor.driverDetails.flexiDriver ?: false
    }

    private fun clearOrderList() {
        ordersLiveAdapter.removeAll()
    }

    private fun checkDriverInPickupArea() {
        // Checked only while ON_MY_WAY, from location updates and on entering that state.
        if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
            val location = locationUpdates.value!!
            // In production a distance of 650 enables the arrived look; at 2000 it waits until 120
            // seconds since the order. Only the left button's look changes; its action stays the
            // ON_MY_WAY one.
            if (isInPickupArea(location.distanceToAddress(activeOrder.get()?.pickup)) || activeOrder.get().elapsedSecondsInOrder() >= ORDER_LATE_AT_CLIENT_AFTER) {
                activeOrderBottomSheetViewModel.leftButton.update(0, DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector), DriverApplication.resourceProvider.getString(R.string.arrived_at_pickup), DriverApplication.resourceProvider.getColor(R.color.white))
            }
        }
    }

    private fun doOnValidLocation(action: (Location) -> Unit) {
        // Without a real fix the action is deferred to the first non-dummy location and runs once.
        // Otherwise it runs at once with the current fix.
        if (locationUpdates.value!!.provider == "dummy") {
            compositeDisposable.add(locationUpdates.filter { it.provider != "dummy" }.take(1).subscribe({
                action.invoke(it)
            }, { Timber.e(it) }))
        } else {
            action.invoke(locationUpdates.value!!)
        }
    }

    private fun showPickupPreview(pickupLocation: Location, requestId: Long?) {
        // Returns without a preview when no real fix exists yet.
        val driverLocation = locationUpdates.value?.takeIf { it.provider != "dummy" } ?: return

        // Results carry the request id they were fetched for, and one arriving after the driver
        // switched or dropped the order is discarded. A failed fetch still emits both points with
        // a null route.
        val onSuccess: ((Pair<Long?, DirectionsResponse>) -> Unit) = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == it.first) {
                mapEventsSubject.onNext(Triple(SHOW_PICKUP_PREVIEW, listOf(driverLocation, pickupLocation), it.second))
            }
        }

        val onFailure: (Pair<Long?, Throwable>) -> Unit = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == it.first) {
                mapEventsSubject.onNext(Triple(SHOW_PICKUP_PREVIEW, listOf(driverLocation, pickupLocation), null))
            }
        }

        fetchRoute(driverLocation, pickupLocation, requestId, onSuccess, onFailure)
    }

    private fun showUpcomingPickupPreview(show: Boolean) {
        val destLocation = Location("preview").apply {
            // Any missing coordinate returns from the whole function, so the event is emitted only
            // when both the active destination and the upcoming pickup are known.
            latitude = activeOrder?.get()?.destination?.lat ?: return
            longitude = activeOrder?.get()?.destination?.long ?: return
        }

        val pickupLocation = Location("preview").apply {
            latitude = upcomingOrder?.get()?.pickup?.lat ?: return
            longitude = upcomingOrder?.get()?.pickup?.long ?: return
        }

        mapEventsSubject.onNext(Triple(SHOW_UPCOMING_PICKUP_PREVIEW, listOf(destLocation, pickupLocation), show))
    }

    private fun fetchRoute(origin: Location, dest: Location, requestId: Long?, onSuccess: (Pair<Long?, DirectionsResponse>) -> Unit, onFailure: ((Pair<Long?, Throwable>) -> Unit)? = null) {
        // Clearing first cancels any route still in flight, so only the latest request can call
        // back. Coordinates are narrowed to Float, and the origin's bearing is passed along.
        routeCompositeDisposable.clear()
        routeCompositeDisposable.add(orderInteractor.getRoute(
                RouteOptions(
                        origin.latitude.toFloat(),
                        origin.longitude.toFloat(),
                        dest.latitude.toFloat(),
                        dest.longitude.toFloat(),
                        origin.bearing
                )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            onSuccess.invoke(requestId to it)
        }, {
            onFailure?.invoke(requestId to it)
        }))
    }

    private fun isInPickupArea(distance: Float): Boolean {
        // Inclusive, so a distance exactly equal to the radius counts as inside.
        return distance <= CLIENT_PICKUP_AREA_RADIUS
    }

    fun showLoading() {
        // Only the active sheet has a spinner, and upcoming-order requests reuse it.
        activeOrderBottomSheetViewModel.loadingVisibility.set(View.VISIBLE)
    }

    fun hideLoading() {
        activeOrderBottomSheetViewModel.loadingVisibility.set(View.GONE)
    }

    private fun checkOrderActive(methodName: String) {
        // Only reports to Crashlytics; callers carry on regardless.
        when {
            activeOrder.get() == null -> logToCrashlytics(Exception("$methodName:  orderActive is null"))
            activeOrder.get()?.requestId == null -> logToCrashlytics(Exception("$methodName: orderActive.requestId is null"))
        }
    }

    private fun logRequestEvent(requestId: Int, event: RequestEvent) {
        // Callers narrow the Long request id to Int; failures are only logged.
        compositeDisposable.add(
                orderInteractor.logRequestEvent(requestId, event)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { Logger.d("[Request Log Event] $requestId $event") },
                                { Timber.e(it) }
                        )
        )
    }

    private fun notifyCommunicationError(error: String = genericErrorMessage) {
        // The default text is the generic message resolved at construction.
        mapEventsSubject.onNext(Triple(SHOW_COMMUNICATION_ERROR, error, null))
    }

    private fun clearChatMessagesList() {

    }
}
