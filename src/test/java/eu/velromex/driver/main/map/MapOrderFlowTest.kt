/*
 * Tests MapViewModel without a screen. setUp logs in, grants fine location and creates the view
 * model. It then records the model's events, subscribes it to pending messages and location
 * updates on the main thread, and sends a first device position. Each test calls view-model
 * methods directly and checks both activeOrderState and the order the server stores. moveTo waits
 * until the server counts a new location update, and tap waits out the click guard. tearDown
 * disposes the subscriptions held in wiring.
 */
package eu.velromex.driver.main.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.utils.ServerTime
import eu.velromex.stubserver.StubServerProcess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The main screen's order flow, MapViewModel against the stand-in server: the pending messages and
 * the device locations are joined to it as the map screen and the location service join them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class MapOrderFlowTest {

    private lateinit var server: StubServerProcess
    private lateinit var vm: MapViewModel
    /**
     * Subscribed right after the view model is made and before wiring, so every event from the
     * server streams is recorded.
     */
    private lateinit var events: TestObserver<Triple<MapEvents, Any?, Any?>>
    private val wiring = CompositeDisposable()

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, false)
        loginWithCredentials()
        // Fine location is granted before the view model and the location stream exist.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        vm = MapViewModel(app)
        events = vm.mapEventsSubject.test()
        val orders = VelroMexLibrary.driverOrderInteractor
        wiring.add(orders.fetchPendingMessages().observeOn(AndroidSchedulers.mainThread())
            .subscribe(vm::onPendingMessageReceived))
        wiring.add(orders.sendLocationUpdates().observeOn(AndroidSchedulers.mainThread())
            .subscribe(vm::onLocationChanged))
        // Gives the server a driver position before any test creates an order.
        moveTo(44.4300, 26.1000)
    }

    @After
    fun tearDown() = wiring.dispose()

    private fun moveTo(lat: Double, lng: Double) {
        // Counts from 0 when the server has no driver record or no counter yet.
        val before = driverState()?.get("locationUpdates")?.asInt ?: 0
        // the device gives a location at most once per update interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Feeds a GPS fix through the shadow LocationManager with 5 m accuracy and fresh
        // wall-clock and elapsed-realtime stamps.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        // Returns only once the server's counter has passed the value read before the fix.
        awaitMain { (driverState()?.get("locationUpdates")?.asInt ?: 0) > before }
    }

    private fun driverState(): JsonObject? =
        server.call("GET", "/admin/orders/driver?phone=$TAXI_PHONE", null)?.asJsonObject

    private fun createOrder(lat: Double, lng: Double, payment: String = "Cash"): Long {
        val body = JsonObject().apply {
            add("pickup", JsonObject().apply { addProperty("address", "Calea Victoriei 25"); addProperty("lat", lat); addProperty("long", lng) })
            add("destination", JsonObject().apply { addProperty("address", "Bulevardul Unirii 1"); addProperty("lat", 44.4270); addProperty("long", 26.0990) })
            addProperty("paymentMethod", payment)
        }
        return server.call("POST", "/admin/orders", body)!!.asJsonObject.get("requestId").asLong
    }

    private fun order(id: Long): JsonObject = server.call("GET", "/admin/orders/$id", null)!!.asJsonObject

    /** With no order to resume, the screen sets the driver free (online) once its instance has logged in. */
    private fun goOnline() {
        // online must be true at the server and hired false in the view model before the test goes
        // on.
        awaitMain { driverState()!!.get("online").asBoolean && !vm.onlineState.hired.get() }
    }

    private fun eventsOf(type: MapEvents) = events.values().filter { it.first == type }

    /** Click helpers drop a second tap of the same button within 500 ms. */
    private fun tap(click: () -> Unit) {
        Thread.sleep(550)
        click()
    }

    private fun acceptOrder(id: Long) {
        awaitMain { vm.ordersLiveAdapter.itemCount > 0 }
        // Picks the row whose requestId matches, not just the first row; first{} throws if the
        // order is not listed.
        vm.ordersListItemClicked((0 until vm.ordersLiveAdapter.itemCount).mapNotNull { vm.ordersLiveAdapter.getItem(it) }.first { it.requestId == id })
        // The item click sets INCOMING at once, before any server reply.
        assertEquals(OrderStates.INCOMING, vm.activeOrderState.get())
        // Sends the bid with argument 4, then waits until the server's answer moves the order to
        // ON_MY_WAY.
        tap { vm.activeOrderBottomSheetViewModel.onEstimationClick(4) }
        awaitMain { vm.activeOrderState.get() == OrderStates.ON_MY_WAY }
    }

    @Test
    fun onlineDriverTakesAnOrderThroughTripAndFinishesWithTheCost() {
        goOnline()
        assertTrue(driverState()!!.get("online").asBoolean)
        val id = createOrder(44.4340, 26.0975)
        acceptOrder(id)
        assertEquals(TAXI_PHONE, order(id).get("driverPhone").asString)
        // the bid's loading indicator goes once the bid is answered
        awaitMain { vm.activeOrderBottomSheetViewModel.loadingVisibility.get() == View.GONE }

        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ARRIVED }
        assertEquals("ArrivedAtPickup", order(id).get("state").asString)

        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ON_TRIP }
        assertEquals("ClientOnBoard", order(id).get("state").asString)
        moveTo(44.4300, 26.0990)
        moveTo(44.4270, 26.0990)

        // Finishing too early is refused as the code shows it.
        tap { vm.activeOrderBottomSheetViewModel.onRightButtonClick() }
        // onboardTs is recent at this point, so the finish is refused with
        // SHOW_FORBIDDEN_ORDER_FINISH.
        assertEquals(1, eventsOf(MapEvents.SHOW_FORBIDDEN_ORDER_FINISH).size)

        // Puts the boarding 200 s in the past by ServerTime seconds, which makes the next finish
        // attempt pass.
        vm.activeOrder.get()!!.onboardTs = ServerTime.currentTimeSeconds() - 200
        tap { vm.activeOrderBottomSheetViewModel.onRightButtonClick() }
        assertEquals(1, eventsOf(MapEvents.SHOW_ORDER_FINISH).size)
        // Called directly in place of the confirmation that SHOW_ORDER_FINISH would lead to.
        vm.sendOrderFinish()
        awaitMain { eventsOf(MapEvents.SHOW_ORDER_FARE_DIALOG).isNotEmpty() }
        // The fare dialog's payload is the cost as a Float, checked against the server's
        // costEstimate and required to be above 5.
        val cost = eventsOf(MapEvents.SHOW_ORDER_FARE_DIALOG).first().second as Float
        assertEquals(order(id).get("costEstimate").asFloat, cost, 0.01f)
        assertTrue(cost > 5f)
        assertEquals(OrderStates.DESTINATION, vm.activeOrderState.get())

        // Submitting the same cost is expected to close the dialog and move the server's order to
        // Payment.
        vm.updateOrderFare(cost)
        awaitMain { eventsOf(MapEvents.HIDE_ORDER_FARE_DIALOG).isNotEmpty() }
        assertEquals("Payment", order(id).get("state").asString)
        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.NO_ORDER }
        // After NO_ORDER, the wait holds until the server has stored a review for the order.
        awaitMain { order(id).has("review") }
    }

    @Test
    fun onATripWithUpcomingOrdersOnTheNextOrderComesAsUpcoming() {
        var saved: Boolean? = null
        // The second lambda receives whether the server saved the setting; the test goes on only
        // once it is true.
        vm.setUpcomingOrdersEnabled(true, {}) { saved = it }
        awaitMain { saved == true }
        goOnline()
        acceptOrder(createOrder(44.4340, 26.0975))
        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ARRIVED }
        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ON_TRIP }
        val next = createOrder(44.4300, 26.1000)
        // An order created during the trip arrives as upcoming, while the active order stays
        // ON_TRIP.
        awaitMain { vm.upcomingOrder.get() != null }
        assertEquals(next, vm.upcomingOrder.get()!!.requestId)
        assertEquals(OrderStates.INCOMING, vm.upcomingOrderState.get())
        assertEquals(OrderStates.ON_TRIP, vm.activeOrderState.get())
    }

    @Test
    fun aFareTheServerRefusesShowsTheError() {
        goOnline()
        val id = createOrder(44.4340, 26.0975)
        acceptOrder(id)
        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ARRIVED }
        tap { vm.activeOrderBottomSheetViewModel.onLeftButtonClick() }
        awaitMain { vm.activeOrderState.get() == OrderStates.ON_TRIP }
        vm.sendOrderFinish()
        awaitMain { vm.activeOrderState.get() == OrderStates.DESTINATION }
        // A fare of 0 is expected to be refused with ERROR_ORDER_FARE_DIALOG, leaving the server's
        // order in Destination.
        vm.updateOrderFare(0f)
        awaitMain { eventsOf(MapEvents.ERROR_ORDER_FARE_DIALOG).isNotEmpty() }
        assertEquals("Destination", order(id).get("state").asString)
    }

    @Test
    fun driverCancelsAnAcceptedOrderWithAReason() {
        goOnline()
        val id = createOrder(44.4340, 26.0975)
        acceptOrder(id)
        tap { vm.activeOrderBottomSheetViewModel.onRightButtonClick() }
        // Before arrival, the right button asks to cancel; the event carries the order id.
        assertEquals(id, eventsOf(MapEvents.SHOW_ORDER_CANCEL).single().second)
        vm.cancelCurrentOrder(id, "Client unreachable")
        awaitMain { vm.activeOrderState.get() == OrderStates.NO_ORDER }
        val held = order(id)
        assertEquals("Canceled", held.get("state").asString)
        assertEquals("Client unreachable", held.get("cancelMessage").asString)
    }

    @Test
    fun clientCancelShowsTheReasonAndClearsTheOrder() {
        goOnline()
        val id = createOrder(44.4340, 26.0975)
        acceptOrder(id)
        // Cancels on the client's side through the admin endpoint; the view model clears the order
        // and reports CancelByClient.
        server.call("POST", "/admin/orders/$id/cancel", JsonObject())
        awaitMain { vm.activeOrderState.get() == OrderStates.NO_ORDER }
        assertEquals("CancelByClient", eventsOf(MapEvents.SHOW_ORDER_CANCELED).single().second.toString())
    }

    @Test
    fun chatMessagesPassBothWays() {
        goOnline()
        val id = createOrder(44.4340, 26.0975)
        acceptOrder(id)
        val contract = vm.activeOrderBottomSheetViewModel.let {
            tap { it.onChatButtonClick() }
            eventsOf(MapEvents.SHOW_CHAT).single().second as eu.velromex.library.widget.chat.ChatContract
        }
        // Subscribed before the message is posted, so the incoming message is not missed.
        val incoming = contract.newChatMessageFromServerFlowable().test()
        server.call("POST", "/admin/orders/$id/chat", JsonObject().apply { addProperty("message", "I am at the gate") })
        awaitMain { incoming.valueCount() == 1 }
        assertEquals("I am at the gate", incoming.values().first().message)

        val sent = contract.sendChatMessage(id, null, contract.receiverUserId ?: 0, "On my way").test()
        // The wait also ends on an error, so a failed send stops the wait and assertNoErrors
        // reports it.
        awaitMain { sent.valueCount() == 1 || sent.errorCount() == 1 }
        sent.assertNoErrors()
        // The server's chat history holds both messages, in the order they were sent.
        val history = order(id).getAsJsonArray("chat").map(JsonElement::getAsJsonObject)
        assertEquals(listOf("I am at the gate", "On my way"), history.map { it.get("message").asString })
    }

    @Test
    fun anOfflineDriverGetsNoOrders() {
        goOnline()
        vm.changeOnlineStateClicked()
        // After the click, hired turns true and the server reports the driver offline.
        awaitMain { vm.onlineState.hired.get() }
        assertFalse(driverState()!!.get("online").asBoolean)
        val id = createOrder(44.4340, 26.0975)
        // An order created while offline lists no driver in offeredTo.
        assertEquals(0, order(id).getAsJsonArray("offeredTo").size())
    }

    @Test
    fun anOrderOutsideTheDriversRangeIsNotOffered() {
        goOnline()
        // An order far from the driver's position is offered to no one, while a nearby one is
        // offered only to TAXI_PHONE.
        val far = createOrder(46.7700, 23.5880)
        assertEquals(0, order(far).getAsJsonArray("offeredTo").size())
        val near = createOrder(44.4340, 26.0975)
        assertEquals(listOf(TAXI_PHONE), order(near).getAsJsonArray("offeredTo").map { it.asString })
    }
}
