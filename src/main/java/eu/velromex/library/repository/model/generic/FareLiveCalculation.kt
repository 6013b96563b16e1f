package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * The fare of the running trip as the server computes it along the way.
 */
data class FareLiveCalculation(
    val requestId: Long? = null,
    val amount: Double? = null
) : PendingMessage()
