package eu.velromex.library.network.exceptions

/**
 * The server's answer when the account is banned.
 */
object AccountBannedException : GenericException()
