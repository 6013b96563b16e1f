package eu.velromex.library.network.exceptions

/**
 * The server's answer when the id is not known.
 */
object InvalidIdException : GenericException()
