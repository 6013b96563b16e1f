// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: camera moves. The
// target camera is applied at once (nothing is drawn to animate); the last animation options are
// kept.
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val interpolator: TimeInterpolator?) {
    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun build() = MapAnimationOptions(duration, interpolator)
    }
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    var lastAnimationOptions: MapAnimationOptions? = null
        private set

    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
        move(cameraOptions, animationOptions)

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
        move(cameraOptions, animationOptions)

    private fun move(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?) {
        lastAnimationOptions = animationOptions
        mapboxMap.setCamera(cameraOptions)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin
