/*
 * Waits half a second, then hides the map's location preview.
 */
package eu.velromex.driver.main.map

import kotlinx.coroutines.delay

internal suspend fun MapFragment.hideLocationPreviewAfterDelay() {
    delay(500L)
    mapBox.hideLocationPreview()
}
