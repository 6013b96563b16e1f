package eu.velromex.library.network.exceptions

/**
 * The server's answer when a corporate account already exists.
 */
object ExistingCorporateException : GenericException()
