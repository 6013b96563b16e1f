package eu.velromex.driver.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.testing.StartupTestSupport
import eu.velromex.stubserver.StubServerProcess
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (scripts/start.sh, not part of the test run): the stand-in server, then the app
 * under Robolectric from its launcher activity, following each activity it starts. Prints the screen
 * reached and saves it as a PNG. -Dstart.phone/-Dstart.password log a driver in first; -Dstart.mqtt=true
 * uses MQTT.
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
            StartupTestSupport.loginWithCredentials(phone, System.getProperty("start.password") ?: "")
        }
        val app = ApplicationProvider.getApplicationContext<DriverApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(launcher)
        for (step in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val next: Intent = shadowOf(activity).peekNextStartedActivity() ?: continue
            shadowOf(activity).nextStartedActivity
            activity = launch(next)
        }
        val screen = activity.window.decorView
        println("SCREEN ${activity.javaClass.name}")
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File(System.getProperty("buildDir"), "start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG ${png.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
