package eu.velromex.library.network.exceptions

/**
 * The server's answer when the tariffs are not accepted.
 */
object InvalidTariffsException : GenericException()
