/*
 * Exercises the driver's transfer features against a fresh stub server in each test, mostly
 * through the view models rather than the screens. It covers registration and its refusal,
 * incoming transfers and live events, and bids inside and outside the 50 to 500 range. It also
 * covers award, cancelling with a penalty, ignoring, withdrawing, timeout and filtered history.
 * Setup goes through TransferTestSupport: loggedIn points the library at the server and logs in,
 * approve makes the driver registered, createTransfer seeds a client request and admin moves a
 * transfer through award, start, complete, cancel or timeout. List view models are built anew
 * after each change, so each assertion reads the server's current state. Event tests subscribe to
 * listenForEvents on the io scheduler and dispose the subscription at the end, while the first
 * test drives the real main activity instead.
 */
package eu.velromex.driver.transfer

import android.content.Intent
import android.text.SpannedString
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.main.TransferEvents
import eu.velromex.driver.main.transfer.details.OriginTab
import eu.velromex.driver.main.transfer.details.TransferActions
import eu.velromex.driver.main.transfer.history.TransfersHistoryViewModel
import eu.velromex.driver.main.transfer.incoming.IncomingTransfersViewModel
import eu.velromex.driver.main.transfer.mytransfers.MyTransfersViewModel
import eu.velromex.driver.main.transfer.registration.TransferRegistrationViewModel
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.menu.MenuTestSupport.EarlierRun
import eu.velromex.driver.menu.MenuTestSupport.json
import eu.velromex.driver.testing.StartupTestSupport.awaitFrames
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.openScreen
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.screen
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.driver.transfer.TransferTestSupport.admin
import eu.velromex.driver.transfer.TransferTestSupport.approve
import eu.velromex.driver.transfer.TransferTestSupport.await
import eu.velromex.driver.transfer.TransferTestSupport.byId
import eu.velromex.driver.transfer.TransferTestSupport.createTransfer
import eu.velromex.driver.transfer.TransferTestSupport.details
import eu.velromex.driver.transfer.TransferTestSupport.loggedIn
import eu.velromex.driver.transfer.TransferTestSupport.serverTransfer
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Transfers against the stand-in: registration, a new transfer in incoming, bids in and out of the
 * allowed range, winning one, calling and chatting with its client, cancelling with the penalty
 * shown, and the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class TransfersTest {

    /**
     * Most tests here start no activity, but stopApp still clears StartupTestSupport's shared
     * lists, which the menu test fills.
     */
    @After
    fun tearDown() = stopApp()

    /**
     * Each list helper builds a new view model and idles the main looper until the fetch's
     * callback sets done; a callback that never runs fails after 30 s.
     */
    private fun incoming() = IncomingTransfersViewModel().also { vm ->
        var done = false
        vm.fetchPendingTransfers(0, 10) { done = true }
        awaitMain { done }
    }

    private fun mine() = MyTransfersViewModel().also { vm ->
        var done = false
        vm.fetchMyTransfers(0, 10) { done = true }
        awaitMain { done }
    }

    /**
     * The filters go into the view model's own map before the fetch so that it applies them;
     * filters.value must already hold a map or the !! throws.
     */
    private fun history(filters: Map<FilterOption, Set<FilterItem>> = emptyMap()) = TransfersHistoryViewModel().also { vm ->
        filters.forEach { (k, v) -> vm.filters.value!![k] = v.toMutableSet() }
        var done = false
        vm.fetchTransfersHistory(0, 10) { done = true }
        awaitMain { done }
    }

    /** Bids through the details screen: the penalty dialog first, then the bid it confirms. */
    private fun bid(transferId: Long, amount: Float) {
        val vm = details(transferId)
        // transferBid only raises the penalty dialog event; doTransferBid is the step that sends
        // the bid, and HIDE_TRANSFER is awaited as its success.
        vm.await(TransferActions.SHOW_BID_PENALTY_DIALOG) { vm.transferBid(amount) }
        vm.await(TransferActions.HIDE_TRANSFER) { vm.doTransferBid(amount) }
    }

    @Test
    fun fromTheMenuTheDriverCallsAndChatsWithTheClientOfAWonTransfer() {
        val server = loggedIn()
        approve(server)
        // The client phone extra is what the call button later dials.
        val id = createTransfer(server) { addProperty("clientPhone", "0722111222") }
        // the driver's bid, made earlier on another device, has won
        EarlierRun(server).use { it.call("transferBid", json("""{"transferId":$id,"amount":120}""")) }
        // award picks TAXI_PHONE's bid, placed just above, so the transfer is won before the app
        // starts and shows in the transfers screen's my_list.
        admin(server, id, "award", TAXI_PHONE)
        grantStartPermissions()
        val (main, nav) = reachMap()
        val transfers = openScreen(main, nav, R.id.nav_transfers)
        // Only one transfer exists, so once my_list has a row, row 0 is the won transfer.
        awaitFrames { (transfers.view?.findViewById<RecyclerView>(R.id.my_list)?.childCount ?: 0) > 0 }
        transfers.requireView().findViewById<RecyclerView>(R.id.my_list).getChildAt(0).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.transferDetailsFragment }
        val details = screen(main)
        // the client was sent without a rating: the stand-in gives a new client's
        awaitFrames { details.requireView().findViewById<TextView>(R.id.clientRating).text.toString() == "5.00" }

        details.requireView().findViewById<View>(R.id.button_call).performClick()
        // peek waits without consuming the intent; nextStartedActivity then takes it off the list.
        awaitFrames { shadowOf(main).peekNextStartedActivity() != null }
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0722111222", dial.dataString)

        details.requireView().findViewById<View>(R.id.button_chat).performClick()
        var chat: DialogFragment? = null
        // The chat is a dialog in the details fragment's parent manager; assigning inside the
        // lambda keeps it once its view exists, since the input and send button are looked up in
        // that view.
        awaitFrames { chat = details.parentFragmentManager.findFragmentByTag("TransferChatFragment") as DialogFragment?; chat?.view != null }
        chat!!.requireView().findViewById<EditText>(R.id.chatInputEt).setText("On my way")
        chat!!.requireView().findViewById<View>(R.id.chatSendBtn).performClick()
        val messages = chat!!.requireView().findViewById<RecyclerView>(R.id.chatRecyclerView)
        // One item means the sent message has been added; single() below likewise throws if the
        // server held a second message.
        awaitFrames { messages.adapter!!.itemCount == 1 }
        // the chat sheet wraps its content: its list laid out at a size to show the row
        messages.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        messages.layout(0, 0, 1080, 1000)
        // The row's second child holds the message text; startsWith leaves room for more text
        // after it.
        assertTrue(((messages.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.startsWith("On my way"))
        val held = serverTransfer(server, id).getAsJsonArray("chat").single().asJsonObject
        assertEquals("On my way", held.get("message").asString)
        // 77 is the client id createTransfer seeds, so the message is addressed to that transfer's
        // client.
        assertEquals(77, held.get("receiverId").asInt)
    }

    @Test
    fun driverRegistersForTransfers() {
        val server = loggedIn()
        // The pair is (registered, pending): a fresh driver is neither.
        assertEquals(Pair(false, false), incoming().registeredPendingPair.value)

        val vm = TransferRegistrationViewModel()
        vm.registerRequest.set(DriverTransfersRegisterRequest(4, true, false, 1, "f.jpg", "b.jpg", "l.jpg", "r.jpg"))
        val finished = vm.transfersRegistrationSubject.test()
        vm.transfersRegister()
        awaitMain { finished.valueCount() > 0 }
        // true means the request was accepted, and the state then reads (false, true): pending,
        // not yet registered.
        assertEquals(listOf(true), finished.values())
        assertEquals(Pair(false, true), incoming().registeredPendingPair.value)

        approve(server)
        // approve turns pending into registered: (true, false).
        assertEquals(Pair(true, false), incoming().registeredPendingPair.value)
    }

    @Test
    fun registrationWithoutThePhotosIsRefused() {
        loggedIn()
        val vm = TransferRegistrationViewModel()
        // Only seatsNo is set and the photo fields keep their defaults, so the subject emits false
        // and the driver stays neither registered nor pending.
        vm.registerRequest.set(DriverTransfersRegisterRequest(seatsNo = 4))
        val finished = vm.transfersRegistrationSubject.test()
        vm.transfersRegister()
        awaitMain { finished.valueCount() > 0 }
        assertEquals(listOf(false), finished.values())
        assertEquals(Pair(false, false), incoming().registeredPendingPair.value)
    }

    @Test
    fun newTransferArrivesInIncoming() {
        val server = loggedIn()
        approve(server)
        // The subscription runs on the io scheduler, and the test waits until the server lists a
        // connection for TAXI_PHONE, so the create's event has a listener to reach.
        val events = VelroMexLibrary.driverTransferInteractor.listenForEvents().subscribeOn(Schedulers.io()).test()
        awaitMain { server.state().getAsJsonObject("connections").has(TAXI_PHONE) }
        val id = createTransfer(server)

        awaitMain { events.valueCount() > 0 }
        val created = events.values().first() as DriverTransferCreated
        assertEquals(id, created.transferId)
        assertEquals("Aeroport Otopeni", created.destination!!.address)

        // as the foreground service hands it to the main screen
        val main = MainViewModel()
        val shown = main.transferEventsSubject.test()
        main.onTransferEventReceived(created)
        // onTransferEventReceived emits at once: the single event is there with no wait, and the
        // new-transfer counter reads 1.
        assertEquals(TransferEvents.SHOW_SNACKBAR_AND_NAVIGATE, shown.values().single().first)
        assertEquals(1, main.newTransfersCount.get())

        // byId uses single, so it throws if the id is missing from the fetched page or appears
        // twice.
        val item = incoming().adapter.items.byId(id)
        assertEquals(TransferStatus.CREATED, item.transferStatus)
        assertEquals(3, item.passengersCount)
        events.dispose()
    }

    @Test
    fun driverBidsAndWins() {
        val server = loggedIn()
        approve(server)
        val id = createTransfer(server)
        val events = VelroMexLibrary.driverTransferInteractor.listenForEvents().subscribeOn(Schedulers.io()).test()

        val vm = details(id)
        val penalty = vm.await(TransferActions.SHOW_BID_PENALTY_DIALOG) { vm.transferBid(120f) }
        assertEquals(120f, penalty.third)
        // The penalty text for a 120 bid holds 12.00, a tenth, as the cancel test's 200 gives
        // 20.00; third is the bid amount itself.
        assertTrue(penalty.second.toString(), (penalty.second as SpannedString).contains("12.00"))
        vm.await(TransferActions.HIDE_TRANSFER) { vm.doTransferBid(120f) }
        // A successful bid switches the details' origin tab to MY_TRANSFERS, and the transfer
        // leaves incoming for mine with its 120 bid.
        assertEquals(OriginTab.MY_TRANSFERS, vm.originTab)

        assertFalse(incoming().adapter.items.any { it.transferId == id })
        assertEquals(120f, mine().adapter.items.byId(id).driverBid)

        admin(server, id, "award", TAXI_PHONE)
        // Waiting for the accepted event checks that award reaches the listening driver before the
        // refetched list is expected to read CONFIRMED.
        awaitMain { events.values().any { it is DriverTransferAccepted } }
        assertEquals(TransferStatus.CONFIRMED, mine().adapter.items.byId(id).transferStatus)
        events.dispose()
    }

    @Test
    fun bidOutsideTheAllowedRangeIsRefused() {
        val server = loggedIn()
        approve(server)
        val id = createTransfer(server)
        val vm = details(id)
        // 501 is one above the 500 ceiling and 49 one below the 50 floor; each gives its own
        // dialog event, and the empty bids object shows that neither bid was stored.
        vm.await(TransferActions.SHOW_BID_AMOUNT_TOO_HIGH_DIALOG) { vm.doTransferBid(501f) }
        vm.await(TransferActions.SHOW_BID_AMOUNT_TOO_LOW_DIALOG) { vm.doTransferBid(49f) }
        assertEquals(0, serverTransfer(server, id).getAsJsonObject("bids").size())
    }

    @Test
    fun driverCancelsAWonTransferWithThePenaltyShown() {
        val server = loggedIn()
        approve(server)
        val id = createTransfer(server)
        bid(id, 200f)
        admin(server, id, "award", TAXI_PHONE)

        val vm = details(id)
        assertEquals(TransferStatus.CONFIRMED, vm.transferItem.get()!!.transferStatus)
        // On a CONFIRMED transfer the cancel raises the penalty dialog: 20 for the 200 bid. The
        // amount is passed back to doCancelTransfer as confirming the dialog would.
        val penalty = vm.await(TransferActions.SHOW_CANCEL_PENALTY_DIALOG) { vm.onCancelConfirmed() }
        assertEquals(20f, penalty.third)
        assertTrue(penalty.second.toString(), (penalty.second as SpannedString).contains("20.00"))
        vm.await(TransferActions.HIDE_TRANSFER) { vm.doCancelTransfer(penalty.third as Float) }
        assertEquals(OriginTab.HISTORY, vm.originTab)

        // canceledBy maps the driver's phone to the penalty charged.
        assertEquals(20f, serverTransfer(server, id).getAsJsonObject("canceledBy").get(TAXI_PHONE).asFloat)
        assertTrue(mine().adapter.items.none { it.transferId == id })
        assertEquals(TransferStatus.CANCELED, history().adapter.items.byId(id).transferStatus)
    }

    @Test
    fun finishedTransfersAreInTheHistory() {
        val server = loggedIn()
        approve(server)
        val completed = createTransfer(server)
        val timedOut = createTransfer(server)
        // Both are bid on first; award then picks the driver's bid on the first, which start and
        // complete must follow in that order.
        listOf(completed, timedOut).forEach { bid(it, 100f) }
        admin(server, completed, "award", TAXI_PHONE)
        admin(server, completed, "start")
        admin(server, completed, "complete")
        admin(server, timedOut, "timeout")
        val items = history().adapter.items
        assertEquals(TransferStatus.COMPLETED, items.byId(completed).transferStatus)
        assertEquals(TransferStatus.TIMEOUT, items.byId(timedOut).transferStatus)

        // With only the Timeout status in the filter, the history holds exactly the timed-out
        // transfer.
        val onlyTimeouts = history(mapOf(FilterOption.DriverTransferStatus to setOf(FilterItem.TransferStatusFilter.Timeout)))
        assertEquals(listOf(timedOut), onlyTimeouts.adapter.items.map { it.transferId })
    }

    @Test
    fun openTransferTimesOutWithAnEvent() {
        val server = loggedIn()
        approve(server)
        val events = VelroMexLibrary.driverTransferInteractor.listenForEvents().subscribeOn(Schedulers.io()).test()
        awaitMain { server.state().getAsJsonObject("connections").has(TAXI_PHONE) }
        // A one-second expiry lets the server time the transfer out on its own; awaitMain's 30 s
        // deadline bounds the wait.
        val id = createTransfer(server) { addProperty("expiresInSeconds", 1) }
        awaitMain { events.values().any { it is DriverTransferTimeout } }
        // The created event arrives first, so once a timeout event has come, last() is expected to
        // be it, carrying the same id.
        assertEquals(id, (events.values().last() as DriverTransferEvent).transferId)
        assertTrue(incoming().adapter.items.none { it.transferId == id })
        events.dispose()
    }
    @Test
    fun ignoredTransferLeavesIncoming() {
        val server = loggedIn()
        approve(server)
        val id = createTransfer(server)
        val vm = details(id)
        vm.await(TransferActions.SHOW_IGNORE_CONFIRM_DIALOG) { vm.ignoreTransfer() }
        // After the confirm dialog, the ignored transfer leaves incoming and shows in the history
        // as CANCELED.
        vm.await(TransferActions.HIDE_TRANSFER) { vm.onIgnoreConfirmed() }
        assertTrue(incoming().adapter.items.none { it.transferId == id })
        assertEquals(TransferStatus.CANCELED, history().adapter.items.byId(id).transferStatus)
    }

    @Test
    fun withdrawnBidLeavesMyTransfers() {
        val server = loggedIn()
        approve(server)
        val id = createTransfer(server)
        bid(id, 150f)
        val vm = details(id)
        // With only a bid placed, the cancel withdraws it and emits HIDE_TRANSFER directly, with
        // no penalty dialog as for a won transfer.
        vm.await(TransferActions.HIDE_TRANSFER) { vm.onCancelConfirmed() }
        assertTrue(mine().adapter.items.none { it.transferId == id })
        assertEquals(0, serverTransfer(server, id).getAsJsonObject("bids").size())
    }
}
