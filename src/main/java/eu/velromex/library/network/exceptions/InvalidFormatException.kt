package eu.velromex.library.network.exceptions

/**
 * The server's answer when a value of the request has a wrong format.
 */
object InvalidFormatException : GenericException()
