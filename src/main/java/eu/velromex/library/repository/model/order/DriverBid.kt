package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * A driver's bid on a client's order: the driver and the pickup estimate offered (seconds).
 */
data class DriverBid(
    val driverId: Long? = null,
    val eta: Int? = null
) : Serializable
