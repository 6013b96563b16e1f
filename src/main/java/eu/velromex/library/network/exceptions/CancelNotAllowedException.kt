package eu.velromex.library.network.exceptions

/**
 * The server's answer when the cancellation is not allowed.
 */
object CancelNotAllowedException : GenericException()
