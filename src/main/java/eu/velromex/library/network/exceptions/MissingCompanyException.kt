package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver has no company set.
 */
object MissingCompanyException : GenericException()
