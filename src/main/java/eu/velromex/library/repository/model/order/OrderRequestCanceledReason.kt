package eu.velromex.library.repository.model.order

/**
 * Why an order request was canceled, as reported in an order status update.
 */
enum class OrderRequestCanceledReason {
    CancelByClient,
    CancelByDriver,
    TimeoutRequest
}
