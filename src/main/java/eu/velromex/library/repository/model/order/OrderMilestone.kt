package eu.velromex.library.repository.model.order

/**
 * Points of the trip the driver reports reaching.
 */
enum class OrderMilestone {
    Pickup,
    Stop,
    Destination
}
