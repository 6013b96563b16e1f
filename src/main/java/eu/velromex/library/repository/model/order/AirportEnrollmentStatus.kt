package eu.velromex.library.repository.model.order

/**
 * The driver's standing in the airport queue. counters maps each airport zone to its count.
 */
data class AirportEnrollmentStatus(
    val eligible: Boolean = false,
    val subscribed: Boolean = false,
    val counters: Map<String, Int>? = null,
    val inAirportProximity: Boolean = false
) : PendingMessage()
