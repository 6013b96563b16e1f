package eu.velromex.library.widget.map.mapbox

/**
 * The point of a route closest to a position: [index] of the route point it lies at or after (-1
 * for an empty route), its distance from the position in meters and its coordinates.
 */
data class RouteClosestPoint(
    val index: Int,
    var distanceToRoute: Double,
    val lat: Double,
    val lon: Double
)
