package eu.velromex.library.repository.model.order

/**
 * Steps of an order request that are logged to the server.
 */
enum class RequestEvent {
    Seen,
    Bid,
    Confirmed,
    Payment
}
