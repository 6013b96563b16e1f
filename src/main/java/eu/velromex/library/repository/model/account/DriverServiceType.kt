package eu.velromex.library.repository.model.account

/**
 * The service a driver registers for: taxi or ride sharing.
 */
enum class DriverServiceType {
    Taxi,
    Ride
}
