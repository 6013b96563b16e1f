/*
 * Each test first makes orders through EarlierRun, a second protocol connection of the same
 * driver. It then loads the history view model, with filters set first when given, and checks the
 * rows, the opened orders and the blocked list. Opening a row clicks it and reads the
 * OrderHistoryItem that the list view model emits on its events stream. Details view models are
 * fed that item directly. The blocked-clients test runs the whole cycle: block from the details,
 * check the server's blocked map, unblock from the blocked list, and read the order again.
 */
package eu.velromex.driver.menu

import android.view.View
import android.widget.TextView
import eu.velromex.driver.R
import eu.velromex.driver.main.ordershistory.OrdersHistoryListViewModel
import eu.velromex.driver.main.ordershistory.blockedclients.BlockedClientsViewModel
import eu.velromex.driver.main.ordershistory.details.OrdersHistoryDetailsViewModel
import eu.velromex.driver.menu.MenuTestSupport.EarlierRun
import eu.velromex.driver.menu.MenuTestSupport.awaitMain
import eu.velromex.driver.menu.MenuTestSupport.loggedIn
import eu.velromex.driver.menu.MenuTestSupport.row
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Orders history, its filters, an order's details and the blocked clients, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class OrdersHistoryTest {

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = loggedIn()
    }

    /** The list as the history screen loads it. */
    private fun history(filters: Map<FilterOption, Set<FilterItem>> = emptyMap()): OrdersHistoryListViewModel {
        // Filters are written into the map before fetchOrderHistory so the first request already
        // carries them; the !! relies on filters holding a map right after construction.
        val viewModel = OrdersHistoryListViewModel()
        filters.forEach { (option, items) -> viewModel.filters.value!![option] = items.toMutableSet() }
        viewModel.fetchOrderHistory(0, 10)
        awaitMain { viewModel.waitingVisible.value == false }
        return viewModel
    }

    /** A tap on row [position] opens the order as the server gives it (what the details screen shows). */
    private fun open(viewModel: OrdersHistoryListViewModel, position: Int,
                     row: View = row(viewModel.ordersAdapter, position)): OrderHistoryItem {
        // The observer subscribes before the click, so the event from the tap is caught.
        val events = viewModel.events.test()
        row.performClick()
        // the request is sent off the main thread: it is given time to go before the main looper
        // is run for the answer
        Thread.sleep(2000)
        awaitMain { events.valueCount() == 1 }
        // The event is a pair whose second part is taken as the order; the cast fails the test if
        // anything else arrives.
        return events.values()[0].second as OrderHistoryItem
    }

    @Test
    fun finishedOrderShowsWithItsDetails() {
        // use closes the extra connection once the run is done; the value returned is the order's
        // requestId.
        val requestId = EarlierRun(server).use { it.finishedOrder(27.5) }

        val viewModel = history()
        assertEquals(1, viewModel.ordersAdapter.itemCount)
        assertFalse(viewModel.listEmpty.get())
        val row = row(viewModel.ordersAdapter, 0)
        assertEquals("Calea Victoriei 25", row.findViewById<TextView>(R.id.pickupAddrTv).text.toString())
        assertEquals("Piata Romana", row.findViewById<TextView>(R.id.destAddrTv).text.toString())

        val item = open(viewModel, 0, row)
        assertEquals(requestId, item.orderId)
        // A finished and paid order is expected in the Payment state.
        assertEquals(OrderState.Payment, item.state)
        // 27.5 is the fare sent through updateTripFare in the earlier run; the tolerance absorbs
        // double rounding.
        assertEquals(27.5, item.fare!!.reported, 0.001)
        val details = OrdersHistoryDetailsViewModel().apply { orderHistoryItem.set(item) }
        // For a finished order whose client is not blocked, the details show the button in its
        // block form.
        assertEquals(View.VISIBLE, details.blockClientButtonVisibility.get())
        assertTrue(details.buttonIsBlockClient.get())
    }

    @Test
    fun filtersNarrowTheList() {
        // canceled takes the value of the block's last expression, which is the client-canceled
        // order's id.
        val canceled = EarlierRun(server).use {
            it.finishedOrder(20.0, paymentMethod = "Cash")
            it.orderCanceledByClient(paymentMethod = "Card")
        }
        // Without filters, both orders are listed.
        assertEquals(2, history().ordersAdapter.itemCount)

        val byStatus = history(mapOf(FilterOption.OrderStatus to setOf(FilterItem.OrderStatusFilter.CanceledByClient)))
        assertEquals(1, byStatus.ordersAdapter.itemCount)
        // The only row under the status filter must be the order the client canceled.
        assertEquals(canceled, open(byStatus, 0).orderId)

        val byPayment = history(mapOf(FilterOption.PaymentMethod to setOf(FilterItem.PaymentMethodFilter.Cash)))
        // Only the finished order was paid in cash.
        assertEquals(1, byPayment.ordersAdapter.itemCount)

        val yesterday = history(mapOf(FilterOption.OrderDate to setOf(FilterItem.DateFilter.Yesterday)))
        // Both orders were made during this test, so the Yesterday filter leaves nothing and the
        // empty state turns on.
        assertEquals(0, yesterday.ordersAdapter.itemCount)
        assertTrue(yesterday.listEmpty.get())
    }

    @Test
    fun noOrdersShowsTheEmptyState() {
        assertTrue(history().listEmpty.get())
    }

    @Test
    fun blockedClientShowsInAndLeavesTheBlockedList() {
        // Client 777 is attached to the order so that the details screen has a client to block.
        val client = MenuTestSupport.json("""{"id":777,"firstName":"Ion","lastName":"Vasile"}""")
        EarlierRun(server).use { it.finishedOrder(15.0, client = client) }
        val details = OrdersHistoryDetailsViewModel().apply { orderHistoryItem.set(open(history(), 0)) }

        // The button switching to its unblock form marks the server's answer as handled.
        details.blockUnblockClient()
        awaitMain { !details.buttonIsBlockClient.get() }
        // The server keeps blocked clients per driver phone, and exactly one entry is expected
        // under the taxi driver's.
        assertEquals(1, server.call("GET", "/admin/menu", null).asJsonObject
            .getAsJsonObject("blocked").getAsJsonArray(TAXI_PHONE).size())

        val blocked = BlockedClientsViewModel()
        blocked.fetchBlockedClients()
        awaitMain { blocked.blockedClientsAdapter.itemCount == 1 }
        val row = row(blocked.blockedClientsAdapter, 0)
        row.findViewById<View>(R.id.unblock_client_button).performClick()
        // Unblocking removes the only row, and with none left the empty state turns on.
        awaitMain { blocked.blockedClientsAdapter.itemCount == 0 && blocked.listEmpty.get() }
        // After a reload, the order's client carries blockedTs 0, which the test takes as no
        // longer blocked.
        assertTrue(open(history(), 0).client!!.blockedTs == 0L)
    }
}
