package eu.velromex.library.network.exceptions

/**
 * The server's answer when the destination is not accepted.
 */
object InvalidDestinationException : GenericException()
