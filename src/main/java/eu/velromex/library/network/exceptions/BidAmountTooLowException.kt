package eu.velromex.library.network.exceptions

/**
 * The server's answer when the bid is below the allowed amount.
 */
object BidAmountTooLowException : GenericException()
