package eu.velromex.library.network.exceptions

/**
 * The server's answer when something the request refers to is missing; reason says what.
 */
class MissingInstanceException(val reason: String) : GenericException()
