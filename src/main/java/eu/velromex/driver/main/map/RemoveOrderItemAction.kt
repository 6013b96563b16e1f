package eu.velromex.driver.main.map

import eu.velromex.driver.ui.adapter.OrdersLiveAdapter

/**
 * Removes the order with the event's ID from the [OrdersLiveAdapter].
 */
internal class RemoveOrderItemAction(
    private val fragment: MapFragment,
    private val event: Triple<MapEvents, Any?, Any?>
) : () -> Unit {
    override fun invoke() {
        // This hard cast throws if event.third is null or not a Long.
        fragment.viewModel.ordersLiveAdapter.removeItem(event.third as Long)
    }

}
