package eu.velromex.library.repository.model.order

/**
 * Hire state the driver sends to the server.
 */
enum class DriverHireState {
    Free,
    OnRoute,
    OnTrip
}
