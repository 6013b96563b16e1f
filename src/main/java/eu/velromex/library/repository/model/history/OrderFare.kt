package eu.velromex.library.repository.model.history

import java.io.Serializable

/**
 * Money of a finished order: the fare the driver reported, the one the server computed and the
 * estimate, the driver's charge and the tips.
 */
data class OrderFare(
    val reported: Double = 0.0,
    val computed: Double = 0.0,
    val estimate: Double = 0.0,
    val driverCharge: Double? = null,
    val tips: Int = 0
) : Serializable
