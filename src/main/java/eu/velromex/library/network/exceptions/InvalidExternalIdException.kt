package eu.velromex.library.network.exceptions

/**
 * The server's answer when the external id is not known.
 */
object InvalidExternalIdException : GenericException()
