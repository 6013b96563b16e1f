package eu.velromex.library.repository.model.order

/**
 * The driver has to stand by for the client (status true) or no longer (false).
 */
data class StandbyForClient(
    val status: Boolean = false
) : PendingMessage()
