package eu.velromex.library.repository.model.order

/**
 * State of the driver in the server's state machine.
 */
enum class DriverState {
    ForHire,
    Hired,
    Banned
}
