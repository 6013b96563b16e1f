package eu.velromex.library.network.exceptions

/**
 * The server's answer when the request does not fit the current state.
 */
object InvalidStateException : GenericException()
