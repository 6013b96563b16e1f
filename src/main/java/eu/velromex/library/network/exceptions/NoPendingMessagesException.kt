package eu.velromex.library.network.exceptions

/**
 * The server's answer when there are no pending messages.
 */
object NoPendingMessagesException : GenericException()
