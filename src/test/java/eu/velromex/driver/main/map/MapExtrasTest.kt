/*
 * Drives MapViewModel, and also the whole MainActivity, against a fresh StubServerProcess for each
 * test. View-model tests build the model with mapViewModel(), record its mapEventsSubject in a
 * TestObserver and push server events through admin endpoints. Screen tests go through
 * onlineOnTheMap(), takeOrder() and board(), tapping real views. They poll with awaitUi until the
 * server's order state and the bottom sheet's buttons agree. The server, the wiring disposables,
 * the computation scheduler hook and ServerTime are shared state, and tearDown resets all of them,
 * so no subscription or clock offset carries into the next test.
 */
package eu.velromex.driver.main.map

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import eu.velromex.driver.R
import eu.velromex.driver.databinding.OrderBottomSheetBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.ForegroundServiceExtras
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.driver.testing.StartupTestSupport.bringToFront
import eu.velromex.driver.testing.StartupTestSupport.deviceAt
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.pressHome
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.runLocationService
import eu.velromex.driver.testing.StartupTestSupport.startProviders
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.driver.testing.StartupTestSupport.touch
import eu.velromex.library.utils.ServerTime
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.google.gson.JsonParser
import eu.velromex.driver.main.map.search.SearchAddressViewModel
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

/**
 * The main screen's extras against the stand-in server: address search, order range, airport
 * queue and the warnings the server pushes; from the start through the screen: chat and call, the
 * online button, an order without destination, the order popup and the server check on a trip and
 * while waiting with no order.
 */
@RunWith(RobolectricTestRunner::class)
class MapExtrasTest {

