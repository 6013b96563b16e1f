package eu.velromex.driver.main.map

import android.location.Location
import kotlinx.coroutines.delay

internal suspend fun MapFragment.updateUpcomingLocationPreviewAfterDelay(
    triple: Triple<MapEvents, *, *>, destinationLocation: Location,
    upcomingPickupLocation: Location
) {
    // The third element must be a non-null Boolean, or the cast below throws.
    delay(500L)
    // The third element tells whether the upcoming preview is shown or hidden
    if (triple.third as Boolean) {
        mapBox.showUpcomingLocationPreview(destinationLocation, upcomingPickupLocation)
    } else {
        mapBox.hideUpcomingLocationPreview(false)
    }
}
