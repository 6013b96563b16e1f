/*
 * After half a second, shows the map preview between the current and pickup locations. It passes
 * the first route, or null when there is no response or no route.
 */
package eu.velromex.driver.main.map

import android.location.Location
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import kotlinx.coroutines.delay

internal suspend fun MapFragment.showLocationPreviewAfterDelay(
    currentLocation: Location,
    pickupLocation: Location,
    directionsResponse: DirectionsResponse?
) {
    delay(500L)
    val route = directionsResponse?.routes()?.getOrNull(0)
    mapBox.showLocationPreview(currentLocation, pickupLocation, route)
}
