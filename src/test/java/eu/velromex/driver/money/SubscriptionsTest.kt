package eu.velromex.driver.money

import android.widget.FrameLayout
import eu.velromex.driver.R
import eu.velromex.driver.main.subscriptions.SubscriptionState
import eu.velromex.driver.main.subscriptions.SubscriptionsViewModel
import eu.velromex.driver.money.MoneyTestSupport.addBalance
import eu.velromex.driver.money.MoneyTestSupport.loggedIn
import eu.velromex.driver.money.MoneyTestSupport.markPaid
import eu.velromex.driver.money.MoneyTestSupport.money
import eu.velromex.driver.money.MoneyTestSupport.openPage
import eu.velromex.driver.money.MoneyTestSupport.payments
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Subscriptions against the stand-in: bought by card they stay unpaid until the billing stand-in
 * is told the payment is paid; bought from the balance they need enough of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class SubscriptionsTest {

    private fun fetched(viewModel: SubscriptionsViewModel, action: () -> Unit) {
        val states = viewModel.subscriptionSubject.test()
        action()
        awaitMain { states.values().any { it.first == SubscriptionState.SUBSCRIPTIONS_FETCHED } }
    }

    /** The status the history list shows for its first row. */
    private fun historyStatus(viewModel: SubscriptionsViewModel): String {
        val adapter = viewModel.historyAdapter
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.status.text.toString()
    }

    private fun offer(viewModel: SubscriptionsViewModel, method: SubscriptionType): Subscription =
        viewModel.subscriptionsAdapter.getItemByType(SubscriptionTypeToPay(method, SubscriptionDueType.MONTHLY))!!

    @Test
    fun boughtByCardShowsUnpaidThenPaid() {
        val server = loggedIn()
        val viewModel = SubscriptionsViewModel()
        fetched(viewModel) { viewModel.fetchSubscriptions() }
        assertEquals(3, viewModel.subscriptionsAdapter.itemCount)
        assertTrue(viewModel.listEmpty.get())

        val card = offer(viewModel, SubscriptionType.Card)
        // the payment page the app opens, then the app's resume call once it returns
        openPage(server, "/api/pay/subscription-payment-page?subscriptionId=${card.id}&lang=en")
        fetched(viewModel) { viewModel.resumeSubscription(subscription = card, paymentType = PaymentType.Card) }
        assertEquals(1, viewModel.historyAdapter.itemCount)
        assertEquals(app.getString(R.string.subscription_inactive), historyStatus(viewModel))

        val payment = payments(server).map { it.asJsonObject }.single { it.get("kind").asString == "subscription" }
        assertEquals("unpaid", payment.get("status").asString)
        markPaid(server, payment.get("paymentId").asLong)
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
        assertEquals(0, viewModel.historyAdapter.itemCount)

        addBalance(server, 200.0)
        val before = money(server).get("balance").asDouble
        fetched(viewModel) { viewModel.resumeSubscription(subscription = cash, paymentType = PaymentType.Voucher) }
        assertEquals(app.getString(R.string.subscription_active), historyStatus(viewModel))
        assertEquals(before - cash.amount, money(server).get("balance").asDouble, 0.001)
    }
}
