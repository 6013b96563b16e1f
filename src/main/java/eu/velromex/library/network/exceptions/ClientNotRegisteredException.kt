package eu.velromex.library.network.exceptions

/**
 * The server's answer when the client is not registered.
 */
object ClientNotRegisteredException : GenericException()
