package eu.velromex.library.network.exceptions

/**
 * The server's answer when another bid on the transfer got in first.
 */
object TransferBidConflictException : GenericException()
