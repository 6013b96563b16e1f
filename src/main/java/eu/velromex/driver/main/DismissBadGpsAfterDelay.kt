/*
 * After one second, hides the bad GPS dialog, then checks received notifications.
 */
package eu.velromex.driver.main

import kotlinx.coroutines.delay

internal suspend fun MainActivity.dismissBadGpsAfterDelay() {
    delay(1000L)
    badGPSDialogFragment.dismissIfShown()
    checkReceivedNotification()
}
