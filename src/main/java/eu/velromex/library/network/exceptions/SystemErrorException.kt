package eu.velromex.library.network.exceptions

/**
 * The server's answer when the server failed.
 */
object SystemErrorException : GenericException()
