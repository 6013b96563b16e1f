package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver has no flexi subscription.
 */
object NoSubscriptionFlexiException : GenericException()
