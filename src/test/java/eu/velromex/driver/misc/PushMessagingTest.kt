/*
 * Delivers push messages and new tokens to FirebaseMessagingService and HmsMessagingService by
 * building the intents each host would send and running the services under Robolectric. It then
 * checks the posted notification, the intent its tap starts, in-app broadcasts, and the tokens the
 * stub server stores. setUp gives every test a fresh server, starts the providers and reports the
 * app as backgrounded. The foreground test calls background(false) before delivering. Results are
 * polled with awaitMain before they are asserted.
 */
package eu.velromex.driver.misc

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.ServiceStarter
import com.huawei.hms.push.HmsMessageService
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startProviders
import eu.velromex.driver.util.background.messaging.FirebaseMessagingService
import eu.velromex.driver.util.background.messaging.HmsMessagingService
import eu.velromex.driver.util.background.messaging.MessagingNotificationHelper
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.stubserver.StubServerProcess
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * Push messages delivered to the Firebase and HMS services as their hosts deliver them, and the
 * new tokens they receive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class PushMessagingTest {

    private companion object {
        /** The app's launcher activity (the manifest's MAIN/LAUNCHER). */
        const val LAUNCHER = "eu.velromex.driver.startup.StartupActivity"
    }

    /**
     * Replaced in every setUp, so the push tokens and recorded requests start empty for each test.
     */
    private lateinit var server: StubServerProcess

    /**
     * Re-read from the shadow NotificationManager on every access, so last() is the most recent
     * notification posted.
     */
    private val notifications
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        startProviders()
        background(true)
    }

    /**
     * Sets the processes the ActivityManager reports: an empty list reads as backgrounded, while a
     * single entry with this pid, the package name and foreground importance reads as foreground,
     * which turns a system notification into an in-app broadcast.
     */
    private fun background(inBackground: Boolean) {
        val am = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        am.setProcesses(if (inBackground) emptyList() else listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = android.os.Process.myPid()
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
    }

    /**
     * For example, payload("info", "Hello", "A message") gives
     * {"type":"info","title":"Hello","message":"A message"}.
     */
    private fun payload(type: String, title: String, message: String) =
        JSONObject().put("type", type).put("title", title).put("message", message).toString()

    /** As Google Play services does: the receiver hands the intent to ServiceStarter, which starts the service. */
    private fun deliverToFirebase(intent: Intent) {
        // The ServiceStarter singleton is fetched by reflection through its static getInstance.
        val starter = ReflectionHelpers.callStaticMethod<ServiceStarter>(ServiceStarter::class.java, "getInstance")
        starter.startMessagingService(app, intent)
        // The service intent that ServiceStarter started is taken from the shadow application and
        // used to build the service, whose onStartCommand then handles it.
        val started = shadowOf(app).nextStartedService
        Robolectric.buildService(FirebaseMessagingService::class.java, started).create().startCommand(0, 1)
    }

    /** As HMS Core does: the service started with a messaging event. */
    private fun deliverToHms(extras: Bundle) {
        // The extras carry the message type and its data, as the tests below fill them.
        val intent = Intent(HmsMessageService.ACTION_MESSAGING_EVENT).setPackage(app.packageName).putExtras(extras)
        Robolectric.buildService(HmsMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * A new message id is built from nanoTime on every call, so no two deliveries share one.
     */
    private fun firebaseMessage(payload: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", "m-" + System.nanoTime()).putExtra("from", "1").putExtra("payload", payload)

    /** The notification shown, tapped: the intent it starts. */
    private fun tapped(): Intent {
        // Waits for the first notification, then returns the intent saved in its content
        // PendingIntent, that is, what tapping it would start.
        awaitMain { notifications.isNotEmpty() }
        return shadowOf(notifications.last().contentIntent).savedIntent
    }

    @Test
    fun firebasePushShowsNotificationThatOpensTheAppWithIt() {
        deliverToFirebase(firebaseMessage(payload("info", "Hello", "A message")))
        val open = tapped()
        assertEquals(LAUNCHER, open.component!!.className)
        assertEquals(
            Notification("info", "Hello", "A message"),
            open.getSerializableExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA)
        )
        assertEquals("Hello", shadowOf(notifications.last()).contentTitle)
    }

    @Test
    fun hmsPushShowsNotificationThatOpensTheAppWithIt() {
        // HMS data is a JSON object whose "payload" field holds the same payload JSON as a string.
        val data = JSONObject().put("payload", payload("info", "Hms", "From HMS")).toString()
        deliverToHms(Bundle().apply {
            putString(HmsMessageService.EXTRA_MESSAGE_TYPE, HmsMessageService.TYPE_RECEIVED_MESSAGE)
            putString("data", data)
        })
        val open = tapped()
        assertEquals(LAUNCHER, open.component!!.className)
        assertEquals(
            Notification("info", "Hms", "From HMS"),
            open.getSerializableExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA)
        )
    }

    @Test
    fun orderStatusOpensTheAppWithoutTheNotificationAndIsNotBroadcast() {
        deliverToFirebase(firebaseMessage(payload("order_status", "Order", "Changed")))
        // An order_status push still posts a notification that opens the launcher, but its intent
        // carries no Notification extra.
        assertFalse(tapped().hasExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA))
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == MessagingNotificationHelper.NOTIFICATION_BROADCAST_RECEIVER })
    }

    @Test
    fun inForegroundNoSystemNotificationButAnInAppBroadcast() {
        // Reported as foreground, so the message goes out as a broadcast instead of a system
        // notification.
        background(false)
        deliverToFirebase(firebaseMessage(payload("info", "Live", "In app")))
        awaitMain { shadowOf(app).broadcastIntents.any { it.action == MessagingNotificationHelper.NOTIFICATION_BROADCAST_RECEIVER } }
        val sent = shadowOf(app).broadcastIntents.first { it.action == MessagingNotificationHelper.NOTIFICATION_BROADCAST_RECEIVER }
        // The broadcast is addressed to the app's own package.
        assertEquals(app.packageName, sent.`package`)
        assertEquals("In app", (sent.getSerializableExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA) as Notification).message)
        assertTrue(notifications.isEmpty())
    }

    /**
     * Null when the server holds no token for TAXI_PHONE.
     */
    private fun tokenAtServer(): String? =
        server.call("GET", "/admin/push", null).asJsonObject.getAsJsonObject("tokens").get(TAXI_PHONE)?.asString

    @Test
    fun newTokensReachTheServer() {
        // Logging in first lets the server accept the token for TAXI_PHONE.
        loginWithCredentials()
        deliverToFirebase(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // Waiting for the Firebase token before delivering the HMS one shows the later token
        // replacing the earlier one for the same phone.
        awaitMain { tokenAtServer() == "fcm-token-1" }
        deliverToHms(Bundle().apply {
            putString(HmsMessageService.EXTRA_MESSAGE_TYPE, HmsMessageService.TYPE_NEW_TOKEN)
            putString(HmsMessageService.EXTRA_DEVICE_TOKEN, "hms-token-2")
        })
        awaitMain { tokenAtServer() == "hms-token-2" }
    }

    @Test
    fun tokenBeforeLoginIsRefusedAndNotKept() {
        deliverToFirebase(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "early"))
        // Waits until the server has seen the updatePushToken request, so the null check below
        // runs after the refusal rather than before the call.
        awaitMain { server.state().getAsJsonArray("requests").any { it.asJsonObject.get("method").asString == "updatePushToken" } }
        assertNull(tokenAtServer())
    }
}
