package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver's balance is negative.
 */
object NegativeBalanceException : GenericException()
