package eu.velromex.library.network.exceptions

/**
 * The server's answer when there is no valid campaign.
 */
object NoRecordException : GenericException()
