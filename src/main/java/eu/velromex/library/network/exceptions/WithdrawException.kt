package eu.velromex.library.network.exceptions

/**
 * The server's answer when a payout (withdrawal) failed, with its error code and message.
 */
class WithdrawException(val errorCode: Int, val errorMessage: String?) : GenericException()
