package eu.velromex.library.network.exceptions

/**
 * The server's answer when the voucher is not valid.
 */
object VoucherNotValidException : GenericException()
