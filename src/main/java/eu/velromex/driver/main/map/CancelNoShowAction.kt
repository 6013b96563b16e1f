package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.order.CancelOrderReason

/**
 * Cancels the current order with the client no-show reason.
 */
internal class CancelNoShowAction(private val fragment: MapFragment, private val event: Triple<MapEvents, Any?, Any?>) : () -> Unit {
    override fun invoke() {
        // A missing or non-Long event.second is passed as null instead of throwing; the reason is
        // sent as a string.
        fragment.viewModel.cancelCurrentOrder(
            event.second as? Long,
            CancelOrderReason.ClientNoShow.toString()
        )
    }
}
