/*
 * Turns a push message's data map into a Notification model and decides how to show it.
 * onMessageReceived first makes sure the notification channel exists, then parses the "payload"
 * entry as JSON. If the app is not in the foreground, it posts a system notification. For types
 * other than order status and transfer, it also sends an in-app broadcast limited to this app's
 * package. A nested "data" string, when present, is parsed into a driver event stamped with the
 * current server time. JSON parse failures are logged, and the message is dropped.
 */
package eu.velromex.driver.util.background.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import eu.velromex.driver.R
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.events.toDriverEvent
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.getMessageToShow
import eu.velromex.library.repository.model.notification.isTransferNotification
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils

class MessagingNotificationHelper(private val serviceContext: Context) {

    companion object {
        /**
         * Action of the in-app broadcast; receivers must filter on this exact string.
         */
        const val NOTIFICATION_BROADCAST_RECEIVER = "NotificationMessage"

        /**
         * Extra key under which the parsed Notification travels, both in the broadcast and in the
         * launch intent of the system notification.
         */
        const val NOTIFICATION_INTENT_EXTRA = "notification_message_v1"
        const val APP_PAUSED_INTENT_EXTRA = "app_paused"

        /**
         * Shared by channel creation and the notification builder; the two must match for the
         * notification to land in this channel.
         */
        const val NOTIFICATION_CHANNEL_ID = "VELROMEX_CH_DRIVER"
        const val NOTIFICATION_CHANNEL_DESC = "VELROMEX_CHANNEL_DRIVER"
        const val NOTIFICATION_NAME = "VelroMexDriverNotificationsService"
    }

    fun onMessageReceived(notificationData: Map<String, String>?) {
        // Runs on every message; re-creating a channel with an existing id leaves its importance
        // as it was, so repeating the call is harmless.
        createNotificationChannel()

        try {
            processNotificationData(notificationData)?.also {
                // While the app is in front, no system notification is posted, and only the
                // broadcast below can reach the user.
                if (!SystemUtils.applicationInForeground(serviceContext)) {
                    showSystemNotification(it)
                }

                // Order status and transfer notifications are never broadcast; in the background
                // they appear only as system notifications, and in the foreground not at all.
                if (it.type != "order_status" && !it.isTransferNotification()) {
                    sendNotificationBroadcast(it)
                }
            }
        } catch (e: JsonParseException) {
            Logger.e(e)
        }
    }

    private fun processNotificationData(notificationData: Map<String, String>?): Notification? {
        // A null or empty map yields null, so onMessageReceived does nothing beyond creating the
        // channel.
        if (notificationData.isNullOrEmpty()) {
            return null
        }

        // A message without "payload" yields no notification.
        val json = JsonParser.parseString(notificationData["payload"] ?: return null) ?: return null
        // Gson fills the model's fields from the payload object by field name.
        val notification = Gson().fromJson(json, Notification::class.java)
        // data holds a JSON string nested inside the payload, so it is parsed a second time.
        notification.data?.also {
            val eventJson = JsonParser.parseString(it)
            val myEvent = eventJson.toDriverEvent().apply {
                // The event's ts is set to the server time at receipt, replacing whatever
                // toDriverEvent produced.
                ts = ServerTime.currentTimeSeconds()
            }
            notification.transferEvent = myEvent
        }
        return notification
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O on; older versions skip this step, and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = NOTIFICATION_CHANNEL_DESC

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                serviceContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun sendNotificationBroadcast(notification: Notification) {
        // Setting the package makes the broadcast explicit, so only this app receives the
        // notification.
        val intent = Intent(NOTIFICATION_BROADCAST_RECEIVER).apply {
            putExtra(NOTIFICATION_INTENT_EXTRA, notification)
            `package` = serviceContext.applicationContext.packageName
        }

        serviceContext.sendBroadcast(intent)
    }

    private fun showSystemNotification(notification: Notification) {
        // From Android S on, a PendingIntent must declare mutability; earlier versions use
        // FLAG_UPDATE_CURRENT, so a reused request code takes the new extras.
        val pendingIntentFlag = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Starts from the app's launcher intent, and the !! throws if the package has none.
        // setPackage(null) clears the package, and setFlags replaces all earlier flags with
        // SINGLE_TOP, so an activity already on top receives the intent instead of a new copy
        // starting.
        val postBuildIntent = serviceContext.packageManager.getLaunchIntentForPackage(
            serviceContext.packageName
        )!!
            .setPackage(null)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Order status notifications open the app without the notification extra
        if (notification.type != "order_status") {
            postBuildIntent.putExtra(NOTIFICATION_INTENT_EXTRA, notification)
        }

        // The notification's hashCode is the request code, so notifications with different hash
        // codes get separate PendingIntents.
        val pIntent = PendingIntent.getActivity(
            serviceContext,
            notification.hashCode(),
            postBuildIntent,
            pendingIntentFlag
        )

        val iconDrawable = ContextCompat.getDrawable(
            serviceContext.applicationContext,
            R.mipmap.ic_launcher
        )
        // The launcher icon becomes a bitmap, scaled without filtering to 128 by 128 pixels for
        // the large icon.
        val icon = UiUtils.getBitmapFromDrawable(iconDrawable!!)

        val notificationBuilder = NotificationCompat.Builder(serviceContext, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(notification.title)
                .setTicker(notification.title)
                .setContentText(notification.getMessageToShow())
                .setSmallIcon(R.drawable.ic_velromex_notification)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setColor(Color.TRANSPARENT)
                .setLights(Color.YELLOW, 500, 1000)
                .setStyle(NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(serviceContext)
        // The same hashCode serves as the notification id, so a notification with an equal hash
        // replaces the earlier one instead of stacking.
        notificationManager.notify(notification.hashCode(), notificationBuilder.build())
    }
}
