package eu.velromex.driver.transfer

import com.google.gson.JsonObject
import eu.velromex.driver.main.transfer.details.TransferActions
import eu.velromex.driver.main.transfer.details.TransferDetailsViewModel
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.stubserver.StubServerProcess
import io.reactivex.observers.TestObserver

/**
 * The taxi driver logged in against a fresh stand-in, and the admin calls of its transfers.
 */
object TransferTestSupport {

    fun loggedIn(): StubServerProcess {
        val server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        loginWithCredentials()
        return server
    }

    /** Lets the driver take transfers, as an approved registration does. */
    fun approve(server: StubServerProcess, phone: String = TAXI_PHONE) {
        server.call("POST", "/admin/transfers/registrations", JsonObject().apply { addProperty("phone", phone) })
    }

    /** A client's transfer request, open for bids between 50 and 500; gives its id. */
    fun createTransfer(server: StubServerProcess, extra: JsonObject.() -> Unit = {}): Long =
        server.call("POST", "/admin/transfers", JsonObject().apply {
            add("pickup", address("Str. Lunga 1", 45.65, 25.60))
            add("destination", address("Aeroport Otopeni", 44.57, 26.08))
            addProperty("passengersCount", 3)
            addProperty("baggagesCount", 2)
            add("client", JsonObject().apply {
                addProperty("id", 77)
                addProperty("firstName", "Ion")
            })
            extra()
        }).asJsonObject.get("id").asLong

    /** award / start / complete / cancel / timeout of a transfer (award: the phone's bid). */
    fun admin(server: StubServerProcess, transferId: Long, action: String, phone: String? = null): JsonObject =
        server.call("POST", "/admin/transfers/$transferId/$action", JsonObject().apply {
            phone?.let { addProperty("phone", it) }
        }).asJsonObject

    fun serverTransfer(server: StubServerProcess, transferId: Long): JsonObject =
        server.call("GET", "/admin/transfers", null).asJsonArray.map { it.asJsonObject }
            .single { it.get("id").asLong == transferId }

    private fun address(text: String, lat: Double, long: Double) = JsonObject().apply {
        addProperty("address", text)
        addProperty("lat", lat)
        addProperty("long", long)
    }

    /** The details screen's view model with the transfer loaded. */
    fun details(transferId: Long): TransferDetailsViewModel = TransferDetailsViewModel().also { vm ->
        vm.fetchTransferItem(transferId)
        awaitMain { vm.transferItem.get()?.transferId == transferId }
    }

    /** Runs action and waits for the view model's first event of that kind. */
    fun TransferDetailsViewModel.await(
        action: TransferActions,
        run: () -> Unit
    ): Triple<TransferActions, Any?, Any?> {
        val events: TestObserver<Triple<TransferActions, Any?, Any?>> = eventsSubject.test()
        run()
        awaitMain { events.values().any { it.first == action } }
        return events.values().first { it.first == action }
    }

    fun List<DriverTransferItem>.byId(transferId: Long) = single { it.transferId == transferId }
}
