package eu.velromex.driver.main.map

import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderDistanceRange
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.utils.CompletableCallbacks
import eu.velromex.library.utils.doOn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MapViewModel : ViewModel(), LifecycleEventObserver {

    private val compositeDisposable = CompositeDisposable()

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor

    /**
     * Each event carries an event type plus up to two optional payloads. For example,
     * ORDER_FARE_COLLECTED_AMOUNT carries the amount and the payment method.
     */
    private lateinit var mapEventsSubject: PublishSubject<Triple<MapEvents, Any?, Any?>>
    private lateinit var unpaidSubscriptions: MutableSet<UnpaidSubscription>
    /**
     * All lateinit fields must be assigned before any method runs. Otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activeOrder: ObservableField<OrderRequest>
    private lateinit var activeOrderBottomSheetViewModel: OrderBottomSheetViewModel
    private lateinit var upcomingOrderBottomSheetViewModel: OrderBottomSheetViewModel
    private lateinit var airportState: ObservableField<DriverAirportState>
    private lateinit var onlineState: DriverOnlineState
    private lateinit var _liveOrderRange: MutableLiveData<Spanned>

    fun changeAirportSubscribedClicked(setToFree: Boolean = false) {
        // When setting to free, the hire state is toggled first, before the airport subscription
        // request starts.
        if (setToFree) {
            changeOnlineStateClicked()
        }

        // onStart marks the state as outside, onComplete flips to requesting, and onError clears
        // both flags so the UI never stays stuck mid-request.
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

        // Only an eligible driver may toggle the subscription, and it is flipped to the opposite
        // of the current subscribed value. When the state is null, nothing is sent.
        if (airportState.get()?.eligible == true) {
            airportState.get()?.let { subscribeToAirport(!it.subscribed, completableCallbacks) }
        }
    }

    fun onOnlineButtonClick() {
        // A free driver who is subscribed to the airport must confirm before going busy. Every
        // other case toggles the hire state directly.
        if (onlineState.hired.get().not()
            && airportState.get()?.subscribed == true
        ) {
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_BUSY_CONFIRMATION_FOR_AIRPORT, null, null))
        } else {
            changeOnlineStateClicked()
        }
    }

    fun changeOnlineStateClicked() {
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

        // A hired driver is sent free. Otherwise the driver goes busy, flagged as manual, and the
        // order list is cleared.
        if (onlineState.hired.get()) {
            sendDriverStateFree(completableCallbacks)
        } else {
            sendDriverStateBusy(completableCallbacks, manual = true)
            clearOrderList()
        }
    }

    fun sendDriverStateFree(completableCallbacks: CompletableCallbacks? = null) {
        Timber.d("Sending driver state free...")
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
        compositeDisposable.add(
            sendDriverHireState(DriverHireState.OnRoute, manual = manual)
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
        sendDriverStateFinished()
    }

    fun updateOrderFare(amount: Float) {
        compositeDisposable.add(
            orderInteractor.updateTripFare(
                amount
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A fixed voucher settles the fare against the voucher value. For example, a
                    // fare of 25 against a voucher of 20 emits a cash difference of 5. A fare of
                    // 18 hides the dialog.
                    if (activeOrder.get()?.paymentMethod == PaymentType.Voucher
                        && activeOrder.get()?.voucher?.type == VoucherType.Fixed
                    ) {
                        // if the fare exceeds the fixed voucher value, the difference is collected in cash,
                        // otherwise the fare dialog is just hidden
                        val itemPrice = amount
                        // With no voucher, voucherPrice equals the fare, so the difference is 0
                        // and the dialog is hidden.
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
                        // Skips the driver-type handling below for fixed-voucher orders.
                        return@subscribe
                    }

                    // Only these two driver types get a collected-amount or cash event. Any other
                    // type just hides the dialog.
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
                                // For cash, the whole fare is emitted as the difference to
                                // collect.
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
                        mapEventsSubject.onNext(Triple(MapEvents.HIDE_ORDER_FARE_DIALOG, null, null))
                    }
                }, {
                    // The payload is the error's localized message, which may be null.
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
        // A null requestId cancels nothing.
        requestId?.let {
            orderCanceled(requestId, true, OrderCanceledReason.TimeoutRequest, reason)
        }
    }

    fun getDriverOrderDistanceRange(): OrderDistanceRange?
            = accountInteractor.driverDetails.orderDistanceRange
    /**
     * Falls back to the default range when no current range is set. Returns null when neither
     * exists.
     */
    fun getCurrentOrderDistanceRange(): Int? = getDriverOrderDistanceRange()?.current ?: getDriverOrderDistanceRange()?.default

    fun setDriverOrderDistanceRange(
        newRange: Int,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Unlike the setters below, there is no doFinally here. The caller learns the outcome only
        // through onSuccess or onFailure.
        compositeDisposable.add(
            orderInteractor.setOrderDistanceRange(newRange)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onStart() }
                .subscribe({
                    // The range title is refreshed only after the server accepts the new range.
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

    fun getUpcomingOrdersEnabled() = orderInteractor.upcomingOrdersEnabled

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
     * A null list from the interactor is reported as empty.
     */
    fun getServiceCategories(): List<DriverServiceCategory> = orderInteractor.serviceCategories ?: emptyList()

    fun onUpcomingOrderClick() {
        // Only one bottom-sheet header is checked at a time, and the upcoming order takes it here.
        activeOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(false)
        upcomingOrderBottomSheetViewModel.orderNotificationHeaderChecked.set(true)
        showUpcomingPickupPreview(true)
    }

    fun unpaidSubscriptionAcknowledged(unpaidSubscription: UnpaidSubscription) {
        // A set, so acknowledging the same subscription twice keeps a single entry.
        unpaidSubscriptions.add(unpaidSubscription)
    }

}
