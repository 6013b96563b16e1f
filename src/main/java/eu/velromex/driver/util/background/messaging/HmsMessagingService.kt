/*
 * Mirrors the Firebase service for Huawei Push Kit, sending new tokens to sendPushToken and
 * message data maps to the shared notification helper.
 */
package eu.velromex.driver.util.background.messaging

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import timber.log.Timber

class HmsMessagingService : HmsMessageService() {
    private val notificationHelper = MessagingNotificationHelper(this)

    override fun onNewToken(token: String) {
        Timber.d("[HmsMessagingService:] onNewToken: $token")
        sendPushToken(token)
    }

    override fun onMessageReceived(rm: RemoteMessage?) {
        // A null message is ignored; dataOfMap gives the same string-to-string map shape the
        // helper takes from Firebase.
        if (rm != null) {
            val notificationData = rm.dataOfMap

            Timber.d("[HmsMessagingService:] onMessageReceived: ${rm.data} / ${rm.dataOfMap}")

            notificationHelper.onMessageReceived(notificationData)
        }
    }
}
