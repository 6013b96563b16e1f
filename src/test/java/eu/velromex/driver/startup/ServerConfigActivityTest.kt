/*
 * Checks ServerConfigActivity's save path end to end. Settings typed into its fields are refused
 * while the TCP port is empty, and are written on a valid save. They are then read back through
 * readServerConfig and used once the library is set up again. A driver first logs in over MQTT, so
 * the test also shows that saving new settings leaves that login behind.
 */
package eu.velromex.driver.startup

import android.app.Activity
import android.view.ViewGroup
import eu.velromex.driver.databinding.ActivityServerConfigBinding
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startupLogin
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class ServerConfigActivityTest {

    @Test
    fun savedSettingsAreReadBackAndUsedByTheLibrary() {
        val server = StubServerProcess.fresh()
        // a driver logged in through MQTT: the new settings drop the account kept for them
        pointAppAt(server, mqtt = true)
        loginWithCredentials()
        val activity = Robolectric.buildActivity(ServerConfigActivity::class.java).setup().get()
        // ViewBinding.bind attaches to the views the activity already inflated, so edits through
        // the binding reach the live screen.
        val binding = ActivityServerConfigBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.serverAddressTextview.setText(server.host())
        binding.tcpMqttSwitch.isChecked = false
        binding.tcpPortTextview.setText(server.tcpPort.toString())
        binding.mqttPortTextview.setText(server.mqttPort.toString())
        binding.paymentUrlTextview.setText(server.url("/pay"))
        binding.fileLoggingSwitch.isChecked = false
        // a cleared port is refused and the screen stays
        binding.tcpPortTextview.setText("")
        binding.saveServerToPreferences.performClick()
        assertFalse(activity.isFinishing)
        binding.tcpPortTextview.setText(server.tcpPort.toString())
        // The second save, with every field filled, finishes the activity with RESULT_OK.
        binding.saveServerToPreferences.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = app.readServerConfig()
        assertEquals(server.host(), saved.serverAddress)
        // mqttMode follows the switch turned off above, so the library set up next connects over
        // TCP.
        assertFalse(saved.mqttMode)
        assertEquals(server.tcpPort, saved.tcpPort)
        assertEquals(server.url("/pay"), saved.paymentUrl)

        // StartupActivity sets the library up again on RESULT_OK (a restart does the same).
        app.initVelroMexLibrary()
        // MISSING_LOGIN_DETAILS right after set-up shows that the saved settings dropped the MQTT
        // login. Storing credentials again then succeeds over TCP, and the server records a
        // driverLogin.
        assertEquals(LoginStatus.MISSING_LOGIN_DETAILS, startupLogin().first)
        loginWithCredentials()
        assertEquals(LoginStatus.SUCCESS, startupLogin().first)
        assertTrue(server.state().toString().contains("driverLogin"))
    }
}
