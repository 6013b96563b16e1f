package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver is inactive.
 */
object DriverInactiveException : GenericException()
