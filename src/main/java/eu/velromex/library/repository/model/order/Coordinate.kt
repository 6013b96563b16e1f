package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * A point on the map, with the heading in degrees where one is known.
 */
data class Coordinate(
    val lat: Double = 0.0,
    val long: Double = 0.0,
    val bearing: Double = 0.0
) : Serializable
