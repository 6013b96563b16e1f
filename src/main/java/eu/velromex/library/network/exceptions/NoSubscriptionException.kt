package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver has no subscription for this.
 */
object NoSubscriptionException : GenericException()
