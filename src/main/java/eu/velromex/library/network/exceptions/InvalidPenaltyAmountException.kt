package eu.velromex.library.network.exceptions

/**
 * The server's answer when the penalty amount does not match.
 */
object InvalidPenaltyAmountException : GenericException()
