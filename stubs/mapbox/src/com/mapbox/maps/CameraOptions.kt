// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: a camera change, each
// field optional (unset fields keep the camera's current value).
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    override fun toString(): String =
        "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun bearing(bearing: Double?) = apply { this.bearing = bearing }

        fun pitch(pitch: Double?) = apply { this.pitch = pitch }

        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}
