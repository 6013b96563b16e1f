package eu.velromex.driver.main.map

import android.location.Location
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.balance.BalanceWarningLevel
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.order.AirportEnrollmentStatus
import eu.velromex.library.repository.model.order.ClientOnboardConfirmation
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.isActiveState
import eu.velromex.library.repository.model.order.isBlockedState
import eu.velromex.library.repository.model.order.isForHire
import eu.velromex.library.repository.model.order.isHired
import eu.velromex.library.repository.model.order.isInactiveState
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RequestSequence
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.repository.model.order.isResumable
import eu.velromex.library.repository.model.order.toOrderRequest
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.widget.chat.ChatContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MapViewModel : ViewModel(), LifecycleEventObserver {

    private val compositeDisposable = CompositeDisposable()
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()
    private val orderChatMessageSubject = PublishSubject.create<DriverNewChatMessage>()
    /**
     * Each event carries its type plus up to two payloads, whose meaning depends on the type.
     */
    private val mapEventsSubject = PublishSubject.create<Triple<MapEvents, Any?, Any?>>()

    private var lastBalanceInfoAcknowledged: BalanceWarning? = null

    /**
     * This must be assigned before any unpaid-subscription message, or access throws.
     */
    private lateinit var unpaidSubscriptions: MutableSet<UnpaidSubscription>

    private var activeOrder = ObservableField<OrderRequest>()
    private var upcomingOrder = ObservableField<OrderRequest>()
    private var activeOrderState = ObservableField<OrderStates>()
    private var upcomingOrderState = ObservableField<OrderStates>()
    private val activeOrderBottomSheetViewModel = OrderBottomSheetViewModel(orderChatMessageSubject = orderChatMessageSubject)

    private val ordersLiveAdapter = OrdersLiveAdapter()

    private val airportState = ObservableField<DriverAirportState>()
    private lateinit var onlineState: DriverOnlineState

    private lateinit var _liveFareCalculation: MutableLiveData<FareLiveCalculation>
    private lateinit var _liveDriverType: MutableLiveData<OrderDriverType>
    private lateinit var _liveFsmData: MutableLiveData<FsmData>

    private val activeOrderChatContract = object : ChatContract {}
    private val upcomingOrderChatContract = object : ChatContract {}

    private fun onOrderMessageReceived(orderMessage: PendingMessage) {
        when (orderMessage) {
            is OrderRequest -> {
                // `&&` binds tighter than `||`, so this branch runs when an active order exists
                // and is not INCOMING, or when an upcoming order exists. A new request is then
                // shown only as the upcoming order while on trip. Otherwise it is dropped without
                // being logged as seen.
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

                    val addedItem = ordersLiveAdapter.addItem(orderMessage)
                    if (addedItem) {
                        showNextOrderItem(orderMessage)
                    }

                    // A null request id is logged as 0. Seen is logged whether or not the item was
                    // newly added.
                    logRequestEvent(orderMessage.requestId?.toInt() ?: 0, RequestEvent.Seen)
                }
            }

            is OrderCanceled -> {
                orderCanceled(
                    requestId = orderMessage.requestId,
                    canceledByDriver = false,
                    canceledReason = orderMessage.reason ?: OrderCanceledReason.TimeoutRequest
                )
            }
            is ClientOnboardConfirmation -> {
                // Onboard confirmation moves only Transfer orders to ON_TRIP.
                if (activeOrder.get()?.orderType == OrderType.Transfer) {
                    activeOrderState.set(OrderStates.ON_TRIP)
                }
            }

            is OrderResume -> {
                clearOrderList()

                val orderResume = toOrderRequest(orderMessage)
                val orderState = OrderStates.from(orderMessage.state, orderResume.pendingOnboardConfirmation)
                // The order list was already cleared above, so a non-resumable resume still
                // empties it.
                if (!isResumable(orderState)) return

                when (orderResume.requestSequence) {
                    null, RequestSequence.ACTIVE -> {
                        // An updated resume always overwrites. Otherwise the slot is replaced only
                        // when the request id or state differs.
                        if (orderMessage.updated) {
                            activeOrder.set(orderResume)
                            activeOrderState.set(orderState)
                            // `notifyChange` makes observers fire even when the state equals the
                            // current one, which `set` alone would not do.
                            activeOrderState.notifyChange()
                        } else {
                            if (activeOrder.get()?.requestId != orderResume.requestId || activeOrderState.get() != orderState) {
                                activeOrder.set(orderResume)
                                activeOrderState.set(orderState)
                                activeOrderState.notifyChange()
                            }
                        }
                        sendDriverStateOnRoute()
                        // This relies on the enum's declared order. The range is ON_TRIP inclusive
                        // up to PAYMENT exclusive.
                        if (orderState >= OrderStates.ON_TRIP && orderState < OrderStates.PAYMENT) { //ensure driver is on trip
                            sendDriverStateOnTrip()
                        }
                        // The resumed active order is the same request as the upcoming one, so the
                        // upcoming slot is emptied and its preview hidden.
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
                                // An unchanged upcoming resume returns without re-emitting the
                                // pickup preview.
                                return
                            }
                        }
                        mapEventsSubject.onNext(
                            Triple(
                                MapEvents.SHOW_UPCOMING_PICKUP, Location("preview").apply {
                                    // This throws if the pickup is null.
                                    latitude = upcomingOrder.get()!!.pickup!!.lat
                                    longitude = upcomingOrder.get()!!.pickup!!.long
                                }, null
                            )
                        )
                    }
                }
            }

            is OrderWon -> {
                val canceledRequestId = orderMessage.requestId
                // -1L never matches a real request id, so with no active order this comparison
                // fails.
                val resumedRequestId = activeOrder.get()?.requestId ?: -1L

                if (canceledRequestId == resumedRequestId) {
                    // A repeated win for an order already ON_MY_WAY is ignored.
                    if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
                        return
                    }
                    // Only a win for the active order clears the list and reports the on-route
                    // state. An upcoming win does neither.
                    clearOrderList()
                    activeOrder.set(
                        toOrderRequest(orderMessage).apply { orderTs = ServerTime.currentTimeSeconds() }
                    )
                    activeOrderState.set(OrderStates.ON_MY_WAY)
                    sendDriverStateOnRoute()
                    // `toInt` keeps only the low 32 bits of the Long id.
                    logRequestEvent(orderMessage.requestId.toInt(), RequestEvent.Confirmed)
                } else {
                    val upcomingRequestId = upcomingOrder.get()?.requestId ?: -1L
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
                // A chat goes to the upcoming contract only when its request id matches the
                // upcoming order. In every other case, including no upcoming order, it goes to the
                // active one.
                val upcomingOrderIsIncomingOrOn = upcomingOrder.get()?.let { orderMessage.requestId == it.requestId } ?: false
                mapEventsSubject.onNext(
                    Triple(
                        MapEvents.SHOW_CHAT,
                        if (upcomingOrderIsIncomingOrOn) upcomingOrderChatContract else activeOrderChatContract,
                        null
                    )
                )
                // SHOW_CHAT is emitted before the message, so the chat is open when the message
                // arrives.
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

        // The ding plays only on a change to eligible, or on the first message when eligible is
        // true.
        if ((airportState.get()?.eligible == null || airportMessage.eligible != airportState.get()?.eligible) && airportMessage.eligible) {
            UiUtils.playAirplaneDingSound()
        }

        // With no previous value, the first message always plays either the ding or the dong.
        if ((airportState.get()?.subscribed == null || airportMessage.subscribed != airportState.get()?.subscribed)) {
            if (airportMessage.subscribed) {
                //ding for subscribe
                UiUtils.playAirplaneDingSound()
            } else {
                //dong for unsubscribe
                UiUtils.playAirplaneDongSound()
            }
        }

        // `!!` throws if no airport state has been set, so one must exist before any enrollment
        // message arrives. The null checks above only decide which sounds play.
        airportState.get()!!.let { state ->
            state.subscribed = airportMessage.subscribed
            state.eligible = airportMessage.eligible
            // Null counters become an empty map.
            state.counter = airportMessage.counters ?: emptyMap()
            state.inAirportProximity = airportMessage.inAirportProximity
            state.waitingForServerSync = false
            // The same instance is set back, and `ObservableField.set` skips notifying on an equal
            // value, so `notifyChange` forces observers to update.
            airportState.set(state)
            airportState.notifyChange()
        }
    }

    private fun onUnpaidSubscriptionReceived(unpaidSubscription: UnpaidSubscription) {
        // A known unpaid subscription is shown again only for a RideFlexi driver with a
        // MONTHLY_FLEXI due date. This method never adds to the set.
        if (unpaidSubscriptions.contains(unpaidSubscription)) {
            if (driverType != OrderDriverType.RideFlexi || unpaidSubscription.dueDate != SubscriptionDueType.MONTHLY_FLEXI) {
                return
            }
        }

        mapEventsSubject.onNext(Triple(MapEvents.SHOW_UNPAID_SUBSCRIPTION, unpaidSubscription, null))
    }

    private fun onBalanceWarningReceived(newBalanceWarning: BalanceWarning) {
        // INFO warnings are never shown, and no warning is shown during an active order.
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
        if (standbyForClient.status) {
            UiUtils.playOrderReceiveSound()
        } else {
            UiUtils.playOrderCanceledSound()
        }

        // True always enters standby. False clears the active order only when it is currently in
        // standby; otherwise it just plays the cancel sound.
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

    /**
     * This replays the cached FSM data through the full handler, re-emitting its dialogs and
     * events. It does nothing before the first status arrives.
     */
    fun getLastFsmStatus() {
        _liveFsmData.value?.let { lastFsmData ->
            onFsmStatusReceived(lastFsmData)
        }
    }

    private fun onFsmStatusReceived(fsmData: FsmData) {
        // Inactive is checked first. Inactive and blocked both show the block dialog.
        if (fsmData.isInactiveState) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BLOCK_DIALOG, fsmData, null))
        } else if (fsmData.isBlockedState) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BLOCK_DIALOG, fsmData, null))
        } else if (fsmData.isActiveState) {
            // An active state that is neither for-hire nor hired leaves the online state untouched
            // but still hides the dialog.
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

        // A null driver type keeps the previous value.
        fsmData.driverType?.let { lastDriverType ->
            _liveDriverType.value = lastDriverType
        }

        // This is cached only after handling, so `getLastFsmStatus` replays the newest status.
        _liveFsmData.value = fsmData

        // This is emitted for every status regardless of state. The second payload is the
        // mock-location flag and the third is the rooted flag.
        mapEventsSubject.onNext(Triple(MapEvents.HAS_MOCK_LOCATION, fsmData.hasMockLocation, fsmData.isRooted))
    }

    private fun onReceivedLiveFareCalculation(flc: FareLiveCalculation) {
        _liveFareCalculation.value = flc
    }

    private fun driverOnlineStateReceived(hired: Boolean) {
        onlineState.hired.set(hired)
        // Receiving the state from the server ends the wait for sync.
        onlineState.waitingForServerSync.set(false)
    }
}
