/*
 * Runs CardOilDetailsViewModel against a stub server with the taxi driver logged in, and
 * OilCardChargeDialogFragment in a bare FragmentActivity. The view model test follows the order
 * enrollment needs: enrolling fails while the driver has no company, companyUpdate saves one, and
 * fetchPaymentMethod then returns it validated. After that, enrollment, the balance and top-ups
 * are each checked against what MoneyTestSupport.money reads back. Every callback result goes into
 * a local nullable that awaitMain polls until it is set.
 */
package eu.velromex.driver.money

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import eu.velromex.driver.R
import eu.velromex.driver.main.cardoil.details.CardOilDetailsViewModel
import eu.velromex.driver.money.MoneyTestSupport.addBalance
import eu.velromex.driver.money.MoneyTestSupport.loggedIn
import eu.velromex.driver.money.MoneyTestSupport.money
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.ui.dialog.OilCardChargeDialogFragment
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.PartnerCampaign
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.OilCardStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fuel card against the stand-in: requested for the driver's company, shown, and charged from
 * the balance the stand-in computes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class FuelCardTest {

    /**
     * The campaign tags "Issuer A,Issuer B" give the two not-enrolled entries asserted later; the
     * wait ends once either the not-enrolled section is visible or an enrolled card has been
     * loaded.
     */
    private fun cards(): CardOilDetailsViewModel = CardOilDetailsViewModel().apply {
        oilCampaign = PartnerCampaign(title = "Fuel", tags = "Issuer A,Issuer B")
        awaitMain { notEnrolledSectionVisibility.value != android.view.View.GONE || enrolledCardsAdapter.itemCount > 0 }
    }

    /**
     * Runs one enrollment and returns the boolean its callback gives, blocking on awaitMain until
     * it arrives.
     */
    private fun enroll(viewModel: CardOilDetailsViewModel, company: Company): Boolean {
        var result: Boolean? = null
        viewModel.enrollForOilCard(company) { result = it }
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun requestedShownAndChargedFromTheBalance() {
        val server = loggedIn()
        val viewModel = cards()
        assertEquals(2, viewModel.notEnrolledAdapter.itemCount)

        // no company at the stand-in yet: the request fails
        assertFalse(enroll(viewModel, Company(name = "Transport Test SRL")))

        // as AddBankAccountFragment saves it for the fuel card
        VelroMexLibrary.driverAccountInteractor.companyUpdate(
            "Transport Test SRL", "RO123456", "J40/1/2020", "0700000001", "firma@example.com",
            "Banca Test", "RO49AAAA1B31007593840000", false, null
        ).blockingAwait()
        // The company saved above comes back through the payment method call and must be validated
        // before enrollment can succeed.
        var company: Company? = null
        viewModel.fetchPaymentMethod { company = it }
        awaitMain { company != null }
        assertTrue(company!!.validated == true)

        // Only Issuer A is left in the list, so the single card enrolled is issued by it, as the
        // check below shows.
        viewModel.cardIssuers.clear()
        viewModel.cardIssuers.add("Issuer A")
        assertTrue(enroll(viewModel, company!!))
        awaitMain { viewModel.enrolledCardsAdapter.itemCount == 1 }
        val card = money(server).getAsJsonArray("oilCards")[0].asJsonObject
        assertEquals("Issuer A", card.get("issuer").asString)
        assertEquals(OilCardStatus.Active.name, card.get("status").asString)

        // Adds 100 to the server balance; the test then compares against the balance the server
        // reports rather than against 100.
        addBalance(server, 100.0)
        var balance: Double? = null
        viewModel.fetchBalanceTotalizer { balance = it }
        awaitMain { balance != null }
        assertEquals(money(server).get("balance").asDouble, balance!!, 0.001)

        var charged: Boolean? = null
        // Charging 60 lowers the server balance by exactly 60, for example 100 becomes 40.
        viewModel.topUpOilCard(card.get("id").asInt, 60f) { charged = it }
        awaitMain { charged != null }
        assertTrue(charged!!)
        assertEquals(balance!! - 60, money(server).get("balance").asDouble, 0.001)

        // more than the balance left
        charged = null
        // 500 is more than the remaining balance, so the top-up callback reports false.
        viewModel.topUpOilCard(card.get("id").asInt, 500f) { charged = it }
        awaitMain { charged != null }
        assertFalse(charged!!)
    }

    @Test
    fun chargeDialogChecksTheAmount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Pair<Float, Int>? = null
        // Balance 80.0 and minimum 50: entering 20 shows the minimum error formatted as "50.00",
        // 90 shows the low-balance error, and 60 passes and reaches the callback as Pair(60f, 0).
        val dialog = OilCardChargeDialogFragment(80.0, 50f) { picked = it }
        dialog.show(activity.supportFragmentManager, "OilCardChargeDialogFragment")
        // Runs the show transaction at once, so requireView returns the dialog's view.
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()

        view.findViewById<EditText>(R.id.costInput).setText("20")
        view.findViewById<Button>(R.id.okBtn).performClick()
        assertEquals(app.getString(R.string.oil_card_charge_min_amount, "50.00"), view.findViewById<TextView>(R.id.errTv).text.toString())

        view.findViewById<EditText>(R.id.costInput).setText("90")
        view.findViewById<Button>(R.id.okBtn).performClick()
        assertEquals(app.getString(R.string.oil_card_charge_low_balance), view.findViewById<TextView>(R.id.errTv).text.toString())
        // Neither rejected amount reached the callback.
        assertNull(picked)

        view.findViewById<EditText>(R.id.costInput).setText("60")
        view.findViewById<Button>(R.id.okBtn).performClick()
        assertEquals(Pair(60f, 0), picked)
    }
}
