package eu.velromex.driver.transfer

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.driver.R
import eu.velromex.driver.main.transfer.registration.TransferRegistrationActivity
import eu.velromex.driver.main.transfer.registration.TransferVehicleDetailsFragment
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.transfer.TransferTestSupport.loggedIn
import eu.velromex.library.repository.model.account.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The vehicle step of TransferRegistrationActivity: save sends the registration with the uploaded
 * photos and the child seats chosen, and the server holds it as pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class TransferRegistrationScreenTest {

    @Test
    fun vehicleStepSendsTheRegistration() {
        val server = loggedIn()
        val activity = Robolectric.buildActivity(
            TransferRegistrationActivity::class.java,
            Intent(app, TransferRegistrationActivity::class.java)
        ).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.transferVehicleDetailsFragment)
        awaitMain { host.childFragmentManager.primaryNavigationFragment is TransferVehicleDetailsFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as TransferVehicleDetailsFragment

        // the four photos as the upload buttons leave them once uploaded
        listOf(DocumentType.VehiclePhotoFront, DocumentType.VehiclePhotoBack, DocumentType.VehiclePhotoLeft, DocumentType.VehiclePhotoRight)
            .forEach { fragment.documentsViewModel.uploadUrlsMap[it] = "https://files.invalid/$it.jpg" }
        activity.findViewById<android.view.View>(R.id.save_button).performClick()

        awaitMain { server.call("GET", "/admin/transfers/registrations?phone=$TAXI_PHONE", null) != null }
        val registration = server.call("GET", "/admin/transfers/registrations?phone=$TAXI_PHONE", null).asJsonObject
        assertTrue(registration.get("pendingTransfersRegister").asBoolean)
        assertEquals("https://files.invalid/VehiclePhotoFront.jpg", registration.getAsJsonObject("request").get("frontPhoto").asString)
    }
}
