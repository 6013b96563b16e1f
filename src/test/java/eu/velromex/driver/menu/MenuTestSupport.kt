package eu.velromex.driver.menu

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import eu.velromex.driver.R
import com.google.gson.JsonParser
import eu.velromex.driver.testing.StartupTestSupport
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PASSWORD
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertFalse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket

/** Helpers of the menu screens' tests: the app logged in at the stand-in, and orders that earlier runs made. */
object MenuTestSupport {

    /** The app pointed at a fresh stand-in (TCP) and logged in as the taxi driver. */
    fun loggedIn(): StubServerProcess {
        val server = StubServerProcess.fresh()
        StartupTestSupport.pointAppAt(server, false)
        StartupTestSupport.loginWithCredentials()
        return server
    }

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /** Runs the main looper until done() (30 s at most). */
    fun awaitMain(done: () -> Boolean) = StartupTestSupport.awaitMain(done)

    /** The adapter shown in a laid-out list (as a screen shows it); gives row [position]. */
    fun row(adapter: RecyclerView.Adapter<*>, position: Int): View {
        // rows are inflated in the app's theme, as in its activities
        val list = RecyclerView(ContextThemeWrapper(StartupTestSupport.app, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(position)
    }

    /**
     * The taxi driver's earlier run, as another device of the same driver speaks to the stand-in
     * (protocol frames over TCP): online, an order near, accepted, driven and paid (or canceled by
     * its client). Gives the order's id.
     */
    class EarlierRun(private val server: StubServerProcess) : AutoCloseable {
        private val socket = Socket(server.host(), server.tcpPort)
        private val out = PrintWriter(socket.getOutputStream(), true)
        private val input = BufferedReader(InputStreamReader(socket.getInputStream()))
        private var id = 0L
        private var session: String? = null

        init {
            call("driverLogin", json("""{"phone":"$TAXI_PHONE","password":"$TAXI_PASSWORD"}"""))
        }

        fun call(method: String, params: JsonObject): JsonObject {
            val frame = JsonObject().apply {
                addProperty("id", ++id)
                addProperty("method", method)
                session?.let { addProperty("session", it) }
                add("params", params)
            }
            out.println(frame.toString())
            while (true) {
                val answer = json(input.readLine())
                if (!answer.has("id") || answer.get("id").asLong != id) continue
                assertFalse("$method: $answer", answer.has("error"))
                if (answer.has("session")) session = answer.get("session").asString
                return answer
            }
        }

        private fun acceptedOrder(paymentMethod: String, client: JsonObject?): Long {
            call("sendDriverHireState", json("""{"driverHireState":"Free","ignoreRefuseCount":false}"""))
            call("sendLocationUpdates", json("""{"location":{"latitude":44.4340,"longitude":26.0975,"time":0}}"""))
            val order = server.call("POST", "/admin/orders", json(
                """{"pickup":{"address":"Calea Victoriei 25","lat":44.4345,"long":26.0980},
                   "destination":{"address":"Piata Romana","lat":44.4465,"long":26.0970},
                   "paymentMethod":"$paymentMethod"}""").apply { client?.let { add("client", it) } }).asJsonObject
            val requestId = order.get("requestId").asLong
            call("acceptOrder", json("""{"requestId":$requestId,"tripEstimate":300}"""))
            return requestId
        }

        fun finishedOrder(fare: Double, paymentMethod: String = "Cash", client: JsonObject? = null): Long {
            val requestId = acceptedOrder(paymentMethod, client)
            call("sendOrderMilestone", json("""{"requestId":$requestId,"milestone":"Pickup"}"""))
            call("sendDriverHireState", json("""{"driverHireState":"OnTrip","ignoreRefuseCount":false}"""))
            call("sendOrderMilestone", json("""{"requestId":$requestId,"milestone":"Destination"}"""))
            call("updateTripFare", json("""{"amount":$fare}"""))
            return requestId
        }

        fun orderCanceledByClient(paymentMethod: String = "Card"): Long {
            val requestId = acceptedOrder(paymentMethod, null)
            server.call("POST", "/admin/orders/$requestId/cancel", JsonObject())
            return requestId
        }

        override fun close() = socket.close()
    }
}
