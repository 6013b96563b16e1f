package eu.velromex.library.repository.model.order

/**
 * State of an order as the server reports it.
 */
enum class OrderState {
    Unknown,
    Idle,
    WaitingDrivers,
    DriversAnnounced,
    Timeout,
    OnWayToClient,
    ArrivedAtPickup,
    ClientOnBoard,
    Destination,
    Payment,
    Canceled
}
