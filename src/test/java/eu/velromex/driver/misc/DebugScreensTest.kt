package eu.velromex.driver.misc

import android.location.Address
import android.os.SystemClock
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.driver.testing.StartupTestSupport.openMenu
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.runForegroundService
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import java.time.Duration
import org.junit.After
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import eu.velromex.driver.R
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.shadow.api.Shadow
import eu.velromex.driver.main.debug.DebugFragment
import eu.velromex.driver.main.debug.DeveloperFragment
import eu.velromex.driver.main.debug.PickMapAddressFragment
import eu.velromex.driver.main.debug.PickMapAddressViewModel
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The debug mail (push token and e-mail) and the developer screen's fake location, reached from the
 * app's start through the menu as a debug build offers them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [NamingGeocoder::class, FixedTokenMessaging::class, DebugBuild::class],
    instrumentedPackages = ["eu.velromex.driver.util.BuildConfigHelper"]
)
class DebugScreensTest {

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        grantStartPermissions()
    }

    @After
    fun tearDown() = stopApp()

    private fun mails() = server.call("GET", "/admin/push", null).asJsonObject.getAsJsonArray("mails")

    private fun driver() = server.call("GET", "/admin/orders/driver?phone=$TAXI_PHONE", null)!!.asJsonObject

    /** Opens the menu item [fromEnd] places before the menu's end (the debug items close it). */
    private fun openFromMenu(main: MainActivity, nav: NavController, fromEnd: Int): Fragment {
        val buttons = openMenu(main, nav)
        buttons.findViewHolderForAdapterPosition(buttons.adapter!!.itemCount - fromEnd)!!.itemView.performClick()
        // the next frame: the bindings take their values
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    /** The debug screen from the menu, its send button pressed: the message of the dialog it shows then. */
    private fun sendFromDebugScreen(): String {
        val (main, nav) = reachMap()
        val debug = openFromMenu(main, nav, 2) as DebugFragment
        assertEquals(R.id.nav_debug, nav.currentDestination!!.id)
        assertEquals(FixedTokenMessaging.TOKEN, debug.requireView().findViewById<TextView>(R.id.fcmTv).text.toString())
        debug.requireView().findViewById<View>(R.id.sendFeedbackBtn).performClick()
        awaitMain { debug.parentFragmentManager.findFragmentByTag("InfoDialogFragment") != null }
        return debug.parentFragmentManager.findFragmentByTag("InfoDialogFragment")!!
            .requireView().findViewById<TextView>(R.id.msgTv).text.toString()
    }

    @Test
    fun debugMailReachesTheServerWithTokenAndEmail() {
        assertEquals(app.getString(R.string.thank_you_for_feedback), sendFromDebugScreen())
        val mail = mails()[0].asJsonObject
        assertEquals(FixedTokenMessaging.TOKEN, mail.get("body").asString)
        assertEquals(server.driver(TAXI_PHONE).get("email").asString, mail.get("email").asString)
        assertEquals(TAXI_PHONE, mail.get("phone").asString)
    }

    @Test
    fun refusedMailGivesTheErrorState() {
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("email", "") })
        assertEquals("Email could not be sent", sendFromDebugScreen())
        assertEquals(0, mails().size())
    }

    /** The device reports where it is; the location service sends the app's position on. */
    private fun deviceAt(latitude: Double, longitude: Double) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

    private fun sentLatitude() = driver().getAsJsonObject("location")?.get("latitude")?.asDouble

    @Test
    fun pointPickedOnTheDeveloperScreenIsThePositionTheAppSends() {
        val (main, nav) = reachMap()
        // two seconds after the map shows, the screen starts the location service; the host runs it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        runForegroundService(shadowOf(app).nextStartedService)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        deviceAt(44.43, 26.10)
        awaitMain { sentLatitude() == 44.43 }

        val developer = openFromMenu(main, nav, 1) as DeveloperFragment
        assertEquals(R.id.nav_developer, nav.currentDestination!!.id)
        developer.requireView().findViewById<View>(R.id.mock_location_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = developer.parentFragmentManager.findFragmentByTag("PickMapAddress") as PickMapAddressFragment
        val pickerModel = ViewModelProvider(picker)[PickMapAddressViewModel::class.java]
        // it opens at the last cached location
        awaitMain { pickerModel.selectedAddress.value?.lat == 44.43 }
        // the picked point: the map centre once panned there, named by the geocoder
        pickerModel.getGeocodeAddress(LatLng(44.94, 26.02))
        awaitMain { pickerModel.selectedAddress.value?.lat == 44.94 }
        picker.requireView().findViewById<View>(R.id.okBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the device reports somewhere else; the app sends the picked point
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        deviceAt(45.0, 25.0)
        awaitMain { sentLatitude() != 44.43 }
        assertEquals(44.94, sentLatitude()!!, 1e-9)
        assertEquals(26.02, driver().getAsJsonObject("location").get("longitude").asDouble, 1e-9)
    }
}

/** The debug build type: BuildConfigHelper.isDebug() is true there (this build is the production one). */
@Implements(BuildConfigHelper::class)
class DebugBuild {
    @Implementation
    fun isDebug(): Boolean = true
}

/** A geocoder that names every point "Strada Test 7, Ploiesti". */
@Implements(Geocoder::class)
class NamingGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(java.util.Locale.ENGLISH).apply {
            this.latitude = latitude; this.longitude = longitude
            thoroughfare = "Strada Test"; subThoroughfare = "7"; locality = "Ploiesti"
        })
}

/** Firebase Messaging without Google Play services: the token it gives is a fixed one. */
@Implements(FirebaseMessaging::class)
class FixedTokenMessaging {
    companion object {
        const val TOKEN = "fcm-debug-token"

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)
}
