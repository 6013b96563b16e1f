/*
 * Forwards calls to ForegroundService's startForeground and stopForeground and to the
 * NotificationChannel constructor, each through a @DoNotInline method so the call stays in a
 * method of its own; nullable arguments are asserted with !!, so a null service or notification
 * throws NullPointerException.
 */
package eu.velromex.driver.ui

import android.app.Notification
import android.app.NotificationChannel

import androidx.annotation.DoNotInline

import eu.velromex.driver.util.background.ForegroundService

internal object ForegroundServiceApiCompat {
    @DoNotInline
    internal fun noop() {
    }

    @DoNotInline
    internal fun startForeground(foregroundService: ForegroundService?, id: Int, notification: Notification?, foregroundServiceType: Int) {
        foregroundService!!.startForeground(id, notification!!, foregroundServiceType)
    }

    @DoNotInline
    internal fun stopForeground(foregroundService: ForegroundService?, flags: Int) {
        foregroundService!!.stopForeground(flags)
    }

    @DoNotInline
    internal fun createNotificationChannel(channelId: String?, channelName: CharSequence?, channelImportance: Int): NotificationChannel {
        return NotificationChannel(channelId, channelName, channelImportance)
    }
}
