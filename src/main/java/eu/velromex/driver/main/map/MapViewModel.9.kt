package eu.velromex.driver.main.map

import android.location.Location
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.main.map.MapEvents.*
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.elapsedSecondsInOrder
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.driver.util.distanceToAddress
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.logToCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

// This file holds one part of the MapViewModel class: the order cancellation flow, the
// pickup and upcoming-pickup previews, route fetching, and the request-event logging.
// Members declared in the other parts that this part uses:
// fun getMapEventsSubject(): PublishSubject<Triple<MapEvents, Any?, Any?>>
// fun getActiveOrder(): ObservableField<OrderRequest>
// fun getUpcomingOrder(): ObservableField<OrderRequest>
// fun getActiveOrderState(): ObservableField<OrderStates>
// fun getUpcomingOrderState(): ObservableField<OrderStates>
// fun getLiveDriverType(): LiveData<OrderDriverType>
// fun ordersListItemClicked(item: OrderRequest, etaClicked: Boolean, autoClicked: Boolean)
// private fun sendOrderCancelMessage(requestId: Long, reason: String, onSuccess: () -> Unit)
class MapViewModel : ViewModel(), LifecycleEventObserver {

    companion object {
        private const val ORDER_LATE_AT_CLIENT_AFTER = 120
        private const val CLIENT_PICKUP_AREA_RADIUS = 100.0
    }

    private val compositeDisposable = CompositeDisposable()
    private val routeCompositeDisposable = CompositeDisposable()
    private val accountInteractor = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor = VelroMexLibrary.driverOrderInteractor

    private lateinit var genericErrorMessage: String
    private lateinit var mapEventsSubject: PublishSubject<Triple<MapEvents, Any?, Any?>>
    private lateinit var locationUpdates: BehaviorSubject<Location>
    private lateinit var activeOrder: ObservableField<OrderRequest>
    private lateinit var upcomingOrder: ObservableField<OrderRequest>
    private lateinit var activeOrderState: ObservableField<OrderStates>
    private lateinit var activeOrderBottomSheetViewModel: OrderBottomSheetViewModel
    private lateinit var ordersLiveAdapter: OrdersLiveAdapter

