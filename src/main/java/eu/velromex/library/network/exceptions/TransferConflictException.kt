package eu.velromex.library.network.exceptions

/**
 * The server's answer when the transfer was changed by someone else.
 */
object TransferConflictException : GenericException()
