package eu.velromex.library.repository.model.account

/**
 * Category of service a driver offers.
 */
enum class ServiceCategory {
    Taxi,
    RideComfort,
    RidePremium
}
