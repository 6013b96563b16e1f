/*
 * Starts the foreground service with its START action; ContextCompat uses startForegroundService
 * on API 26 and above and startService on older versions.
 */
package eu.velromex.driver.main

import android.content.Intent

import androidx.core.content.ContextCompat

import eu.velromex.driver.util.background.ForegroundService

internal fun MainActivity.launchForegroundService() {
    val serviceIntent = Intent(this, ForegroundService::class.java)
    serviceIntent.action = ForegroundService.Actions.START.actionName
    ContextCompat.startForegroundService(this, serviceIntent)
}
