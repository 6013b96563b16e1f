package eu.velromex.driver.money

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.stubserver.StubServerProcess

/**
 * The stand-in's money calls for the tests of revenues, settlements, subscriptions and fuel cards.
 */
object MoneyTestSupport {

    /** A fresh stand-in, the app pointed at it and the taxi driver logged in. */
    fun loggedIn(): StubServerProcess {
        val server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        loginWithCredentials()
        return server
    }

    /** A finished order of the taxi driver, now. */
    fun finishOrder(server: StubServerProcess, cost: Double, paymentType: String, tips: Double = 0.0, phone: String = TAXI_PHONE) {
        server.call("POST", "/admin/money/orders", JsonObject().apply {
            addProperty("phone", phone)
            addProperty("cost", cost)
            addProperty("paymentType", paymentType)
            addProperty("tips", tips)
        })
    }

    fun addBalance(server: StubServerProcess, amount: Double) {
        server.call("POST", "/admin/money/balance", JsonObject().apply {
            addProperty("phone", TAXI_PHONE)
            addProperty("amount", amount)
        })
    }

    /** What the stand-in holds for the taxi driver: company, cards, subscriptions, oil cards, balance. */
    fun money(server: StubServerProcess): JsonObject =
        server.call("GET", "/admin/money?phone=$TAXI_PHONE", null).asJsonObject

    fun payments(server: StubServerProcess): JsonArray =
        server.call("GET", "/admin/payments?phone=$TAXI_PHONE", null).asJsonArray

    /** A test's own call: the billing stand-in marks the payment paid. */
    fun markPaid(server: StubServerProcess, paymentId: Long) {
        server.call("POST", "/admin/payments/$paymentId/paid", JsonObject())
    }

    /** Opens a payment page of the payment URL as the app's web view does (GET). */
    fun openPage(server: StubServerProcess, pathAndQuery: String): JsonObject =
        server.call("GET", "/pay$pathAndQuery", null).asJsonObject

    fun amount(value: Double) = "${String.format("%.2f", value)} LEI"
}
