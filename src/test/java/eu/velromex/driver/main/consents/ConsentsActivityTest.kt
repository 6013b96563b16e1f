/*
 * Logs in against a fresh StubServerProcess whose app settings raise both the terms version and
 * the privacy version to 2. It checks that the startup login reports MISSING_CONSENT with type
 * TC_AND_PP. It then opens ConsentsActivity with that type and accepts. It verifies that the
 * activity finishes with RESULT_OK, that the server stores version 2 for both, and that a retried
 * login with consentsAccepted succeeds. The order is fixed: settings before the first login,
 * acceptance before the retry.
 */
package eu.velromex.driver.main.consents

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import eu.velromex.driver.R
import eu.velromex.driver.startup.LoginStatus
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startupLogin
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class ConsentsActivityTest {

    @Test
    fun acceptanceIsSentAndTheRetriedLoginSucceeds() {
        val server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        loginWithCredentials()
        // Both versions go to 2 before the login, so the login below is expected to report the
        // missing consent, and version 2 is later read back as accepted.
        server.app(JsonObject().apply {
            addProperty("termsVersion", 2)
            addProperty("privacyVersion", 2)
        })
        val (status, _, consentType) = startupLogin()
        assertEquals(LoginStatus.MISSING_CONSENT, status)
        assertEquals(ConsentType.TC_AND_PP, consentType)

        // As StartupActivity starts it.
        val intent = Intent(app, ConsentsActivity::class.java).putExtra("extra.consents.consent_type", consentType as ConsentType)
        val activity = Robolectric.buildActivity(ConsentsActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.consents_type_tc_and_pp), activity.findViewById<TextView>(R.id.consents_title).text.toString())
        // The click starts the acceptance, and its result arrives later on the main thread, so the
        // next line polls until the activity is finishing.
        activity.findViewById<Button>(R.id.consents_accept).performClick()
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the server's stored driver record for the test phone, where the accepted versions
        // are written.
        val held = server.driver(TAXI_PHONE)
        assertEquals(2, held.get("termsAccepted").asInt)
        assertEquals(2, held.get("privacyAccepted").asInt)

        // StartupActivity's retry on RESULT_OK.
        assertEquals(LoginStatus.SUCCESS, startupLogin(consentsAccepted = true).first)
    }
}
