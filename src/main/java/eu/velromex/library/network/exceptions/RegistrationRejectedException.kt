package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver's registration was rejected.
 */
object RegistrationRejectedException : GenericException()
