package eu.velromex.library.repository.model.order

/**
 * Why an order request went away for this driver.
 */
enum class OrderCanceledReason {
    CancelByClient,
    TimeoutRequest,
    WonByOtherDriver
}
