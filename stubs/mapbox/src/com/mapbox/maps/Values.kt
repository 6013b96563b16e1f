// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the plain value types
// of the camera (insets, screen points, bounds, camera state).
package com.mapbox.maps

import com.mapbox.geojson.Point

/** Insets in pixels (or, where a caller says so, in fractions). */
class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double) {
    override fun equals(other: Any?): Boolean = other is EdgeInsets &&
        other.top == top && other.left == left && other.bottom == bottom && other.right == right

    override fun hashCode(): Int = listOf(top, left, bottom, right).hashCode()

    override fun toString(): String = "EdgeInsets(top=$top, left=$left, bottom=$bottom, right=$right)"
}

/** A point on the screen in pixels, from the view's top left corner. */
class ScreenCoordinate(val x: Double, val y: Double) {
    override fun equals(other: Any?): Boolean = other is ScreenCoordinate && other.x == x && other.y == y

    override fun hashCode(): Int = 31 * x.hashCode() + y.hashCode()

    override fun toString(): String = "ScreenCoordinate(x=$x, y=$y)"
}

/** A box of longitudes and latitudes. */
class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean) {
    fun contains(point: Point): Boolean = infiniteBounds || (
        point.latitude() in southwest.latitude()..northeast.latitude() &&
            point.longitude() in southwest.longitude()..northeast.longitude()
        )

    override fun toString(): String = "CoordinateBounds(southwest=$southwest, northeast=$northeast, infiniteBounds=$infiniteBounds)"
}

/** Where the camera is now. */
class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
) {
    override fun toString(): String =
        "CameraState(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"
}

/** Limits the camera keeps to. */
class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?,
    val minZoom: Double?,
    val maxZoom: Double?
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var minZoom: Double? = null
        private var maxZoom: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }

        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }

        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }

        fun build() = CameraBoundsOptions(bounds, minZoom, maxZoom)
    }
}

/** Thrown for a style operation that cannot be done (a layer or source id taken or missing). */
class MapboxStyleException(message: String) : RuntimeException(message)
