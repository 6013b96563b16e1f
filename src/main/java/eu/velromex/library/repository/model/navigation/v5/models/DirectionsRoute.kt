package eu.velromex.library.repository.model.navigation.v5.models

import java.io.Serializable

/**
 * A driving route: length in meters, duration in seconds and the path as a polyline of precision
 * 6.
 */
class DirectionsRoute(
    private val distance: Double = 0.0,
    private val duration: Double = 0.0,
    private val geometry: String? = null
) : Serializable {

    fun distance(): Double = distance

    fun duration(): Double = duration

    fun geometry(): String? = geometry
}
