package eu.velromex.driver.start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.testing.StartupTestSupport
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.PendingApprovalException
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.stubserver.StubServerProcess
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (scripts/start.sh, not part of the test run): the stand-in server, then the app
 * under Robolectric from its launcher activity, following each activity it starts. Prints the screen
 * reached (and the message of an info dialog over it) and saves it as a PNG. -Dstart.phone/-Dstart.password log a driver in first (a pending driver: as
 * its registration on this device left it); -Dstart.mqtt=true uses MQTT.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val server = StubServerProcess.get()
        println("STANDIN SERVER tcp=${server.tcpPort} mqtt=${server.mqttPort} http=${server.httpPort}")
        StartupTestSupport.pointAppAt(server, mqtt = System.getProperty("start.mqtt") == "true")
        System.getProperty("start.phone")?.let { phone ->
            val password = System.getProperty("start.password") ?: ""
            try {
                StartupTestSupport.loginWithCredentials(phone, password)
            } catch (pending: PendingApprovalException) {
                // a driver waiting for approval has registered on this device: the credentials are the registration's
                val held = server.driver(phone)
                val account = VelroMexLibrary.driverAccountInteractor
                account.requestDriverSms(phone, false).blockingGet()
                account.driverRegister(DriverRegisterRequest(
                    server.lastSmsCode(phone), phone, password, held.get("firstName")?.asString,
                    held.get("lastName")?.asString, held.get("email")?.asString,
                    serviceType = DriverServiceType.valueOf(held.get("serviceType").asString)
                )).blockingGet()
            }
        }
        val app = ApplicationProvider.getApplicationContext<DriverApplication>()
        // a driver who has given the app its location permissions
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        var activity = StartupTestSupport.startApp(quietSteps = 50)
        // -Dstart.tap=id,id…: the views the driver taps next, by id name (startClassic: the main screen)
        System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.forEach { name ->
            activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)).performClick()
            activity = StartupTestSupport.follow(activity, quietSteps = 50)
        }
        val screen = activity.window.decorView
        println("SCREEN ${activity.javaClass.name}")
        // an info dialog over it (pending account, old version, new terms)
        (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag("InfoDialogFragment")?.view
            ?.findViewById<TextView>(R.id.msgTv)?.let { println("DIALOG ${it.text}") }
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File(System.getProperty("buildDir"), "start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG ${png.absolutePath}")
    }
}
