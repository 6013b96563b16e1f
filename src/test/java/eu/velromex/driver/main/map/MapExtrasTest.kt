package eu.velromex.driver.main.map

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import eu.velromex.driver.main.map.search.SearchAddressViewModel
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.stubserver.StubServerProcess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen's extras against the stand-in server: address search, order range, airport
 * queue and the warnings the server pushes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class MapExtrasTest {

    private lateinit var server: StubServerProcess
    private val wiring = CompositeDisposable()

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, false)
    }

    @After
    fun tearDown() = wiring.dispose()

    /** A MapViewModel that hears the server's events, as the map screen joins them. */
    private fun mapViewModel(): Pair<MapViewModel, TestObserver<Triple<MapEvents, Any?, Any?>>> {
        loginWithCredentials()
        val vm = MapViewModel(app)
        val events = vm.mapEventsSubject.test()
        wiring.add(VelroMexLibrary.driverOrderInteractor.fetchPendingMessages()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(vm::onPendingMessageReceived))
        return vm to events
    }

    private fun TestObserver<Triple<MapEvents, Any?, Any?>>.of(type: MapEvents) = values().filter { it.first == type }

    private fun push(event: String, data: String) =
        server.call("POST", "/admin/orders/event", JsonObject().apply {
            addProperty("phone", TAXI_PHONE); addProperty("event", event); add("data", JsonParser.parseString(data))
        })

    private fun search(run: (SearchAddressViewModel, (Any?) -> Unit) -> Unit): Any? {
        loginWithCredentials()
        var result: Any? = "none"
        run(SearchAddressViewModel()) { result = it }
        awaitMain { result != "none" }
        return result
    }

    @Test
    fun searchListsTheServersAddressesAndTheirNumbers() {
        @Suppress("UNCHECKED_CAST")
        val streets = search { vm, done -> vm.searchAddress("aviatorilor", done) } as List<SearchAddress>
        assertEquals(listOf("Strada Aviatorilor"), streets.map { it.street })
        assertNull(streets.single().number)
        val found = search { vm, done -> vm.searchAddressDetails("Strada Aviatorilor", "12", "Bucuresti", done) } as SearchAddress
        assertEquals("12", found.number)
        assertEquals(44.4565, found.lat, 1e-6)
    }

    @Test
    fun anEmptyOrUnknownSearchGivesNoAddresses() {
        assertEquals(emptyList<SearchAddress>(), search { vm, done -> vm.searchAddress("", done) })
        assertEquals(emptyList<SearchAddress>(), search { vm, done -> vm.searchAddress("nowhere street", done) })
        // a number the list does not hold is answered as none
        assertNull(search { vm, done -> vm.searchAddressDetails("Strada Aviatorilor", "999", "Bucuresti", done) })
    }

    @Test
    fun orderRangeIsSavedAtTheServerAndAnOutOfRangeChoiceFails() {
        val (vm, _) = mapViewModel()
        var outcome = ""
        vm.setDriverOrderDistanceRange(5000, {}, { outcome = "ok" }, { outcome = "failed" })
        awaitMain { outcome.isNotEmpty() }
        assertEquals("ok", outcome)
        assertEquals(5000, server.driver(TAXI_PHONE).getAsJsonObject("orderDistanceRange").get("current").asInt)

        outcome = ""
        vm.setDriverOrderDistanceRange(50000, {}, { outcome = "ok" }, { outcome = "failed" })
        awaitMain { outcome.isNotEmpty() }
        assertEquals("failed", outcome)
        assertEquals(5000, server.driver(TAXI_PHONE).getAsJsonObject("orderDistanceRange").get("current").asInt)
    }

    @Test
    fun airportQueueNeedsASubscription() {
        val (vm, events) = mapViewModel()
        server.call("POST", "/admin/orders/airport", JsonObject().apply { addProperty("phone", TAXI_PHONE) })
        awaitMain { vm.airportState.get()?.eligible == true }
        vm.changeAirportSubscribedClicked()
        awaitMain { events.of(MapEvents.SHOW_MISSING_AIRPORT_SUBSCRIPTION).isNotEmpty() }

        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("airportSubscription", true) })
        vm.changeAirportSubscribedClicked()
        awaitMain { vm.airportState.get()?.subscribed == true }
    }

    @Test
    fun blockedDriverSeesTheBlockAndItsEnd() {
        val (_, events) = mapViewModel()
        push("fsmData", """{"active": true, "banReason": {"reason": "Documents expired"}, "suspendUntil": 1999999999}""")
        awaitMain { events.of(MapEvents.SHOW_BLOCK_DIALOG).isNotEmpty() }
        assertEquals(1999999999, (events.of(MapEvents.SHOW_BLOCK_DIALOG).last().second as FsmData).suspendUntil)
        push("fsmData", """{"active": true}""")
        awaitMain { events.of(MapEvents.HIDE_BLOCK_DIALOG).isNotEmpty() }
    }

    @Test
    fun warningsTheServerSendsAreShown() {
        val (_, events) = mapViewModel()
        push("balanceWarning", """{"warningLevel": "INFO", "currentAmount": 40.0}""")
        push("balanceWarning", """{"warningLevel": "WARNING", "currentAmount": -12.5, "remainingCashTrips": 2}""")
        push("unpaidSubscription", """{"type": "Cash"}""")
        push("switchProtocol", """{"protocolType": "MQTT"}""")
        awaitMain { events.of(MapEvents.SWITCH_PROTOCOL).isNotEmpty() }
        val warning = events.of(MapEvents.SHOW_BALANCE_WARNING).single().second as BalanceWarning
        assertEquals(-12.5, warning.currentAmount, 0.0)
        assertEquals(1, events.of(MapEvents.SHOW_UNPAID_SUBSCRIPTION).size)
    }
}
