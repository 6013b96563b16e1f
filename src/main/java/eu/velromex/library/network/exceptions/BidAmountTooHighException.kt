package eu.velromex.library.network.exceptions

/**
 * The server's answer when the bid is above the allowed amount.
 */
object BidAmountTooHighException : GenericException()