    private fun orderCanceled(requestId: Long, canceledByDriver: Boolean, canceledReason: OrderCanceledReason?, cancelReason: String) {
        Logger.d("Order canceled!")
        // Removes the order only if it is still the active or upcoming one; a cancel for any other
        // id leaves the map untouched.
        val removeOrder = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == requestId || upcomingOrder.get() != null && upcomingOrder.get()?.requestId == requestId) {
                mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_CHAT, null, null))
                mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_ORDER_CANCEL, null, null))
                if (!canceledByDriver) {
                    mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(SHOW_ORDER_CANCELED, canceledReason, null))
                }

                // The -1L fallback keeps a null active order from matching any requestId.
                if (requestId == (activeOrder.get()?.requestId ?: -1L)) {
                    // Dropping pending route requests keeps a late route reply from drawing a
                    // preview for the removed order.
                    routeCompositeDisposable.clear()
                    activeOrderState.set(OrderStates.NO_ORDER)
                    activeOrder.set(null)
                    mapEventsSubject.onNext(Triple<MapEvents, Any?, Any?>(HIDE_PICKUP_PREVIEW, null, null))
                } else if (requestId == (upcomingOrder.get()?.requestId ?: -1L)) {
                    getUpcomingOrderState().set(OrderStates.NO_ORDER)
                    upcomingOrder.set(null)
                    mapEventsSubject.onNext(Triple<MapEvents, Boolean, Any?>(HIDE_UPCOMING_PICKUP_PREVIEW, true, null))
                }

                UiUtils.playOrderCanceledSound()
            }

            if (removeOrder(requestId) && activeOrderState.get() == OrderStates.NO_ORDER) {
                UiUtils.playOrderCanceledSound()
            }
        }

        // A driver-initiated cancel removes the order only after the cancel message succeeds; a
        // cancel from elsewhere removes it at once.
        if (canceledByDriver) {
            sendOrderCancelMessage(requestId, cancelReason) { removeOrder() }
        } else {
            removeOrder()
        }
    }

    private fun removeOrder(requestId: Long?): Boolean {
        // A null requestId leaves the adapter untouched and counts as not removed.
        return requestId?.let { ordersLiveAdapter.removeItem(it) } ?: false
    }

    private fun showNextOrderItem(orderMessage: OrderRequest) {
        if (ordersLiveAdapter.itemCount > 0) {
            UiUtils.playOrderReceiveSound()

            // Auto-accepting applies only to flexi drivers or ride driver types; an unset driver
            // type counts as not a ride.
            if (isFlexiDriver() || getLiveDriverType().value?.let { OrderDriverType.isRide(it) } ?: false) {
                // Only auto-bid orders are taken, and only while no order is active, so an
                // accepted order is never replaced.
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
        if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
            // Assumes locationUpdates already holds a value; without one this throws.
            val location = locationUpdates.value!!
            // Either condition is enough: 80 away counts as in the pickup area, and 300 away still
            // qualifies once 120 or more elapsed seconds have passed.
            if (isInPickupArea(location.distanceToAddress(activeOrder.get()?.pickup)) || elapsedSecondsInOrder(activeOrder.get()) >= ORDER_LATE_AT_CLIENT_AFTER) {
                activeOrderBottomSheetViewModel.leftButton.update(0, DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector), DriverApplication.resourceProvider.getString(R.string.arrived_at_pickup), DriverApplication.resourceProvider.getColor(R.color.white))
            }
        }
    }

    private fun doOnValidLocation(action: (Location) -> Unit) {
        if (locationUpdates.value!!.provider == "dummy") {
            // take(1) ends this subscription after one location; it is tracked in
            // compositeDisposable.
            compositeDisposable.add(locationUpdates.take(1).subscribe({
                action.invoke(it)
            }, { Timber.e(it) }))
        } else {
            action.invoke(locationUpdates.value!!)
        }
    }

    private fun showPickupPreview(pickupLocation: Location, requestId: Long?) {
        // Without any known driver location no preview is requested.
        val driverLocation = locationUpdates.value ?: return

        // The requestId travels through fetchRoute so a reply arriving after the active order
        // changed or was cleared is ignored.
        val onSuccess: ((Pair<Long?, DirectionsResponse>) -> Unit) = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == it.first) {
                mapEventsSubject.onNext(Triple(SHOW_PICKUP_PREVIEW, listOf(driverLocation, pickupLocation), it.second))
            }
        }

        val onFailure: (Pair<Long?, Throwable>) -> Unit = {
            if (activeOrder.get() != null && activeOrder.get()?.requestId == it.first) {
                // A failed route still shows the preview, with null in place of the directions.
                mapEventsSubject.onNext(Triple(SHOW_PICKUP_PREVIEW, listOf(driverLocation, pickupLocation), null))
            }
        }

        fetchRoute(driverLocation, pickupLocation, requestId, onSuccess, onFailure)
    }

    private fun showUpcomingPickupPreview(show: Boolean) {
        val destLocation = Location("preview").apply {
            // A missing coordinate on either order returns from the whole method, so no preview
            // event is sent.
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
        // Clearing first keeps a single route request in flight; a newer fetch cancels the older
        // one and its callbacks never run.
        routeCompositeDisposable.clear()
        routeCompositeDisposable.add(orderInteractor.getRoute(
                RouteOptions(
                        origin.latitude.toFloat(),
                        origin.longitude.toFloat(),
                        dest.latitude.toFloat(),
                        dest.longitude.toFloat(),
                        origin.bearing
                )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Both callbacks are delivered on the main thread because of observeOn.
            onSuccess.invoke(requestId to it)
        }, {
            onFailure?.invoke(requestId to it)
        }))
    }

    private fun isInPickupArea(distance: Float): Boolean {
        // The bound is inclusive: a distance of exactly 100.0 counts as inside.
        return distance <= CLIENT_PICKUP_AREA_RADIUS
    }

    private fun showLoading() {
        activeOrderBottomSheetViewModel.loadingVisibility.set(View.VISIBLE)
    }

    private fun hideLoading() {
        activeOrderBottomSheetViewModel.loadingVisibility.set(View.GONE)
    }

    private fun checkOrderActive(methodName: String) {
        when {
            // A missing order or requestId is only reported to crash logging; nothing is thrown
            // and callers carry on.
            activeOrder.get() == null -> logToCrashlytics(Exception("$methodName:  orderActive is null"))
            activeOrder.get()?.requestId == null -> logToCrashlytics(Exception("$methodName: orderActive.requestId is null"))
        }
    }

    private fun logRequestEvent(requestId: Int, event: RequestEvent) {
        compositeDisposable.add(
                orderInteractor.logRequestEvent(requestId, event)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { Logger.d("[Request Log Event] $requestId $event") },
                                { Timber.e(it) }
                        )
        )
    }

    /**
     * With no argument the generic error message is shown.
     */
    private fun notifyCommunicationError(error: String = genericErrorMessage) {
        mapEventsSubject.onNext(Triple(SHOW_COMMUNICATION_ERROR, error, null))
    }

    private fun clearChatMessagesList() {

    }
}
