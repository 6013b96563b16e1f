package eu.velromex.library.repository.model.navigation.v5.models

import java.io.Serializable

/**
 * Answer to a route request; the first route is the one to drive.
 */
class DirectionsResponse(
    private val routes: List<DirectionsRoute>? = null
) : Serializable {

    fun routes(): List<DirectionsRoute>? = routes
}
