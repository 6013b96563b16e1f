/*
 * Drives the transfer registration end to end through the real screens under Robolectric. It
 * starts from a fresh stub server with the taxi driver logged in and a company saved through the
 * library, then reaches the map, opens the transfers screen from the menu and accepts its
 * registration offer. The registration activity is launched by hand from the intent the main
 * activity started for a result, and four vehicle photos are picked and cropped before the save.
 * The server's admin endpoints are then read back to check the stored registration and the front
 * photo. Each wait goes through awaitFrames, so a condition that never comes true fails the test
 * after 30 s.
 */
package eu.velromex.driver.transfer

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.driver.R
import eu.velromex.driver.main.transfer.registration.TransferRegistrationActivity
import eu.velromex.driver.main.transfer.registration.TransferVehicleDetailsFragment
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitFrames
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.launch
import eu.velromex.driver.testing.StartupTestSupport.nextTap
import eu.velromex.driver.testing.StartupTestSupport.openScreen
import eu.velromex.driver.testing.StartupTestSupport.pickPhoto
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.driver.transfer.TransferTestSupport.loggedIn
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.payment.CompanyAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Base64

/**
 * TransferRegistrationActivity: opened from the transfers screen with the company of Settlements;
 * the vehicle photos uploaded, the vehicle step's save sends the registration with them, and the
 * server holds it as pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class TransferRegistrationScreenTest {

    /**
     * Runs after each test, pass or fail: the activities started through launch are paused,
     * stopped and destroyed, newest first, and the outside-intent list is emptied.
     */
    @After
    fun tearDown() = stopApp()

    @Test
    fun fromTheTransfersScreenTheSettlementsCompanyAndTheVehiclePhotosMakeARegistration() {
        // loggedIn has to come first: companyUpdate goes through the library that loggedIn has
        // just pointed at this server and logged in.
        val server = loggedIn()
        // the company the driver saved earlier in Settlements
        VelroMexLibrary.driverAccountInteractor.companyUpdate("Flota Test SRL", "12345678", "J40/1234/2015", TAXI_PHONE,
            "ana.popa@example.com", null, null, true, CompanyAddress("Strada Aviatorilor", "Bucuresti", 12, "Bucuresti", "Romania"))
            .blockingAwait()
        grantStartPermissions()
        val (main, nav) = reachMap()
        val transfers = openScreen(main, nav, R.id.nav_transfers)
        // not registered for transfers: the screen offers the registration
        var offer: DialogFragment? = null
        awaitFrames { offer = transfers.childFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment?; offer?.view != null }
        // The menu tap that opened the transfers screen happened just before, so the 500 ms
        // double-tap guard is waited out or the OK tap could be dropped.
        nextTap()
        offer!!.requireView().findViewById<View>(R.id.okBtn).performClick()
        var started: Intent? = null
        awaitFrames {
            // The registration is started for a result from the main activity and is not run by
            // Robolectric, so its intent is caught here; intents for other classes are taken off
            // the list and skipped.
            started = shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == TransferRegistrationActivity::class.java.name }
            started != null
        }
        // launch adds the activity to StartupTestSupport's running list, so tearDown destroys it
        // too.
        val activity = launch(started!!) as TransferRegistrationActivity
        assertEquals("Flota Test SRL", activity.findViewById<EditText>(R.id.inputName).text.toString())
        // The first step's save navigates the activity's own host, not the main activity's, so the
        // wait below watches that host.
        activity.findViewById<View>(R.id.btnSave).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitFrames { host.navController.currentDestination!!.id == R.id.transferVehicleDetailsFragment }

        // 100 bytes holding 0 to 99; pickPhoto's cropped file is a byte copy of it, so the final
        // size check expects 100.
        val photo = File(app.cacheDir, "car.jpg").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        // Each button repeats one cycle: the tap guard waited out, the picker dialog shown,
        // gallery and crop results fed in, and the dialog gone before the next tap, since
        // pickPhoto finds the picker by its tag.
        for (button in listOf(R.id.vehiclePhotoFront, R.id.vehiclePhotoBack, R.id.vehiclePhotoLeft, R.id.vehiclePhotoRight)) {
            nextTap()
            activity.findViewById<View>(button).performClick()
            awaitFrames { (activity.supportFragmentManager.findFragmentByTag("CameraDialogFragment") as DialogFragment?)?.dialog != null }
            pickPhoto(activity, photo)
            awaitFrames { activity.supportFragmentManager.findFragmentByTag("CameraDialogFragment") == null }
        }
        val uploads = (host.childFragmentManager.primaryNavigationFragment as TransferVehicleDetailsFragment).documentsViewModel.uploadUrlsMap
        // Four entries, one per photo button, mean every upload has finished and the save can send
        // all of them.
        awaitFrames { uploads.size == 4 }
        activity.findViewById<View>(R.id.save_button).performClick()

        // The admin call gives null until the server holds a registration for this phone, so
        // polling it waits for the save's request.
        awaitFrames { server.call("GET", "/admin/transfers/registrations?phone=$TAXI_PHONE", null) != null }
        val registration = server.call("GET", "/admin/transfers/registrations?phone=$TAXI_PHONE", null).asJsonObject
        assertTrue(registration.get("pendingTransfersRegister").asBoolean)
        // The request's frontPhoto value is used directly as a path for another admin GET, which
        // returns the stored document.
        val front = server.call("GET", registration.getAsJsonObject("request").get("frontPhoto").asString, null).asJsonObject
        assertEquals("VehiclePhotoFront", front.get("documentType").asString)
        // The MIME decoder accepts line breaks inside the Base64 content.
        assertEquals(100, Base64.getMimeDecoder().decode(front.get("content").asString).size)
    }
}
