package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver cannot reach the pickup in time for this bid.
 */
object BidPickupNotAccessibleException : GenericException()
