package eu.velromex.library.network.exceptions

/**
 * The server's answer when the SMS code is wrong.
 */
object InvalidCodeException : GenericException()
