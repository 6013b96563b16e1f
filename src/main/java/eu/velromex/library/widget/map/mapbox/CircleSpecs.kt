package eu.velromex.library.widget.map.mapbox

import androidx.annotation.ColorInt

/**
 * A circle to draw on the map: centre, radius in meters and fill colour. Only circles with [draw]
 * set are shown.
 */
data class CircleSpecs(
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Double,
    @ColorInt val color: Int,
    val draw: Boolean = true
)
