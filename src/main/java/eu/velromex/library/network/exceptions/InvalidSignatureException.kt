package eu.velromex.library.network.exceptions

/**
 * The server's answer when the request's signature is wrong.
 */
object InvalidSignatureException : GenericException()
