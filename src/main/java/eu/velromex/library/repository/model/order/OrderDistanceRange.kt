package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Distance (meters) within which orders are offered: current is the driver's choice, default the
 * value used without one, and min, max and step the choices allowed.
 */
data class OrderDistanceRange(
    val current: Int? = null,
    val default: Int? = null,
    val min: Int? = null,
    val max: Int? = null,
    val step: Int? = null
) : Serializable
