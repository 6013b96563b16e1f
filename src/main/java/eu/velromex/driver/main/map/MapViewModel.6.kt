package eu.velromex.driver.main.map

import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.main.map.MapEvents.SHOW_BALANCE_WARNING
import eu.velromex.driver.main.map.MapEvents.SHOW_MISSING_AIRPORT_SUBSCRIPTION
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.LowBalanceException
import eu.velromex.library.network.exceptions.NoSubscriptionException
import eu.velromex.library.network.exceptions.NoSubscriptionFlexiException
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderStates.ARRIVED
import eu.velromex.library.repository.model.order.OrderStates.CLIENT_BOARDING
import eu.velromex.library.repository.model.order.OrderStates.DESTINATION
import eu.velromex.library.repository.model.order.OrderStates.ON_TRIP
import eu.velromex.library.repository.model.order.OrderType.Transfer
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.utils.CompletableCallbacks
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.doOn
import eu.velromex.library.utils.formatMetersToKm
import eu.velromex.library.utils.spanFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MapViewModel : ViewModel(), LifecycleEventObserver {

    private var lastBalanceInfoAcknowledged: BalanceWarning? = null
    private val compositeDisposable = CompositeDisposable()
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.getDriverOrderInteractor()

    private fun subscribeToAirport(subscribe: Boolean, callbacks: CompletableCallbacks? = null) {
        compositeDisposable.add(
                doOn(orderInteractor.subscribeToAirport(subscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), callbacks)
                        .subscribe({}, {
                            when (it) {
                                // The last acknowledged balance warning travels as the event's
                                // second value so the warning screen can show it.
                                LowBalanceException -> mapEventsSubject.onNext(Triple(SHOW_BALANCE_WARNING, lastBalanceInfoAcknowledged, null))
                                // Both subscription errors lead to the same missing airport
                                // subscription event.
                                NoSubscriptionException, NoSubscriptionFlexiException -> mapEventsSubject.onNext(Triple(SHOW_MISSING_AIRPORT_SUBSCRIPTION, null, null))
                                else -> notifyCommunicationError()
                            }
                        }))
    }

    private fun getOrderRangeTitle(range: Int): Spanned {
        val title = DriverApplication.getResourceProvider().getString(R.string.order_range_title)

        val spannedInfo = buildSpannedString {
            bold {
                scale(1.2f) {
                    // The range arrives in meters and is shown in km, bold and scaled by 1.2.
                    append(range.formatMetersToKm())
                }
            }
        }
        return SpannedString.valueOf(title.spanFormat(null, spannedInfo))
    }

    // Targets the pickup until the driver has arrived, then the next stop or the destination.
    private fun showExternalNavigation(event: MapEvents) {
        val lastStopCoordinates = activeOrder.get()?.let {
            // This relies on the declaration order of OrderStates: any state up to and including
            // ARRIVED still targets the pickup.
            if (activeOrderState.get()!! <= OrderStates.ARRIVED)
                it.pickup?.let { pickup -> DistanceUtils.latLng(pickup) }
            else if (!it.stops.isNullOrEmpty() && it.nextStopIndex != null && it.nextStopIndex!! >= 0)
                DistanceUtils.latLng(it.stops!![it.nextStopIndex!!])
            else
                it.destination?.let { destination -> DistanceUtils.latLng(destination) }
        }

        // Latitude and longitude are both null when there is no active order or the chosen point
        // is absent.
        mapEventsSubject.onNext(
                Triple(event,
                        lastStopCoordinates?.latitude,
                        lastStopCoordinates?.longitude)
        )
    }

    private fun sendDriverStateOnRoute() {
        Timber.d("Sending driver state on route....")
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
                    // A missing next stop is stored as -1, which showExternalNavigation treats as
                    // no stop, so navigation heads for the destination.
                    activeOrder.get()?.nextStopIndex = it.nextStopIndex ?: -1
                    // The order object is changed in place, so observers must be notified
                    // explicitly.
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
                    activeOrderState.set(
                            when {
                                // With keepState, a Transfer order stays in CLIENT_BOARDING
                                // instead of moving to ON_TRIP.
                                keepState -> when {
                                    activeOrder.get()?.orderType == Transfer -> CLIENT_BOARDING
                                    else -> ON_TRIP
                                }
                                else -> ON_TRIP
                            }
                    )

                    UiUtils.playOrderReceiveSound()

                    // Null and 0 both count as unset, so a repeated on-trip send keeps the first
                    // boarding time.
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
                    // Unlike the pickup case, a null index is stored as is; navigation then falls
                    // back to the destination.
                    activeOrder.get()?.nextStopIndex = it.nextStopIndex
                    // Reaching a stop always returns the order to ON_TRIP, even if it was already
                    // there, so the change is signalled explicitly.
                    activeOrderState.set(ON_TRIP)
                    activeOrderState.notifyChange()
                    UiUtils.playOrderReceiveSound()
                }, { notifyCommunicationError() }))
    }

    private fun sendDriverStateFinished() {
        // Skipping when there is no order or it is already at the destination keeps the
        // Destination milestone from being sent twice.
        if (activeOrder.get() == null || activeOrderState.get() == DESTINATION)
            return

        compositeDisposable.add(sendOrderMilestone(OrderMilestone.Destination)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // Without a cost estimate the state stays short of DESTINATION, so the driver
                    // can send the milestone again.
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
}
