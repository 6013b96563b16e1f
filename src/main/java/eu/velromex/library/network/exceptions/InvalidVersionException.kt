package eu.velromex.library.network.exceptions

/**
 * The server's answer when this app version is no longer accepted.
 */
object InvalidVersionException : GenericException()
