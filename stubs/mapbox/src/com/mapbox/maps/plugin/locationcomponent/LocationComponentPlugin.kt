// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the location
// component takes positions and bearings from its LocationProvider, keeps the last of each and,
// while enabled, holds the location indicator layer in the loaded style.
package com.mapbox.maps.plugin.locationcomponent

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

interface LocationConsumer {
    fun onLocationUpdated(vararg location: Point, options: (ValueAnimator.() -> Unit)? = null)

    fun onBearingUpdated(vararg bearing: Double, options: (ValueAnimator.() -> Unit)? = null)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)

    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

class LocationComponentPlugin internal constructor(private val mapboxMap: MapboxMap) {

    var locationPuck: LocationPuck = LocationPuck2D()

    var enabled = false
        set(value) {
            field = value
            mapboxMap.getStyle()?.let { if (value) addIndicatorLayer(it) else removeIndicatorLayer(it) }
        }

    private var provider: LocationProvider? = null

    /** The last position and bearing the provider gave. */
    var lastLocation: Point? = null
        private set
    var lastBearing: Double? = null
        private set

    private val consumer = object : LocationConsumer {
        // The options block is ignored here and only the last point is kept, moving the layer at
        // once. The SDK's consumer animates the puck through the given points, with options
        // configuring that ValueAnimator.
        override fun onLocationUpdated(vararg location: Point, options: (ValueAnimator.() -> Unit)?) {
            location.lastOrNull()?.let {
                lastLocation = it
                indicatorLayer()?.location(listOf(it.latitude(), it.longitude(), 0.0))
            }
        }

        override fun onBearingUpdated(vararg bearing: Double, options: (ValueAnimator.() -> Unit)?) {
            bearing.lastOrNull()?.let {
                lastBearing = it
                indicatorLayer()?.bearing(it)
            }
        }
    }

    init {
        // A new style drops runtime layers; the indicator layer comes back before style callbacks.
        mapboxMap.addStyleLoadedListener { style -> if (enabled) addIndicatorLayer(style) }
    }

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(consumer)
        provider = locationProvider
        locationProvider.registerLocationConsumer(consumer)
    }

    fun getLocationProvider(): LocationProvider? = provider

    private fun indicatorLayer(): LocationIndicatorLayer? =
        mapboxMap.getStyle()?.getLayer(LOCATION_INDICATOR_LAYER) as? LocationIndicatorLayer

    private fun addIndicatorLayer(style: Style) {
        if (!style.styleLayerExists(LOCATION_INDICATOR_LAYER)) {
            style.addLayer(LocationIndicatorLayer(LOCATION_INDICATOR_LAYER).apply {
                lastLocation?.let { location(listOf(it.latitude(), it.longitude(), 0.0)) }
                lastBearing?.let { bearing(it) }
            })
        }
    }

    private fun removeIndicatorLayer(style: Style) {
        style.removeStyleLayer(LOCATION_INDICATOR_LAYER)
    }

    companion object {
        const val LOCATION_INDICATOR_LAYER = "mapbox-location-indicator-layer"
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
