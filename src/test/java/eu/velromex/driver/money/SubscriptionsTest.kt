/*
 * Checks how a driver buys a monthly subscription against the stub server, paying either by card
 * or from the account balance. Offers come from SubscriptionsViewModel's subscriptionsAdapter and
 * bought subscriptions from its historyAdapter. fetched() waits after each action for the view
 * model to report SUBSCRIPTIONS_FETCHED. A card purchase opens a payment page on the server that
 * stays unpaid until markPaid, and a later fetch then shows the subscription active. A balance
 * purchase fails before addBalance raises the balance and succeeds after it, lowering the balance
 * by the offer's price.
 */
package eu.velromex.driver.money

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.main.subscriptions.SubscriptionState
import eu.velromex.driver.main.subscriptions.SubscriptionsFragment
import eu.velromex.driver.main.subscriptions.SubscriptionsViewModel
import eu.velromex.driver.money.MoneyTestSupport.addBalance
import eu.velromex.driver.money.MoneyTestSupport.loggedIn
import eu.velromex.driver.money.MoneyTestSupport.markPaid
import eu.velromex.driver.money.MoneyTestSupport.money
import eu.velromex.driver.money.MoneyTestSupport.openPage
import eu.velromex.driver.money.MoneyTestSupport.payments
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitFrames
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.nextTap
import eu.velromex.driver.testing.StartupTestSupport.openScreen
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.screen
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import eu.velromex.library.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Subscriptions against the stand-in: bought by card they stay unpaid until the billing stand-in
 * is told the payment is paid; bought from the balance they need enough of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class SubscriptionsTest {

    @After
    fun tearDown() = stopApp()

    private fun fetched(viewModel: SubscriptionsViewModel, action: () -> Unit) {
        // The test observer subscribes before the action runs, so a state emitted during the
        // action is recorded.
        val states = viewModel.subscriptionSubject.test()
        action()
        // Any recorded state counts, so the wait ends on the first fetch that finishes after
        // subscribing.
        awaitMain { states.values().any { it.first == SubscriptionState.SUBSCRIPTIONS_FETCHED } }
    }

    /** The status the history list shows for its first row. */
    private fun historyStatus(viewModel: SubscriptionsViewModel): String {
        val adapter = viewModel.historyAdapter
        // Builds and binds a view holder for row 0 directly, without a RecyclerView laying it out;
        // the history must have at least one row.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.status.text.toString()
    }

    /**
     * Finds the monthly offer for the payment method; the non-null assertion throws if there is
     * none.
     */
    private fun offer(viewModel: SubscriptionsViewModel, method: SubscriptionType): Subscription =
        viewModel.subscriptionsAdapter.getItemByType(SubscriptionTypeToPay(method, SubscriptionDueType.MONTHLY))!!

    @Test
    fun fromTheMenuTheOffersShowAndACardOfferOpensItsPaymentPageUnpaid() {
        val server = loggedIn()
        grantStartPermissions()
        val (main, nav) = reachMap()
        val screen = openScreen(main, nav, R.id.nav_subscriptions) as SubscriptionsFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.subscriptions_available)
        // Three offers are expected once the list has laid them out.
        awaitFrames { list.childCount == 3 }
        // each offer ends a period (30 days) after today; the seeded balance is below the card offer's price
        val card = offer(screen.viewModel, SubscriptionType.Card)
        // endDate is in seconds: now in seconds plus 30 × 86400 = 2,592,000, with 60 seconds of
        // slack.
        assertEquals((System.currentTimeMillis() / 1000 + 30 * 86400).toDouble(), card.endDate!!.toDouble(), 60.0)
        // The offer's row is looked up by the offer's id.
        val row = list.findViewHolderForItemId(card.id)!!.itemView
        // The status shows the end date formatted from milliseconds, hence endDate times 1000.
        assertEquals(app.getString(R.string.subscription_inactive_date, TimeUtils.getFormattedDateTime(card.endDate!! * 1000, true)),
            row.findViewById<TextView>(R.id.status).text.toString())

        nextTap()
        row.performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.subscriptionPaymentFragment }
        val web = screen(main).requireView().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The web view loads the payment page under the server's /pay path.
        assertEquals(server.url("/pay/api/pay/subscription-payment-page?subscriptionId=${card.id}&lang=en"), url)
        // the page the web view opens: a card payment of the offer's price, not paid
        val page = server.call("GET", url.removePrefix(server.url("")), null).asJsonObject
        assertEquals("unpaid", page.get("status").asString)
        assertEquals(card.amount, page.get("amount").asDouble, 0.001)
        // At this point the server holds exactly one payment, and it is unpaid.
        assertEquals("unpaid", payments(server).single().asJsonObject.get("status").asString)
    }

    @Test
    fun boughtByCardShowsUnpaidThenPaid() {
        val server = loggedIn()
        val viewModel = SubscriptionsViewModel()
        fetched(viewModel) { viewModel.fetchSubscriptions() }
        assertEquals(3, viewModel.subscriptionsAdapter.itemCount)
        // listEmpty refers to the history, which is empty before anything is bought.
        assertTrue(viewModel.listEmpty.get())

        val card = offer(viewModel, SubscriptionType.Card)
        // the payment page the app opens, then the app's resume call once it returns
        openPage(server, "/api/pay/subscription-payment-page?subscriptionId=${card.id}&lang=en")
        fetched(viewModel) { viewModel.resumeSubscription(subscription = card, paymentType = PaymentType.Card) }
        // Resuming with a card adds the subscription to the history while its payment is still
        // unpaid.
        assertEquals(1, viewModel.historyAdapter.itemCount)
        assertEquals(app.getString(R.string.subscription_inactive), historyStatus(viewModel))

        // The payment made for the page is picked out by its subscription kind.
        val payment = payments(server).map { it.asJsonObject }.single { it.get("kind").asString == "subscription" }
        assertEquals("unpaid", payment.get("status").asString)
        markPaid(server, payment.get("paymentId").asLong)
        // The paid state only shows after a new fetch; the history row then reads active.
        fetched(viewModel) { viewModel.fetchSubscriptions() }
        assertEquals(app.getString(R.string.subscription_active), historyStatus(viewModel))
    }

    @Test
    fun boughtFromTheBalanceNeedsEnoughOfIt() {
        val server = loggedIn()
        val viewModel = SubscriptionsViewModel()
        fetched(viewModel) { viewModel.fetchSubscriptions() }
        val cash = offer(viewModel, SubscriptionType.Cash)

        // the seeded history leaves less than the price
        fetched(viewModel) { viewModel.resumeSubscription(subscription = cash, paymentType = PaymentType.Voucher) }
        // A failed balance purchase adds nothing to the history.
        assertEquals(0, viewModel.historyAdapter.itemCount)

        // Raises the balance by 200, above the cash offer's price.
        addBalance(server, 200.0)
        // Read after topping up, so the difference checked below is the price alone.
        val before = money(server).get("balance").asDouble
        fetched(viewModel) { viewModel.resumeSubscription(subscription = cash, paymentType = PaymentType.Voucher) }
        assertEquals(app.getString(R.string.subscription_active), historyStatus(viewModel))
        assertEquals(before - cash.amount, money(server).get("balance").asDouble, 0.001)
    }
}
