package eu.velromex.library.repository.model.order

/**
 * Request for a driving route; bearing is the driver's heading in degrees.
 */
data class RouteOptions(
    val originLatitude: Float,
    val originLongitude: Float,
    val destinationLatitude: Float,
    val destinationLongitude: Float,
    val bearing: Float
)
