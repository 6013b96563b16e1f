package eu.velromex.driver.main.map

import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import eu.velromex.driver.R
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetEvents
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.driver.ui.adapter.elapsedSecondsOnTrip
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.order.CancelOrderReason
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.widget.chat.ChatConfig
import eu.velromex.library.widget.chat.ChatContract
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MapViewModel : ViewModel(), LifecycleEventObserver {

    /**
     * This is read and cleared when the map becomes visible again. A free state is sent then only
     * if the active order is NO_ORDER or INCOMING.
     */
    private var didForceBusy = false
    private val compositeDisposable = CompositeDisposable()
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor

    private val genericErrorMessage = "Error while sending message"

    private val orderChatMessageSubject = PublishSubject.create<DriverNewChatMessage>()

    /**
     * Each event is a Triple of the event and up to two payloads. Nothing is replayed, so events
     * emitted with no observer are lost.
     */
    val mapEventsSubject = PublishSubject.create<Triple<MapEvents, Any?, Any?>>()

    /**
     * createDefault gives every subscriber this location at once, before any real fix arrives, so
     * it must not be treated as a real position.
     */
    private val locationUpdates: BehaviorSubject<Location> =
        BehaviorSubject.createDefault(Location("dummy"))
    private var unpaidSubscriptions = mutableSetOf<UnpaidSubscription>()
    var activeOrder = ObservableField<OrderRequest>()
        private set
    var upcomingOrder = ObservableField<OrderRequest>()
        private set
    var activeOrderState = ObservableField(OrderStates.NO_ORDER)
        private set
    var upcomingOrderState = ObservableField(OrderStates.NO_ORDER)
        private set
    private val orderCurrentDestination = ObservableField("")
    private val currentDestinationDrawableAndTint =
        ObservableField(R.drawable.ic_start_address to R.color.st_green)
    private val currentDestinationDrawableTint = ObservableInt(R.color.black)
    private val orderExtraInfoDistanceDuration = ObservableField(SpannableString(""))
    private val navigationButtonsVisibility = ObservableInt(View.GONE)
    /**
     * The handler dispatches on clickEvent.first. clickEvent.second is an optional Int payload
     * whose meaning depends on the event.
     */
    private val activeOrderBottomSheetViewModel =
        OrderBottomSheetViewModel(activeOrder, activeOrderState) click@{ clickEvent ->
            when (clickEvent.first) {
                OrderBottomSheetEvents.ClickEstimation ->
                    activeOrder.get()?.requestId?.let {
                        sendOrderBid(it, clickEvent.second ?: 0)
                    }

                OrderBottomSheetEvents.ClickChatButton ->
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_CHAT, activeOrderChatContract, null))

                OrderBottomSheetEvents.ClickCallButton -> compositeDisposable.add(
                    accountInteractor.fetchCallInfo(activeOrder.get()?.requestId ?: 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { onActiveCallInfoSubscribe(it) }
                        .doFinally { hideLoading() }.subscribe(
                            { onActiveCallInfoReceived(it) },
                            { Timber.e(it) })
                )

                // The left button advances the order. ON_MY_WAY leads to arrived, ARRIVED to on
                // trip, ON_TRIP opens set destination, and DESTINATION sends the review.
                OrderBottomSheetEvents.ClickLeftButton ->
                    when (activeOrderState.get()) {
                        OrderStates.ON_MY_WAY -> sendDriverStateArrivedAtPickup()
                        OrderStates.ARRIVED -> sendDriverStateOnTrip(true)
                        OrderStates.ON_TRIP ->
                            mapEventsSubject.onNext(Triple(MapEvents.SHOW_SET_DESTINATION, null, null))

                        OrderStates.DESTINATION ->
                            activeOrder.get()?.requestId?.let {
                                // The payload is sent as the review value, 0 when missing, with an
                                // empty comment.
                                sendOrderReview(it, clickEvent.second ?: 0, "")
                            }

                        else -> Unit
                    }

                // The right button cancels or leaves, depending on state. ON_MY_WAY fetches cancel
                // penalties instead of cancelling directly.
                OrderBottomSheetEvents.ClickRightButton ->
                    when (activeOrderState.get()) {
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
                                when (clickEvent.second) {
                                    0, 1, 2 -> sendDriverStateArrivedAtStop()
                                }
                                return@click
                            }

                            // Finishing is forbidden until the minimum trip time has elapsed
                            when (activeOrder.get().elapsedSecondsOnTrip() <
                                    ORDER_FINISH_MIN_ALLOWED_TIME) {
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
     * Unlike the active sheet, the bid is sent with the flag set to true. The right button has no
     * NO_ORDER or ON_TRIP handling.
     */
    private val upcomingOrderBottomSheetViewModel =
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
                        .doOnSubscribe { onUpcomingCallInfoSubscribe(it) }
                        .doFinally { hideLoading() }.subscribe(
                            { onUpcomingCallInfoReceived(it) },
                            { Timber.e(it) })
                )

                // The left button here only previews the upcoming pickup and sends no state
                // change.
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
     * The callbacks are item click, upcoming item click and cancel. Cancelling from the list
     * always uses the NoReason reason.
     */
    private val ordersLiveAdapter = OrdersLiveAdapter({
        ordersListItemClicked(it)
    }, {
        ordersListItemClicked(it, true)
    }, { requestId, isUpcoming ->
        orderCanceled(requestId, isUpcoming, reason = CancelOrderReason.NoReason.toString())
    })

    /**
     * Lazy, so the value is read once on first use. Later changes to driverDetails are not picked
     * up. It falls back to 50.0 when unset.
     */
    private val maxCardVoucherAllowedDifference by lazy {
        accountInteractor.driverDetails.maxReportedDeviation ?: 50.0
    }
    /**
     * Read once on first use. It falls back to 1.0 when unset.
     */
    private val minPaymentAllowedCharge by lazy {
        accountInteractor.driverDetails.minCardPaymentCharge ?: 1.0
    }

    /**
     * Every airport flag starts false until real airport state is set.
     */
    private val airportState =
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
     * Hired starts from the last stored state, so the UI shows it before any server sync. Both
     * waiting flags start false.
     */
    private var onlineState = DriverOnlineState().apply {
        hired.set(accountInteractor.driverLastStateHired())
        enabled.set(true)
        waitingForServerSync.set(false)
        waitingForRequestResponse.set(false)
    }

    private var _liveFareCalculation = MutableLiveData<FareLiveCalculation>()
    private var _liveDriverType = MutableLiveData<OrderDriverType>()
    private var _liveFsmData = MutableLiveData<FsmData>()
    /**
     * This is computed once at construction, with a range of 0 when currentOrderDistanceRange is
     * null.
     */
    private var _liveOrderRange =
        MutableLiveData<Spanned>(getOrderRangeTitle(currentOrderDistanceRange ?: 0))

    private val activeOrderChatContract = object : ChatContract {

        // This yields 0L, never null, when there is no active order or client.
        override val receiverUserId: Long?
            get() = activeOrder.get()?.client?.id ?: 0L

        // Lazy, so the sender id is loaded once for this contract's lifetime and is not reloaded
        // when the active order changes.
        override val senderUserId: Long? by lazy {
            loadActiveSenderUserId()
        }

        override val requestId: Long?
            get() = activeOrder.get()?.requestId

        override val chatConfig: ChatConfig
            get() = ChatConfig(
                userName = (activeOrder.get()?.client?.firstName
                    ?: "") + " " + (activeOrder.get()?.client?.lastName ?: ""),
                clientAddressName = Pair(activeOrder.get()?.pickup?.address ?: "", null),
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

        // Both chat contracts map the same subject, so each receives every incoming message
        // whatever its order. A PublishSubject drops messages sent before subscription, and BUFFER
        // queues without limit for a slow consumer.
        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> =
            orderChatMessageSubject.map(::toChatMessage).toFlowable(BackpressureStrategy.BUFFER)
    }

    private val upcomingOrderChatContract = object : ChatContract {

        override val receiverUserId: Long?
            get() = upcomingOrder.get()?.client?.id ?: 0L

        // Lazy, so the sender id is loaded once for this contract's lifetime and is not reloaded
        // when the upcoming order changes.
        override val senderUserId: Long? by lazy {
            loadUpcomingSenderUserId()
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
            orderChatMessageSubject.map(::toChatMessage).toFlowable(BackpressureStrategy.BUFFER)
    }

    //Framework screen focus
    private val mapFragmentVisible = ObservableBoolean(true)

    /**
     * Property initializers run in declaration order before init, so the chat contracts and
     * mapFragmentVisible already exist here.
     */
    init {
        Timber.d("ViewModel ${hashCode()} has been created!")
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The sound plays each time this ViewModel is created.
        UiUtils.playOrderReceiveSound()

        observeDriverLoginForMissingInstance()

        // ObservableField only notifies when the new value differs, so the UI refresh runs on real
        // state changes only.
        activeOrderState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                Timber.d("Orderstate set to: ${activeOrderState.get()}")
                updateUiByOrderState()
            }

        })

        mapFragmentVisible.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because this callback is registered only on mapFragmentVisible.
                if ((sender as ObservableBoolean).get()) {

                    // Attempt to set to FREE driver state if it was hidden and we forced it on busy
                    if (didForceBusy) {
                        //In case driver has left the map forcing busy state and still has an order cancelled before he returned
                        didForceBusy = false
                        // The flag is already cleared, so this runs once per return. In any later
                        // order state the driver stays busy.
                        if (listOf(
                                OrderStates.NO_ORDER,
                                OrderStates.INCOMING
                            ).contains(activeOrderState.get())
                        ) {
                            sendDriverStateFree()
                        }
                    }

                } else {
                    // Hiding the map forces the busy state. The visible branch above may later
                    // undo it through didForceBusy.
                    forceDriverStateBusy()
                }
            }
        })

    }

    companion object {
        //Seconds
        private const val ORDER_FINISH_MIN_ALLOWED_TIME = 0
    }
}
