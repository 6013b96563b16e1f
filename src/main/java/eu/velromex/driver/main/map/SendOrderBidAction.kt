/*
 * Marks an order as DRIVER_BID as soon as the bid request is subscribed, before any reply arrives.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.order.OrderStates

import io.reactivex.disposables.Disposable

internal class SendOrderBidAction(
    private val isUpcoming: Boolean,
    private val model: MapViewModel
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // When true, the upcoming order state changes; otherwise the active order state changes.
        if (isUpcoming) {
            model.upcomingOrderState.set(OrderStates.DRIVER_BID)
        } else {
            model.activeOrderState.set(OrderStates.DRIVER_BID)
        }
    }

}
