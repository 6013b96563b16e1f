/*
 * Runs one set of login checks twice, over TCP and over MQTT, through two concrete subclasses that
 * pass the mqtt flag to the abstract base. Each test gets a fresh server and may store credentials
 * or change the seeded driver or app fields. It then asserts the status that startupLogin returns
 * as the first element of its triple. The other two elements carry the driver and the consent
 * type.
 */
package eu.velromex.driver.startup

import com.google.gson.JsonObject
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startupLogin
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * StartupViewModel.driverLogin against the stand-in server: each status from what the server holds.
 */
abstract class StartupLoginTest(private val mqtt: Boolean) {

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt)
    }

    @Test
    fun freshInstallHasNoLoginDetails() {
        assertEquals(LoginStatus.MISSING_LOGIN_DETAILS, startupLogin().first)
    }

    @Test
    fun storedCredentialsLogInAsTheServersDriver() {
        loginWithCredentials()
        // The third element, the consent type, is unused on success.
        val (status, driver, _) = startupLogin()
        assertEquals(LoginStatus.SUCCESS, status)
        val held = server.driver(TAXI_PHONE)
        assertEquals(held.get("userId").asLong, driver!!.userId)
        assertEquals(held.get("firstName").asString, driver.firstName)
        assertEquals(held.get("serviceType").asString, driver.serviceType!!.name)
        // The server lists each phone's connections with a transport prefix. The MQTT entry starts
        // with mqtt:drv-, so the prefix checked depends on the subclass.
        val transport = if (mqtt) "mqtt:drv-" else "tcp:"
        assertTrue(server.state().getAsJsonObject("connections").getAsJsonArray(TAXI_PHONE).any { it.asString.startsWith(transport) })
    }

    @Test
    fun pendingAccountIsReported() {
        loginWithCredentials()
        // Marking the already stored driver pending makes the next startupLogin report
        // PENDING_APPROVAL rather than SUCCESS.
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("status", "pending") })
        assertEquals(LoginStatus.PENDING_APPROVAL, startupLogin().first)
    }

    @Test
    fun oldVersionIsReported() {
        loginWithCredentials()
        server.app(JsonObject().apply { addProperty("minVersionCode", 100_000) })
        assertEquals(LoginStatus.INVALID_VERSION, startupLogin().first)
    }

    @Test
    fun newTermsAreReportedAsMissingConsent() {
        loginWithCredentials()
        server.app(JsonObject().apply { addProperty("termsVersion", 2) })
        val (status, _, consentType) = startupLogin()
        assertEquals(LoginStatus.MISSING_CONSENT, status)
        assertEquals(ConsentType.TC, consentType)
    }
}

/**
 * Each subclass runs every inherited test. The base is abstract so JUnit runs it only through
 * these two.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class TcpStartupLoginTest : StartupLoginTest(mqtt = false)

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class MqttStartupLoginTest : StartupLoginTest(mqtt = true)
