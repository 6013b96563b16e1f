/*
 * Checks the revenue totals a driver sees for a chosen month against orders finished on the stub
 * server. Each test logs in and finishes orders through MoneyTestSupport. It then asks
 * RevenuesViewModel or RevenuesHistoryViewModel to fetch, and waits on the main thread until the
 * observable fields fill. The month bounds come from a real MonthPickerView, so totals are fetched
 * for the intervals the screen itself would use. Amounts are compared as strings formatted by
 * amount(), so the view model's formatting is checked along with the number.
 */
package eu.velromex.driver.money

import androidx.viewpager.widget.ViewPager
import eu.velromex.driver.R
import eu.velromex.driver.main.revenues.RevenuesViewModel
import eu.velromex.driver.main.revenues.history.RevenuesHistoryViewModel
import eu.velromex.driver.main.subscriptions.SubscriptionsViewModel
import eu.velromex.driver.money.MoneyTestSupport.amount
import eu.velromex.driver.money.MoneyTestSupport.finishOrder
import eu.velromex.driver.money.MoneyTestSupport.loggedIn
import eu.velromex.driver.money.MoneyTestSupport.money
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.repository.model.commissions.RideCommissionType
import eu.velromex.stubserver.StubServerProcess
import com.google.gson.JsonParser
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.widget.monthpicker.MonthPickerView
import eu.velromex.library.widget.monthpicker.MonthSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Revenues against the stand-in: the totals of the month picked, computed from the finished orders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class RevenuesTest {

    /**
     * Phone of the driver seeded with its own ride commissions in
     * commissionsOfTheDriverAreShownAndCharged, who logs in there with its own password.
     */
    private val RIDE_PHONE = "+40700000002"

    /** The month picker opens on the current month; the month before comes through its listener. */
    private fun pickMonths(): Pair<Pair<Long, Long>, Pair<Long, Long>> {
        val picker = MonthPickerView(app, null)
        val current = picker.getSelectedMonthInterval()
        // Stays null until the listener fires; the non-null assertion at the return throws if
        // moving the pager did not call the listener synchronously.
        var previous: Pair<Long, Long>? = null
        picker.setOnItemSelectedListener(object : MonthSelectedListener {
            override fun onMonthSelected(startDate: Long, endDate: Long) {
                previous = Pair(startDate, endDate)
            }
        })
        // Moving the pager back one page selects the previous month, which is what calls the
        // listener; the listener has to be set before this line or that interval is lost.
        picker.findViewById<ViewPager>(R.id.view_pager).currentItem -= 1
        return Pair(current, previous!!)
    }

    private fun totals(viewModel: RevenuesViewModel, month: Pair<Long, Long>) {
        // Cleared first so the wait below only ends on the count from this fetch, not one left
        // over from an earlier month; a month with no orders still gives "0", not an empty string.
        viewModel.orderCount.set("")
        viewModel.fetchBalanceTotalizer(month.first, month.second)
        awaitMain { viewModel.orderCount.get()!!.isNotEmpty() }
    }

    @Test
    fun eachMonthShowsTheTotalsOfItsFinishedOrders() {
        val server = loggedIn()
        finishOrder(server, 100.0, "Card", tips = 5.0)
        finishOrder(server, 30.0, "Voucher")
        val (current, previous) = pickMonths()
        val viewModel = RevenuesViewModel()

        totals(viewModel, current)
        assertEquals("2", viewModel.orderCount.get())
        assertEquals(amount(100.0), viewModel.revenuesCard.get().toString())
        assertEquals(amount(30.0), viewModel.revenuesVoucher.get().toString())
        assertEquals(amount(5.0), viewModel.revenuesTips.get().toString())
        // 10 % of each order for a driver with no commissions of its own
        assertEquals(amount(13.0), viewModel.commissionsAmount.get().toString())
        // The balance is read back from the server's money record rather than computed, so any
        // seeded history counts too.
        assertEquals(amount(money(server).get("balance").asDouble), viewModel.currentBalance.get().toString())

        // the stand-in's own history: a cash and a card order the month before
        totals(viewModel, previous)
        assertEquals("2", viewModel.orderCount.get())
        assertEquals(amount(40.0), viewModel.revenuesCash.get().toString())
        assertEquals(amount(60.0), viewModel.revenuesCard.get().toString())
        // One hour of order time for that month, in the view model's hours-and-minutes format.
        assertEquals("1H 00M", viewModel.orderTime.get().toString())
    }

    @Test
    fun commissionsOfTheDriverAreShownAndCharged() {
        val server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        // Seeds a fixed commission on card trips and a percentage one on cash trips before logging
        // in, so the app loads them with the account.
        server.seedDriver(server.driver(RIDE_PHONE).apply {
            add("rideCommissions", JsonParser.parseString(
                """[{"dueType":"TRIP","paymentType":"Card","type":"FIXED","value":3.5},
                    {"dueType":"TRIP","paymentType":"Cash","type":"PERCENTAGE","value":20}]"""))
        })
        loginWithCredentials(RIDE_PHONE, "ride1234")
        finishOrder(server, 50.0, "Card", phone = RIDE_PHONE)
        finishOrder(server, 50.0, "Cash", phone = RIDE_PHONE)

        // what the commissions view of the subscriptions screen lists
        val commissions = SubscriptionsViewModel().rideSubscriptions
        // The commissions come back in the order they were seeded.
        assertEquals(listOf(RideCommissionType.FIXED, RideCommissionType.PERCENTAGE), commissions.map { it.type })

        val viewModel = RevenuesViewModel()
        totals(viewModel, pickMonths().first)
        // Card 50 pays the fixed 3.5, and cash 50 pays 20 %, that is 10, so 13.5 in all.
        assertEquals(amount(3.5 + 10.0), viewModel.commissionsAmount.get().toString())
        assertEquals(amount(50.0), viewModel.revenuesCash.get().toString())
    }

    @Test
    fun aMonthWithoutOrdersShowsZeros() {
        loggedIn()
        val viewModel = RevenuesViewModel()
        totals(viewModel, pickMonths().first)
        // The count is "0", which is also what ends the wait in totals.
        assertEquals("0", viewModel.orderCount.get())
        assertEquals(amount(0.0), viewModel.revenuesCard.get().toString())
    }

    @Test
    fun manualPayoutWithoutAPayoutMethodReportsTheServersMessage() {
        val server = loggedIn()
        finishOrder(server, 100.0, "Card")
        var result: Pair<Boolean, String>? = null
        // The callback gets a success flag and the server's message; the wait below ends as soon
        // as it has been called.
        RevenuesViewModel().requestManualPayout { result = it }
        awaitMain { result != null }
        assertFalse(result!!.first)
        assertEquals("No payout method set", result!!.second)
    }

    @Test
    fun historyListsTheTransactionsAndFiltersThem() {
        val server = loggedIn()
        finishOrder(server, 100.0, "Card")
        val all = money(server).getAsJsonArray("transactions")
        val viewModel = RevenuesHistoryViewModel()
        viewModel.fetchBalanceTransactions(0, 10)
        // The wait ends either when a page was loaded or when loading reported there was nothing
        // more.
        awaitMain { viewModel.loadCount > 0 || viewModel.loadDataCompleted }
        assertEquals(all.size(), viewModel.revenuesAdapter.itemCount)
        assertFalse(viewModel.listEmpty.get())

        // Filters are cleared, then only the Payment transaction type is set, straight into the
        // map held by the LiveData.
        viewModel.clearFilters()
        viewModel.filters.value!![FilterOption.TransactionType] = mutableSetOf<FilterItem>(FilterItem.TransactionTypeFilter.Payment)
        viewModel.fetchBalanceTransactions(0, 10)
        awaitMain { viewModel.loadCount > 0 || viewModel.loadDataCompleted }
        // Payment rows are the transactions without a credit field; the next assertion keeps this
        // from passing on an empty list.
        assertEquals(all.count { !it.asJsonObject.has("credit") }, viewModel.revenuesAdapter.itemCount)
        assertTrue(viewModel.revenuesAdapter.itemCount > 0)
    }
}
