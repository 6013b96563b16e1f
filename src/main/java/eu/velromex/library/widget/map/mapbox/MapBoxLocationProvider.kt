package eu.velromex.library.widget.map.mapbox

import android.animation.ValueAnimator
import android.location.Location
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider

/**
 * Feeds the map's location component with the positions the app receives, instead of the map
 * reading the device's location itself. A consumer that registers late gets the last position at
 * once, without animation.
 */
class MapBoxLocationProvider : LocationProvider {

    private val consumers = mutableSetOf<LocationConsumer>()
    private var lastLocation: Location? = null

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.add(locationConsumer)
        lastLocation?.let {
            locationConsumer.onLocationUpdated(it.toPoint())
            locationConsumer.onBearingUpdated(it.bearing.toDouble())
        }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }

    /**
     * Moves the puck to [location] and turns it to the location's bearing, each with its own
     * animator options.
     */
    fun changePosition(
        location: Location,
        locationAnimatorOptions: ValueAnimator.() -> Unit,
        bearingAnimatorOptions: ValueAnimator.() -> Unit
    ) {
        lastLocation = Location(location)
        consumers.toList().forEach {
            it.onLocationUpdated(location.toPoint(), options = locationAnimatorOptions)
            it.onBearingUpdated(location.bearing.toDouble(), options = bearingAnimatorOptions)
        }
    }
}
