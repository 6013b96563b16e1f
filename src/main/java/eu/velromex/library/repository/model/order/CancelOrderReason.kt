package eu.velromex.library.repository.model.order

/**
 * Reasons the driver sends, by name, when canceling an order.
 */
enum class CancelOrderReason {
    NoReason,
    ClientNoShow
}
