package eu.velromex.library.repository.model.order

/**
 * Server answer to a reported milestone: the stop to head to next (null when none is left) and,
 * at the destination, the estimated cost of the trip.
 */
data class OrderMilestoneResponse(
    val nextStopIndex: Int? = null,
    val costEstimate: Double? = null
)
