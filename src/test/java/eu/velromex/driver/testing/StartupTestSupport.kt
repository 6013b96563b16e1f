package eu.velromex.driver.testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.startup.LoginStatus
import eu.velromex.driver.startup.StartupViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * Crashlytics has no Firebase app under Robolectric (no google-services config): getInstance gives
 * an instance whose setUserId does nothing.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = ReflectionHelpers.callConstructor(
            FirebaseCrashlytics::class.java,
            ReflectionHelpers.ClassParameter(CrashlyticsCore::class.java, null)
        )
    }

    @Implementation
    fun setUserId(identifier: String) {
    }
}

object StartupTestSupport {

    const val TAXI_PHONE = "0700000001"
    const val TAXI_PASSWORD = "taxi1234"

    val app: DriverApplication
        get() = ApplicationProvider.getApplicationContext()

    /**
     * Saves server settings pointing at the stand-in (TCP or MQTT) through the app's own
     * writeServerConfig, then sets the library up from them as the app does after the settings
     * screen.
     */
    fun pointAppAt(server: StubServerProcess, mqtt: Boolean) {
        app.writeServerConfig(
            app.readServerConfig().copy(
                serverAddress = server.host(),
                mqttMode = mqtt,
                tcpPort = server.tcpPort,
                mqttPort = server.mqttPort,
                useFileLogging = false,
                searchApiUrl = server.url("/search"),
                mapsApiUrl = server.url("/maps"),
                paymentUrl = server.url("/pay")
            )
        )
        app.initVelroMexLibrary()
    }

    /**
     * A login with credentials, as the registration's login screen makes it; the library keeps them.
     */
    fun loginWithCredentials(phone: String = TAXI_PHONE, password: String = TAXI_PASSWORD): DriverModel =
        VelroMexLibrary.driverAccountInteractor.driverLogin(LoginModel(phone, password)).blockingGet()

    /**
     * StartupViewModel.driverLogin(consentsAccepted) and the result it reports.
     */
    fun startupLogin(consentsAccepted: Boolean? = null): Triple<LoginStatus, DriverModel?, Any?> {
        val viewModel = StartupViewModel()
        val results = viewModel.loginResultSubject.test()
        viewModel.driverLogin(consentsAccepted)
        awaitMain { results.valueCount() > 0 }
        return results.values().first()
    }

    /**
     * Runs the main looper until done() or 30 s.
     */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
