package eu.velromex.driver.misc

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import eu.velromex.driver.R
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.shadow.api.Shadow
import eu.velromex.driver.main.debug.DebugFragment
import eu.velromex.driver.main.debug.DebugState
import eu.velromex.driver.main.debug.DebugViewModel
import eu.velromex.driver.main.debug.DeveloperFragment
import eu.velromex.driver.main.debug.PickMapAddressFragment
import eu.velromex.driver.main.debug.PickMapAddressViewModel
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The debug mail (push token and e-mail) and the developer screen's fake location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class, NamingGeocoder::class, FixedTokenMessaging::class])
class DebugScreensTest {

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
    }

    private fun mails() = server.call("GET", "/admin/push", null).asJsonObject.getAsJsonArray("mails")

    /** The debug screen, its send button pressed: the dialog it shows then. */
    private fun sendFromDebugScreen(): AppCompatActivity {
        val activity = host(DebugFragment())
        activity.findViewById<View>(R.id.sendFeedbackBtn).performClick()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("InfoDialogFragment") != null }
        return activity
    }

    @Test
    fun debugMailReachesTheServerWithTokenAndEmail() {
        loginWithCredentials()
        val activity = sendFromDebugScreen()
        assertEquals(FixedTokenMessaging.TOKEN, activity.findViewById<TextView>(R.id.fcmTv).text.toString())
        val mail = mails()[0].asJsonObject
        assertEquals(FixedTokenMessaging.TOKEN, mail.get("body").asString)
        assertEquals(server.driver(TAXI_PHONE).get("email").asString, mail.get("email").asString)
        assertEquals(TAXI_PHONE, mail.get("phone").asString)
    }

    @Test
    fun refusedMailGivesTheErrorState() {
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("email", "") })
        loginWithCredentials()
        val viewModel = DebugViewModel()
        val states = viewModel.feedbackSubject.test()
        viewModel.onSendFeedbackClick()
        awaitMain { states.valueCount() > 0 }
        assertEquals(DebugState.ERROR, states.values().first())
        sendFromDebugScreen()
        assertEquals(0, mails().size())
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the next frame: the bindings take their values
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity
    }

    @Test
    fun pointPickedOnTheDeveloperScreenIsThePositionTheAppSends() {
        loginWithCredentials()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val start = Location("test").apply { latitude = 44.43; longitude = 26.10 }
        VelroMexLibrary.driverOrderInteractor.setFakeLocation(start)
        val activity = host(DeveloperFragment())
        activity.findViewById<View>(R.id.mock_location_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("PickMapAddress") as PickMapAddressFragment
        val pickerModel = ViewModelProvider(picker)[PickMapAddressViewModel::class.java]
        // it opens at the last cached location
        awaitMain { pickerModel.selectedAddress.value?.lat == 44.43 }
        // the picked point: the map centre once panned there, named by the geocoder
        pickerModel.getGeocodeAddress(LatLng(44.94, 26.02))
        awaitMain { pickerModel.selectedAddress.value?.lat == 44.94 }
        picker.requireView().findViewById<View>(R.id.okBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(44.94, VelroMexLibrary.driverOrderInteractor.getLastCachedLocation()!!.latitude, 1e-9)

        // the device reports somewhere else; the app sends the picked point
        val sent = VelroMexLibrary.driverOrderInteractor.sendLocationUpdates().test()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.0; longitude = 25.0; time = System.currentTimeMillis()
        })
        awaitMain {
            server.state().getAsJsonArray("requests").any { it.asJsonObject.get("method").asString == "sendLocationUpdates" }
        }
        sent.dispose()
        val location = server.state().getAsJsonArray("requests")
            .last { it.asJsonObject.get("method").asString == "sendLocationUpdates" }
            .asJsonObject.getAsJsonObject("params").getAsJsonObject("location")
        assertEquals(44.94, location.get("latitude").asDouble, 1e-9)
        assertEquals(26.02, location.get("longitude").asDouble, 1e-9)
    }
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
