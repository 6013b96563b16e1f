package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * A place of an order: pickup, stop or destination.
 *
 * distance (meters) and duration (seconds) are the driver's estimate to reach it, ts (seconds) the
 * time it was reached, and setByDriver tells a destination the driver chose.
 */
data class Address(
    val address: String = "",
    val establishment: String? = null,
    val lat: Double = 0.0,
    val long: Double = 0.0,
    val distance: Double? = null,
    val duration: Double? = null,
    val ts: Int? = null,
    val setByDriver: Boolean? = null
) : Serializable

fun Address.toCoordinate(): Coordinate = Coordinate(lat, long)
