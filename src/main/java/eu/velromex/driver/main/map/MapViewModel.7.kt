package eu.velromex.driver.main.map

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class MapViewModel : ViewModel(), LifecycleEventObserver {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    internal val accountInteractor = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor = VelroMexLibrary.driverOrderInteractor
    private val transferInteractor = VelroMexLibrary.driverTransferInteractor

    private lateinit var mapEventsSubject: PublishSubject<Triple<MapEvents?, Any?, Any?>>
    private lateinit var activeOrder: ObservableField<OrderRequest?>
    private lateinit var upcomingOrder: ObservableField<OrderRequest?>
    private lateinit var activeOrderState: ObservableField<OrderStates>

    private fun checkFareEstimation(driverTripPayments: OrderMilestoneResponse) {
        val activeOrderRequest = activeOrder.get() ?: run {
            checkOrderActive("checkFareEstimation()")
            return
        }

        // Without an estimate nothing happens: no fare update, no dialog and no event.
        if (driverTripPayments.costEstimate == null) return
        // A Fixed voucher sets the fare only when its value exceeds the estimate, and a Floating
        // one only when its valueTripFixed is positive. Otherwise the estimate is used, e.g. a
        // Fixed voucher of 30 against an estimate of 25 gives 30.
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

        when(activeOrderRequest.paymentMethod) {
            // Hand payments update the fare without logging a Payment event. Other payment types
            // do nothing.
            PaymentType.Hand -> updateOrderFare(orderValue)
            PaymentType.Terminal -> {
                // The fare dialog appears only for non-transfer orders with a driver type other
                // than RideFlexi or RideStandard. All other cases apply the fare directly.
                if (activeOrderRequest.orderType != OrderType.Transfer && getLiveDriverType().value !in listOf(OrderDriverType.RideFlexi, OrderDriverType.RideStandard)) {
                    mapEventsSubject.onNext(Triple(MapEvents.SHOW_ORDER_FARE_DIALOG, orderValue, null))
                } else {
                    updateOrderFare(orderValue)
                }
                // Logged whichever branch ran. A null requestId is logged as 0, and the Long id is
                // narrowed to Int.
                logRequestEvent(activeOrderRequest.requestId?.toInt() ?: 0, RequestEvent.Payment)
            }
            PaymentType.Cash -> {
                if (activeOrderRequest.orderType != OrderType.Transfer && getLiveDriverType().value !in listOf(OrderDriverType.RideFlexi, OrderDriverType.RideStandard)) {
                    // Cash passes false as the third element where Terminal passes null, so the
                    // dialog can tell the two apart.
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
                    // Runs after success, error or disposal, so the order is cleared even when the
                    // review fails to send.
                    activeOrderState.set(OrderStates.NO_ORDER)
                    activeOrder.set(null)
                }
                .subscribe({
                    // The app review is offered only when no upcoming order is queued.
                    if (upcomingOrder.get() == null) {
                        checkAppReview()
                    }
                }, { notifyCommunicationError() })
        )
    }

    private fun sendDriverHireState(driverHireState: DriverHireState, ignoreRefuseCount: Boolean = false): Completable =
        accountInteractor.sendDriverHireState(driverHireState, ignoreRefuseCount)

    private fun sendOrderMilestone(state: OrderMilestone): Single<OrderMilestoneResponse> {
        checkOrderActive("sendOrderMilestone")
        // checkOrderActive does not stop this call. With no active order, requestId 0 is sent.
        val requestId = activeOrder.get()?.requestId ?: 0L
        return orderInteractor.sendOrderMilestone(requestId, state)
    }

    private fun sendOrderBid(requestId: Long, tripEstimate: Int, quickBid: Boolean = false) {
        compositeDisposable.add(
            orderInteractor.acceptOrder(requestId, tripEstimate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // A quick bid shows no loading indicator. This method never hides it.
                    if (!quickBid) {
                        showLoading()
                    }
                }
                .subscribe({
                    logRequestEvent(requestId.toInt(), RequestEvent.Bid)
                }, {
                    // A failed bid resumes the order flow before reporting the error.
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
                    // Called only on success. On error the caller gets only the communication
                    // error.
                    callback.invoke()
                }, { notifyCommunicationError() })

        )
    }

    private fun fetchCurrentCancelPenalties(requestId: Long?) {
        val activeMilestone = activeOrder.get()
        when {
            // Only transfers fetch a current penalty first. Other orders go straight to the cancel
            // event.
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
                            // A failed penalty fetch emits nothing, so no cancel UI follows it.
                            mapEventsSubject.onNext(Triple(MapEvents.SHOW_CURRENT_CANCEL_PENALTIES, it, requestId))
                        }, { })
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
}
