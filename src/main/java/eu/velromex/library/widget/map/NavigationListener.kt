package eu.velromex.library.widget.map

import android.location.Location

/**
 * Follows a navigation along a drawn route. Distances are in meters and durations in seconds,
 * both what is left of the route.
 */
interface NavigationListener {
    fun onNavigationStarted(distance: Float, duration: Double)

    fun onNavigationUpdate(distance: Float, duration: Double)

    /**
     * The driver left the route: a new one is wanted from [origin] to the old route's end,
     * [destination].
     */
    fun onNavigationReroute(origin: Location, destination: Location)

    fun onNavigationCompleted()

    fun onNavigationError(throwable: Throwable)
}
