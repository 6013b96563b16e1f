package eu.velromex.library.network.exceptions

/**
 * The server's answer when the request's checksum is wrong.
 */
object InvalidChecksumException : GenericException()