    /**
     * Set anew in setUp, so each test starts with empty server data.
     */
    private lateinit var server: StubServerProcess
    /**
     * Holds the pending-message subscriptions made by mapViewModel(); disposing them in tearDown
     * stops a finished test's view model from receiving events.
     */
    private val wiring = CompositeDisposable()

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, false)
    }

    @After
    fun tearDown() {
        wiring.dispose()
        stopApp()
        // Removes the TestScheduler that serverCheckClock installs, so later tests get the real
        // computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // Undoes the offsets tests add to ServerTime, such as 200_000 ms for a trip or six 30_000
        // ms steps, by setting it back to the wall clock.
        ServerTime.setServerTimeMillis(System.currentTimeMillis())
    }

    /** A MapViewModel that hears the server's events, as the map screen joins them. */
    private fun mapViewModel(): Pair<MapViewModel, TestObserver<Triple<MapEvents, Any?, Any?>>> {
        // as the host starts the app's process
        startProviders()
        loginWithCredentials()
        // The view model is created only after login, so it starts with the driver's session in
        // place.
        val vm = MapViewModel(app)
        // Recording starts here; events emitted before this line are not in the observer.
        val events = vm.mapEventsSubject.test()
        // Pending messages are handed to the view model on the main thread, which awaitMain keeps
        // running while it polls.
        wiring.add(VelroMexLibrary.driverOrderInteractor.fetchPendingMessages()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(vm::onPendingMessageReceived))
        return vm to events
    }

    /**
     * Keeps only events of one MapEvents type; the second and third slots carry the payload, for
     * example FsmData or BalanceWarning below.
     */
    private fun TestObserver<Triple<MapEvents, Any?, Any?>>.of(type: MapEvents) = values().filter { it.first == type }

    /**
     * Posts an event for TAXI_PHONE. The data string is parsed so it is sent as a nested JSON
     * value rather than as a string, and malformed JSON throws here.
     */
    private fun push(event: String, data: String) =
        server.call("POST", "/admin/orders/event", JsonObject().apply {
            addProperty("phone", TAXI_PHONE); addProperty("event", event); add("data", JsonParser.parseString(data))
        })

    /**
     * Runs a SearchAddressViewModel call after login and waits for its callback. The value "none"
     * marks that no callback has come yet, so a null answer still ends the wait. For example, the
     * number "999" calls back null, null differs from "none", and null is returned.
     */
    private fun search(run: (SearchAddressViewModel, (Any?) -> Unit) -> Unit): Any? {
        startProviders()
        loginWithCredentials()
        var result: Any? = "none"
        run(SearchAddressViewModel()) { result = it }
        awaitMain { result != "none" }
        return result
    }

    @Test
    fun searchListsTheServersAddressesAndTheirNumbers() {
        // The helper returns Any?, so the list is cast to the element type the search is expected
        // to give.
        @Suppress("UNCHECKED_CAST")
        val streets = search { vm, done -> vm.searchAddress("aviatorilor", done) } as List<SearchAddress>
        assertEquals(listOf("Strada Aviatorilor"), streets.map { it.street })
        // single() also fails the test unless exactly one street came back.
        assertNull(streets.single().number)
        val found = search { vm, done -> vm.searchAddressDetails("Strada Aviatorilor", "12", "Bucuresti", done) } as SearchAddress
        assertEquals("12", found.number)
        // Compared within 1e-6 degrees.
        assertEquals(44.4565, found.lat, 1e-6)
    }

    @Test
    fun anEmptyOrUnknownSearchGivesNoAddresses() {
        // An empty query and an unmatched query both give an empty list rather than null.
        assertEquals(emptyList<SearchAddress>(), search { vm, done -> vm.searchAddress("", done) })
        assertEquals(emptyList<SearchAddress>(), search { vm, done -> vm.searchAddress("nowhere street", done) })
        // a number the list does not hold is answered as none
        assertNull(search { vm, done -> vm.searchAddressDetails("Strada Aviatorilor", "999", "Bucuresti", done) })
    }

    @Test
    fun orderRangeIsSavedAtTheServerAndAnOutOfRangeChoiceFails() {
        val (vm, _) = mapViewModel()
        var outcome = ""
        // Of the three callbacks, the first is ignored and the second and third record success and
        // failure. outcome is cleared before each call, so the wait below waits for that call's
        // own callback.
        vm.setDriverOrderDistanceRange(5000, {}, { outcome = "ok" }, { outcome = "failed" })
        awaitMain { outcome.isNotEmpty() }
        assertEquals("ok", outcome)
        // The server's driver record keeps the chosen distance under orderDistanceRange.current.
        assertEquals(5000, server.driver(TAXI_PHONE).getAsJsonObject("orderDistanceRange").get("current").asInt)

        outcome = ""
        vm.setDriverOrderDistanceRange(50000, {}, { outcome = "ok" }, { outcome = "failed" })
        awaitMain { outcome.isNotEmpty() }
        assertEquals("failed", outcome)
        // The refused value leaves the stored range at the earlier 5000.
        assertEquals(5000, server.driver(TAXI_PHONE).getAsJsonObject("orderDistanceRange").get("current").asInt)
    }

    @Test
    fun airportQueueNeedsASubscription() {
        val (vm, events) = mapViewModel()
        // This admin call makes the driver eligible for the airport queue, and the wait holds
        // until the view model's airportState reflects it.
        server.call("POST", "/admin/orders/airport", JsonObject().apply { addProperty("phone", TAXI_PHONE) })
        awaitMain { vm.airportState.get()?.eligible == true }
        // With no subscription on the driver record, the click is expected to emit
        // SHOW_MISSING_AIRPORT_SUBSCRIPTION instead of subscribing.
        vm.changeAirportSubscribedClicked()
        awaitMain { events.of(MapEvents.SHOW_MISSING_AIRPORT_SUBSCRIPTION).isNotEmpty() }

        // Writes the driver record back with airportSubscription set, so the second click
        // subscribes.
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("airportSubscription", true) })
        vm.changeAirportSubscribedClicked()
        awaitMain { vm.airportState.get()?.subscribed == true }
    }

    @Test
    fun blockedDriverSeesTheBlockAndItsEnd() {
        val (_, events) = mapViewModel()
        // fsmData with a banReason is expected to raise SHOW_BLOCK_DIALOG, with the FsmData as
        // payload. A later fsmData without one is expected to raise HIDE_BLOCK_DIALOG.
        push("fsmData", """{"active": true, "banReason": {"reason": "Documents expired"}, "suspendUntil": 1999999999}""")
        awaitMain { events.of(MapEvents.SHOW_BLOCK_DIALOG).isNotEmpty() }
        assertEquals(1999999999, (events.of(MapEvents.SHOW_BLOCK_DIALOG).last().second as FsmData).suspendUntil)
        push("fsmData", """{"active": true}""")
        awaitMain { events.of(MapEvents.HIDE_BLOCK_DIALOG).isNotEmpty() }
    }

    @Test
    fun warningsTheServerSendsAreShown() {
        val (_, events) = mapViewModel()
        // Four pushes are sent in order, but only the last one is awaited. The asserts then expect
        // exactly one balance warning, the WARNING one with -12.5, and one unpaid subscription
        // notice.
        push("balanceWarning", """{"warningLevel": "INFO", "currentAmount": 40.0}""")
        push("balanceWarning", """{"warningLevel": "WARNING", "currentAmount": -12.5, "remainingCashTrips": 2}""")
        push("unpaidSubscription", """{"type": "Cash"}""")
        push("switchProtocol", """{"protocolType": "MQTT"}""")
        awaitMain { events.of(MapEvents.SWITCH_PROTOCOL).isNotEmpty() }
        val warning = events.of(MapEvents.SHOW_BALANCE_WARNING).single().second as BalanceWarning
        assertEquals(-12.5, warning.currentAmount, 0.0)
        assertEquals(1, events.of(MapEvents.SHOW_UNPAID_SUBSCRIPTION).size)
    }

    /**
     * Admin view of the driver record; the !! fails the test if the server answers with nothing.
     */
    private fun driver() = server.call("GET", "/admin/orders/driver?phone=$TAXI_PHONE", null)!!.asJsonObject

    private fun order(id: Long) = server.call("GET", "/admin/orders/$id", null)!!.asJsonObject

    /** From the start to the map with the location service run: the driver online where the device is. */
    private fun onlineOnTheMap(): MainActivity {
        grantStartPermissions()
        val (main, _) = reachMap()
        runLocationService()
        // Waits for the server to mark the driver online before giving a device position.
        awaitMain { driver().get("online").asBoolean }
        deviceAt(44.4300, 26.1000)
        // Returns only once the server has stored a location, so orders created afterwards have a
        // driver position to be matched against.
        awaitMain { driver().has("location") }
        return main
    }

    /**
     * The container's first child is the inflated data-bound layout. The id parameter lets the
     * same helper read the upcoming-order sheet, and !! fails if that child has no binding.
     */
    private fun sheet(main: MainActivity, id: Int = R.id.orderBottomSheet): OrderBottomSheetBinding =
        DataBindingUtil.getBinding(main.findViewById<ViewGroup>(id).getChildAt(0))!!

    /** Runs the main looper, frames included, until done() or 30 s. */
    private fun awaitUi(done: () -> Boolean) = awaitMain {
        // idleFor advances the looper's clock by 50 ms on every poll, so delayed posts and frames
        // run; a plain idle would not move time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** A tap; the screen drops a second tap of the same button within 500 ms. */
    private fun tap(view: View) {
        // 550 ms is just over the 500 ms window, so even two taps in a row within one test are
        // both taken.
        Thread.sleep(550)
        view.performClick()
        // Runs what the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A client order near the driver, shown in the list, tapped and taken with the first time to the pickup. */
    private fun takeOrder(main: MainActivity, destination: Boolean = true): Long {
        val body = JsonObject().apply {
            add("pickup", JsonObject().apply { addProperty("address", "Calea Victoriei 25"); addProperty("lat", 44.4340); addProperty("long", 26.0975) })
            if (destination) add("destination", JsonObject().apply { addProperty("address", "Bulevardul Unirii 1"); addProperty("lat", 44.4270); addProperty("long", 26.0990) })
        }
        // The server answers with the new order's requestId, which the later state checks use.
        val id = server.call("POST", "/admin/orders", body)!!.asJsonObject.get("requestId").asLong
        val list = main.findViewById<RecyclerView>(R.id.ordersList)
        // The order shows once the list has bound a row at position 0.
        awaitUi { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        awaitUi { sheet(main).buttonThree.isShown }
        tap(sheet(main).buttonThree)
        // The wait needs both the server's state and the new label on the left button, because
        // either one can update first.
        awaitUi { order(id).get("state").asString == "OnWayToClient" && shows(sheet(main).leftButton, R.string.arrived_at_pickup) }
        return id
    }

    /** Arrived at the pickup, then the client on board, with the sheet's left button. */
    private fun board(main: MainActivity, id: Long) {
        tap(sheet(main).leftButton)
        // Each tap waits for the next label, so the second tap lands on the button after it has
        // changed.
        awaitUi { order(id).get("state").asString == "ArrivedAtPickup" && shows(sheet(main).leftButton, R.string.client_on_board) }
        tap(sheet(main).leftButton)
        // After boarding, the finish action moves to the right button.
        awaitUi { order(id).get("state").asString == "ClientOnBoard" && shows(sheet(main).rightButton, R.string.order_finish_button) }
    }

    private fun shows(view: TextView, text: Int) = view.isShown && view.text.toString() == app.getString(text)

    /**
     * Only rows that currently have a bound view holder are read; mapNotNull drops the others.
     * Each row contributes the first line of its second child's text.
     */
    private fun chatShown(chat: Fragment): List<String> {
        val messages = chat.requireView().findViewById<RecyclerView>(R.id.chatRecyclerView)
        return (0 until messages.adapter!!.itemCount).mapNotNull { messages.findViewHolderForAdapterPosition(it) }
            .map { ((it.itemView as ViewGroup).getChildAt(1) as TextView).text.lines().first() }
    }

    /**
     * Walks the view tree and collects text only from shown views; a hidden group drops its whole
     * subtree.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun chatMessagesBothWaysShowInTheOpenChat() {
        val main = onlineOnTheMap()
        val id = takeOrder(main)
        tap(sheet(main).buttonChat)
        // The chat is a child fragment of the nav host, found by tag; !! fails if the chat tap did
        // not add it.
        val chat = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentByTag("ChatFragment")!!
        server.call("POST", "/admin/orders/$id/chat", JsonObject().apply { addProperty("message", "I am at the gate") })
        // The client's message must appear alone before the driver sends one.
        awaitUi { chatShown(chat) == listOf("I am at the gate") }
        chat.requireView().findViewById<EditText>(R.id.chatInputEt).setText("On my way")
        tap(chat.requireView().findViewById(R.id.chatSendBtn))
        // Sorted, because the order of the two rows is not what is being checked.
        awaitUi { chatShown(chat).sorted() == listOf("I am at the gate", "On my way") }
    }

    @Test
    fun chatAndCallButtonsShowAndWorkOnAnAcceptedOrder() {
        val main = onlineOnTheMap()
        val id = takeOrder(main)
        assertTrue(sheet(main).buttonChat.isShown)
        assertTrue(sheet(main).buttonCall.isShown)
        tap(sheet(main).buttonCall)
        // peekNextStartedActivity leaves the intent in place, and nextStartedActivity on the next
        // line takes it.
        awaitMain { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }
        // The dial intent's data is a tel: URI with the phone the server holds for the order's
        // client.
        assertEquals("tel:" + order(id).get("clientPhone").asString, shadowOf(main).nextStartedActivity.dataString)
        tap(sheet(main).buttonChat)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        awaitUi { host.childFragmentManager.findFragmentByTag("ChatFragment")?.isVisible == true }
    }

    @Test
    fun aTouchOnTheOnlineButtonTakesTheDriverOfflineAndBack() {
        val main = onlineOnTheMap()
        val toggle = main.findViewById<View>(R.id.onlineButton).findViewById<ToggleButton>(R.id.online_button_toggle)
        awaitUi { toggle.isShown && toggle.text.toString() == app.getString(R.string.online_state_online) }
        touch(toggle)
        // Each wait needs both the server's online flag and the toggle's label to have changed.
        awaitUi { !driver().get("online").asBoolean && toggle.text.toString() == app.getString(R.string.online_state_offline) }
        touch(toggle)
        awaitUi { driver().get("online").asBoolean && toggle.text.toString() == app.getString(R.string.online_state_online) }
    }

    @Test
    fun anOrderWithoutDestinationIsDrivenToItsFare() {
        val main = onlineOnTheMap()
        val id = takeOrder(main, destination = false)
        board(main, id)
        // Two positions during the trip, before the finish is attempted.
        deviceAt(44.4300, 26.0990)
        deviceAt(44.4270, 26.0990)
        // the least time on board before the trip may end, by the clock the app reads
        ServerTime.setServerTimeMillis(ServerTime.currentTimeMillis() + 200_000)
        tap(sheet(main).rightButton)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Finishing first asks for confirmation; its OK leads to the cost dialog.
        awaitUi { host.childFragmentManager.findFragmentByTag("OkCancelDialogFragment") != null }
        tap(host.childFragmentManager.findFragmentByTag("OkCancelDialogFragment")!!.requireView().findViewById(R.id.okBtn))
        awaitUi { host.childFragmentManager.findFragmentByTag("CostDialogFragment")?.view != null }
        // While the cost dialog is open the order is still in Destination; it reaches Payment only
        // after that dialog's OK.
        assertEquals("Destination", order(id).get("state").asString)
        tap(host.childFragmentManager.findFragmentByTag("CostDialogFragment")!!.requireView().findViewById(R.id.okBtn))
        awaitUi { order(id).get("state").asString == "Payment" }
        // The fare stored by the server matches its own costEstimate within 0.01.
        assertEquals(order(id).get("costEstimate").asDouble, order(id).get("fare").asDouble, 0.01)
    }

    @Test
    fun inTheBackgroundAnUpcomingOrderShowsThePopupWhoseEtaOpensTheAppOnIt() {
        val main = onlineOnTheMap()
        // the settings' upcoming orders switch: the next order comes during a trip
        main.findViewById<View>(R.id.button_settings).performClick()
        // Gives the settings screen a second of looper time to appear before its switch is
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(main.findViewById<View>(R.id.item_upcoming).findViewById(R.id.setting_switch_btn))
        // Waits until the server stores the setting, so the next order is handled as an upcoming
        // one.
        awaitMain { driver().get("upcomingOrdersEnabled")?.asBoolean == true }
        board(main, takeOrder(main))

        // the windows drawn over other apps
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // Recomputed on each call from the window manager's current views, keeping only those of
        // type TYPE_APPLICATION_OVERLAY.
        fun popups() = windows.views.filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        // No overlay exists while the app is in front during the trip.
        assertTrue(popups().isEmpty())
        pressHome()
        val next = server.call("POST", "/admin/orders", JsonParser.parseString(
            """{"pickup":{"address":"Piata Romana","lat":44.4300,"long":26.0990},"destination":{"address":"Bulevardul Unirii 1","lat":44.4270,"long":26.0990}}"""))
            .asJsonObject.get("requestId").asLong
        awaitUi { popups().isNotEmpty() }
        val popup = popups().single()
        // The popup names the client as "Client" followed by the new order's id.
        assertEquals("Client $next", popup.findViewById<TextView>(R.id.name).text.toString())

        touch(popup.findViewById(R.id.layoutEta))
        // Touching the ETA area removes the popup at once and starts an activity carrying the
        // OrderRequest as an extra.
        assertTrue(popups().isEmpty())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(next, (opened.getSerializableExtra(ForegroundServiceExtras.ExtraOrderRequest.value) as OrderRequest).requestId)
        // Delivering that intent to the app brings up the upcoming-order sheet for the same
        // client.
        bringToFront(opened)
        awaitUi { sheet(main, R.id.upcomingOrderBottomSheet).clientName.isShown }
        assertEquals("Client $next", sheet(main, R.id.upcomingOrderBottomSheet).clientName.text.toString())
    }

    /** The clock of the screen's check for the server, every 30 s; set before the screen starts. */
    private fun serverCheckClock() = TestScheduler().also { ticks -> RxJavaPlugins.setComputationSchedulerHandler { ticks } }

    /** Three minutes by the screen's clock, each 30 s after what the server sent meanwhile, with no server notice. */
    private fun threeMinutesWithNoServerNotice(main: MainActivity, ticks: TestScheduler, meanwhile: (Int) -> Unit) {
        // Six steps of 30 s make up the three minutes. In each step ServerTime moves on 30 s, the
        // server hears from the app, and only then does the screen's clock tick 30 s. So every
        // check finds contact newer than the tick: step 0 moves ServerTime by +30 s, step 5 by
        // +180 s.
        repeat(6) { step ->
            ServerTime.setServerTimeMillis(ServerTime.currentTimeMillis() + 30_000)
            meanwhile(step)
            // what the server sends on comes a moment after
            Thread.sleep(500)
            // The Thread.sleep above is real time, because the server's answers come on other
            // threads; this idle then runs what they posted.
            shadowOf(Looper.getMainLooper()).idle()
            ticks.advanceTimeBy(30, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Scans every shown text in the window for the check_server string.
        assertFalse(shownTexts(main.window.decorView).any { it.contains(app.getString(R.string.check_server)) })
    }

    @Test
    fun aTripLongerThanTwoMinutesShowsNoServerNotice() {
        val ticks = serverCheckClock()
        val main = onlineOnTheMap()
        board(main, takeOrder(main))
        threeMinutesWithNoServerNotice(main, ticks) { step ->
            val sent = driver().get("locationUpdates").asInt
            // Each step moves the device 0.0006 degrees further south and waits until the server's
            // locationUpdates count rises.
            deviceAt(44.4300 - step * 0.0006, 26.0990)
            awaitMain { driver().get("locationUpdates").asInt > sent }
        }
    }

    @Test
    fun waitingOnlineOrBusyWithNoOrderShowsNoServerNoticeAndKeepsTheButtonsState() {
        val ticks = serverCheckClock()
        // With statusEverySeconds at 1, the app sends its status often enough for each step to see
        // a newer statusSentAt.
        server.app(JsonObject().apply { addProperty("statusEverySeconds", 1) })
        val main = onlineOnTheMap()
        val toggle = main.findViewById<View>(R.id.onlineButton).findViewById<ToggleButton>(R.id.online_button_toggle)
        val statusSent = { _: Int ->
            val sent = driver().get("statusSentAt").asLong
            awaitMain { driver().get("statusSentAt").asLong > sent }
        }
        // Three minutes online, then the driver goes offline and another three minutes pass. At
        // the end the server's flag and the toggle's label must both still say offline.
        threeMinutesWithNoServerNotice(main, ticks, statusSent)
        assertEquals(app.getString(R.string.online_state_online), toggle.text.toString())
        touch(toggle)
        awaitUi { !driver().get("online").asBoolean }
        threeMinutesWithNoServerNotice(main, ticks, statusSent)
        assertFalse(driver().get("online").asBoolean)
        assertEquals(app.getString(R.string.online_state_offline), toggle.text.toString())
    }
}
