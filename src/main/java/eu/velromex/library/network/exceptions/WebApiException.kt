package eu.velromex.library.network.exceptions

/**
 * An error answered by one of the server's web (HTTP) calls; message is the text to show.
 */
class WebApiException(override val message: String?) : GenericException()
