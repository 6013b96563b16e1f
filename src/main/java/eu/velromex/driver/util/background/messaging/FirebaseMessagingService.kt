/*
 * Hooks Firebase Cloud Messaging into the app: each new token goes to sendPushToken, and each
 * message's data map is handed to a MessagingNotificationHelper bound to this service.
 */
package eu.velromex.driver.util.background.messaging

import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    /**
     * Built at construction with the service as its Context; the helper only stores it until a
     * message arrives.
     */
    private val notificationHelper = MessagingNotificationHelper(this)

    /**
     * The token is logged and sent to the server.
     */
    override fun onNewToken(token: String) {
        Timber.d("[FirebaseMessagingService:] onNewToken: $token")
        sendPushToken(token)
    }

    override fun onMessageReceived(rm: RemoteMessage) {
        val notificationData = rm.data

        Timber.d("[FirebaseMessagingService:] [track] onMessageReceived: $notificationData")

        notificationHelper.onMessageReceived(notificationData)
    }
}
