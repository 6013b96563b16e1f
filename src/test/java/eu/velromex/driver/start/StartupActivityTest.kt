/*
 * Drives the app under Robolectric from its launcher through StartupActivity to each outcome.
 * Every test starts against StubServerProcess.fresh(), with the app pointed at it without MQTT.
 * Tests seed or change what the server holds (driver status, version fields, terms version,
 * ratings), start the app, then follow the activities it starts. They inspect dialogs, navigation
 * destinations, and the server's record of requests, uploads and connections through its admin
 * calls. The registration helpers build on each other, and tearDown stops the app after each test
 * so the next startApp begins anew.
 */
package eu.velromex.driver.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.gson.JsonParser
import eu.velromex.driver.util.background.ForegroundService
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.JsonObject
import eu.velromex.driver.R
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.consents.ConsentsActivity
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.startup.StartupActivity
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PASSWORD
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.follow
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.openMenu
import eu.velromex.driver.testing.StartupTestSupport.outside
import eu.velromex.driver.testing.StartupTestSupport.pickPhoto
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.runForegroundService
import eu.velromex.driver.testing.StartupTestSupport.startApp
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.stubserver.StubServerProcess
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/**
 * The program from its launcher (StartupActivity's chain, Firebase started as the host starts it)
 * to each route, from what the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    /**
     * Set anew in setUp for each test. Tests read seeded drivers and recorded requests from it.
     */
    private lateinit var server: StubServerProcess

    /**
     * Runs before each test and grants the start permissions. A test that needs a permission
     * missing must deny it after this, as withoutBackgroundLocationTheDriverIsAskedFirst does.
     */
    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        grantStartPermissions()
    }

    @After
    fun tearDown() = stopApp()

    /** Taps the OK button of the info dialog [activity] shows with [message]. */
    private fun confirmDialog(activity: Activity, message: Int) {
        // The dialog is found by its fragment tag, so the non-null assertion throws if no info
        // dialog was shown. The message check then ensures it is the expected one.
        val dialog = (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag("InfoDialogFragment")!!
        assertEquals(activity.getString(message), dialog.requireView().findViewById<android.widget.TextView>(R.id.msgTv).text.toString())
        dialog.requireView().findViewById<View>(R.id.okBtn).performClick()
    }

    @Test
    fun everyMenuItemOpensItsScreen() {
        val (main, nav) = reachMap()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val opened = mutableListOf<String>()
        // The menu is reopened on every pass because tapping an item navigates away. The loop ends
        // when the index reaches the adapter's count, so the expected list holds one name per menu
        // entry, eleven in all.
        var item = 0
        while (true) {
            val buttons = openMenu(main, nav)
            if (item == buttons.adapter!!.itemCount) break
            buttons.findViewHolderForAdapterPosition(item++)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // primaryNavigationFragment is the screen the tap navigated to. A null view would mean
            // it created no layout.
            val screen = host.childFragmentManager.primaryNavigationFragment!!
            assertNotNull(screen.view)
            // The destination's resource entry name, such as nav_account, is recorded, so the
            // order of the menu items is checked too.
            opened += main.resources.getResourceEntryName(nav.currentDestination!!.id)
            // Popping back to nav_map while keeping it (inclusive false) makes every openMenu
            // start from the map.
            nav.popBackStack(R.id.nav_map, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("nav_referrals", "nav_campaigns", "nav_partners", "nav_account", "nav_transfers", "nav_revenues",
            "nav_settlements", "nav_subscriptions", "nav_orders_history", "nav_notifications", "nav_contact"), opened)
    }

    @Test
    fun fromTheMapTheDriverIsOnlineAndSeesAnOrderNear() {
        val (main, _) = reachMap()
        // two seconds after the map shows, the screen starts the location service; the host runs it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // nextStartedService takes the recorded start request, whose component must be
        // ForegroundService. runForegroundService then receives that intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
        runForegroundService(started)
        // driver() reads the server's record of the taxi driver through its admin endpoint.
        // online() counts a missing field as offline.
        fun driver() = server.call("GET", "/admin/orders/driver?phone=$TAXI_PHONE", null)!!.asJsonObject
        fun online() = driver().get("online")?.asBoolean == true
        // with no order to resume, the screen sets the driver free (online) by itself
        awaitMain { online() }
        // the device reports where it is; the service sends it on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Both time and elapsedRealtimeNanos are set to now, so the simulated GPS fix carries
        // current timestamps on both clocks.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 44.4300; longitude = 26.1000; accuracy = 5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        // The server holds a location field only once the service has sent one, and this is
        // awaited before the order is posted.
        awaitMain { driver().has("location") }
        // The pickup at 44.4340, 26.0975 lies about half a kilometre from the reported 44.4300,
        // 26.1000. The map screen's orders list is then expected to gain at least one row.
        server.call("POST", "/admin/orders", JsonParser.parseString(
            """{"pickup":{"address":"Calea Victoriei 25","lat":44.4340,"long":26.0975},
               "destination":{"address":"Piata Romana","lat":44.4465,"long":26.0970},"paymentMethod":"Cash"}"""))
        val orders = main.findViewById<RecyclerView>(R.id.ordersList)
        awaitMain { (orders.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun logoutFromTheAccountEndsAtRegistrationWithoutTheOtherDeviceNotice() {
        val (main, nav) = reachMap()
        nav.navigate(R.id.nav_account)
        shadowOf(Looper.getMainLooper()).idle()
        // Logout is a toolbar menu action, so it is clicked through the activity shadow rather
        // than through a view.
        shadowOf(main).clickMenuItem(R.id.action_logout)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = main.supportFragmentManager.findFragmentByTag("OkCancelDialogFragment")!!
        Thread.sleep(600)
        confirm.requireView().findViewById<View>(R.id.okBtn).performClick()
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val registration = follow(main) as RegistrationActivity
        // No info dialog on arrival shows that a logout the driver chose brings no other-device
        // notice.
        assertNull(registration.supportFragmentManager.findFragmentByTag("InfoDialogFragment"))
        // The server's request log must hold a driverLogout, so the app told the server before
        // leaving.
        assertTrue(server.state().getAsJsonArray("requests").any { it.asJsonObject.get("method").asString == "driverLogout" })
    }

    @Test
    fun theAccountsDocumentsScreenUploadsAnExpiredDocumentAgain() {
        val (main, nav) = reachMap()
        // Position 3 is Account, as the ordered list in everyMenuItemOpensItsScreen shows
        // (referrals, campaigns, partners, account).
        openMenu(main, nav).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_account, nav.currentDestination!!.id)
        main.findViewById<View>(R.id.btnDocuments).performClick()
        // row() first waits until more than three documents are listed. It then measures and lays
        // the list out at 1080×4000 by hand, because findViewHolderForAdapterPosition returns
        // holders only for rows that have been laid out.
        fun row(): View {
            awaitMain { (main.findViewById<RecyclerView>(R.id.documents_list)?.adapter?.itemCount ?: 0) > 3 }
            val list = main.findViewById<RecyclerView>(R.id.documents_list)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return list.findViewHolderForAdapterPosition(3)!!.itemView
        }
        fun status() = row().findViewById<android.widget.TextView>(R.id.statusTv).text.toString()
        // the seed's fourth taxi document (TaxiLicense) has expired
        assertEquals(main.getString(R.string.document_status_expired), status())
        row().findViewById<View>(R.id.uploadTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picked file holds 300 bytes (0 to 255, then 0 to 43 as the values wrap). The
        // server's first upload must report exactly that size and the TaxiLicense kind.
        pickPhoto(main, java.io.File(app.cacheDir, "licence.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) })
        // row() lays the list out again on each check, so the awaited status is read from the
        // rebound row.
        awaitMain { status() == main.getString(R.string.document_status_pending) }
        val upload = server.call("GET", "/admin/menu", null).asJsonObject.getAsJsonArray("uploads")[0].asJsonObject
        assertEquals("TaxiLicense", upload.get("kind").asString)
        assertEquals(300, upload.get("bytes").asInt)
    }

    @Test
    fun aTappedNotificationIsShownWhereTheStartLands() {
        // With a stored login the start lands on FlavorPickActivity, and the notification dialog
        // is looked for among its nav host's child fragments.
        loginWithCredentials()
        // the intent of a tapped push notification (MessagingNotificationHelper)
        val tapped = Intent().putExtra("notification_message_v1", Notification("info", "Hello", "A message"))
        val pick = startApp(tapped) as FlavorPickActivity
        val host = pick.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = host.childFragmentManager.findFragmentByTag("NotificationDialogFragment") as DialogFragment
        assertEquals("A message", shown.requireView().findViewById<android.widget.TextView>(R.id.msgTv).text.toString())
    }

    /** A fresh install from the start: [phone] typed on the phone step, both agreements ticked. */
    private fun startOnThePhoneStep(phone: String): RegistrationActivity {
        // Without a prior login the start lands on RegistrationActivity, as
        // freshInstallGoesToRegistration checks. The cast fails otherwise.
        val registration = startApp() as RegistrationActivity
        registration.findViewById<EditText>(R.id.phoneEditText).setText(phone)
        registration.findViewById<View>(R.id.acceptTermsCondsCb).performClick()
        registration.findViewById<View>(R.id.acceptPrivacyPolicyCb).performClick()
        // Idling the main looper lets the text and both checkbox clicks settle before a caller
        // presses Continue.
        shadowOf(Looper.getMainLooper()).idle()
        return registration
    }

    /** The phone step's Continue, until the registration shows the destination the number leads to. */
    private fun continueFromThePhoneStep(phone: String, destination: Int): RegistrationActivity {
        val registration = startOnThePhoneStep(phone)
        registration.findViewById<View>(R.id.continueButton).performClick()
        val nav = (registration.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The destination shows how the server judged the number. A new one leads to
        // enterSMSCodeFragment and a seeded driver's leads to loginFragment.
        awaitMain { nav.currentDestination!!.id == destination }
        return registration
    }

    @Test
    fun freshInstallGoesToRegistration() {
        assertEquals(RegistrationActivity::class.java, startApp().javaClass)
    }

    @Test
    fun newDriverAsksForAnSmsCodeFromTheStart() {
        continueFromThePhoneStep("711222555", R.id.enterSMSCodeFragment)
        // The typed 711222555 reaches the server with the +40 prefix, so its SMS code is looked up
        // under +40711222555.
        assertNotNull(server.lastSmsCode("+40711222555"))
    }

    @Test
    fun unreachableServerIsToldOnThePhoneStep() {
        // ServerSocket(0) takes a free port and closes it at once, so the saved tcpPort has
        // nothing listening. initVelroMexLibrary applies the changed config.
        app.writeServerConfig(app.readServerConfig().copy(tcpPort = ServerSocket(0).use { it.localPort }))
        app.initVelroMexLibrary()
        val registration = startOnThePhoneStep("711222555")
        // No toast is shown before Continue, so the one awaited after it comes from the failed
        // request.
        assertNull(ShadowToast.getTextOfLatestToast())
        registration.findViewById<View>(R.id.continueButton).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inviteFriendsSharesTheCampaignsMessageWithAShortInviteLink() {
        val (main, nav) = reachMap()
        // the menu's first item: Referrals
        openMenu(main, nav).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMain { main.findViewById<View?>(R.id.sendReferralBtn)?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.sendReferralBtn).performClick()
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        // The started activity's EXTRA_INTENT holds the share intent. Its text joins the message
        // and the link with " \n ", which the split relies on.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val (message, link) = shared.getStringExtra(Intent.EXTRA_TEXT)!!.split(" \n ")
        assertEquals("Drive with me! Sign up with my code:", message)
        // The link must be the invite host followed by exactly 17 letters or digits. The link
        // itself is the failure message.
        assertTrue(link, link.matches(Regex("https://invite-links\\.example/[A-Za-z0-9]{17}")))
    }

    @Test
    fun seededDriverLogsInOnTheLoginScreen() {
        // the number as a driver types it, Romania picked
        val registration = continueFromThePhoneStep("0700000001", R.id.loginFragment)
        // TAXI_PASSWORD is the seeded driver's password, so Continue leaves registration for the
        // flavor picker.
        registration.findViewById<EditText>(R.id.inputPassword).setText(TAXI_PASSWORD)
        registration.findViewById<View>(R.id.continueButton).performClick()
        awaitMain { shadowOf(registration).peekNextStartedActivity() != null }
        assertEquals(FlavorPickActivity::class.java, follow(registration).javaClass)
    }

    @Test
    fun pendingDriverIsToldThenGoesToRegistration() {
        loginWithCredentials()
        // The driver is seeded again with status pending after the credentials were stored, so the
        // check at start finds it pending.
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("status", "pending") })
        val startup = startApp()
        assertEquals(StartupActivity::class.java, startup.javaClass)
        confirmDialog(startup, R.string.account_pending)
        assertEquals(RegistrationActivity::class.java, follow(startup).javaClass)
    }

    @Test
    fun oldVersionIsToldToUpdate() {
        loginWithCredentials()
        // A minVersionCode of 100000 is above the app's version code, so the start reports the
        // version as too old.
        server.app(JsonObject().apply { addProperty("minVersionCode", 100_000) })
        val startup = startApp()
        confirmDialog(startup, R.string.wrong_version)
        // After OK, the app starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(startup).nextStartedActivity.action)
    }

    @Test
    fun dueUpdateOpensTheStorePage() {
        // With no login, a latestVersionCode above the app's version sends exactly one intent out
        // of the app, the market link for this package, while StartupActivity stays on top.
        server.app(JsonObject().apply { addProperty("latestVersionCode", 100_000) })
        assertEquals(StartupActivity::class.java, startApp().javaClass)
        assertEquals("market://details?id=eu.velromex.driver", outside.single().data.toString())
    }

    @Test
    fun aDriverNotYetRatedIsWelcomedOnce() {
        // Removing rating makes the driver unrated, and WelcomeFragment then appears on the first
        // map with the server's welcome page for English.
        server.seedDriver(server.driver(TAXI_PHONE).apply { remove("rating") })
        val (main, _) = reachMap()
        val welcome = main.supportFragmentManager.findFragmentByTag("WelcomeFragment")!!
        assertEquals(server.url("/welcome?lang=en"), shadowOf(welcome.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // After a stop and a restart the app lands on the flavor picker. Choosing startClassic
        // opens MainActivity again, and the welcome must not return.
        stopApp()
        val pick = startApp()
        pick.findViewById<View>(R.id.startClassic).performClick()
        val again = follow(pick) as MainActivity
        awaitMain { again.findViewById<View?>(R.id.toolbar) != null }
        assertNull(again.supportFragmentManager.findFragmentByTag("WelcomeFragment"))
    }

    @Test
    fun newTermsOpenTheConsentsScreenForResult() {
        loginWithCredentials()
        // termsVersion 2 gives MISSING_CONSENT with ConsentType.TC, as StartupLoginTest checks.
        // Here that leads to a dialog and then ConsentsActivity started for a result.
        server.app(JsonObject().apply { addProperty("termsVersion", 2) })
        val startup = startApp()
        confirmDialog(startup, R.string.terms_new_version)
        val consents = shadowOf(startup).nextStartedActivityForResult
        assertEquals(ConsentsActivity::class.java.name, consents.intent.component!!.className)
    }

    @Test
    fun withoutBackgroundLocationTheDriverIsAskedFirst() {
        // Only background location is denied, after setUp granted it. No activity starts until the
        // driver confirms the explanation dialog.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val startup = startApp()
        assertNull(shadowOf(startup).peekNextStartedActivity())
        confirmDialog(startup, R.string.allow_permission_background_location_message_v2)
        assertEquals(RegistrationActivity::class.java, follow(startup).javaClass)
    }

    @Test
    fun invitationLinkStoresTheReferralCode() {
        // the link as Google Play services hands it to the app that opens it
        val link = DynamicLinkData(null, "https://velromex.example/join?driverinvitedby=ABC123", 0, 0L, Bundle(), Uri.EMPTY)
        val intent = Intent()
        // The link data goes into the intent as a safe-parcelable extra under the Dynamic Links
        // key. The driverinvitedby value ABC123 must end up in shared preferences under
        // referralCode.
        SafeParcelableSerializer.serializeToIntentExtra(link, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        startApp(intent)
        assertEquals("ABC123", SharedPrefsKey.storage.getString("referralCode"))
    }
}
