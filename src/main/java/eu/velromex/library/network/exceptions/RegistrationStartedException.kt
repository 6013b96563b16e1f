package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver's registration is not finished.
 */
object RegistrationStartedException : GenericException()
