package eu.velromex.library.network.exceptions

/**
 * The server's answer when the bid was not saved.
 */
object BidInsertException : GenericException()
