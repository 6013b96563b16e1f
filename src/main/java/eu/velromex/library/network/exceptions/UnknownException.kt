package eu.velromex.library.network.exceptions

/**
 * The server's answer when the server answered an error code the app does not know.
 */
object UnknownException : GenericException()
