package eu.velromex.driver.money

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import eu.velromex.driver.R
import eu.velromex.driver.main.settlements.SettlementsViewModel
import eu.velromex.driver.main.settlements.bankaccount.AddBankAccountViewModel
import eu.velromex.driver.main.settlements.card.AddCardViewModel
import eu.velromex.driver.main.settlements.company.AddCompanyViewModel
import eu.velromex.driver.main.settlements.termsconditions.SettlementsTermsAndConditionsFragment
import eu.velromex.driver.main.settlements.termsconditions.SettlementsTermsAndConditionsFragmentArgs
import eu.velromex.driver.money.MoneyTestSupport.loggedIn
import eu.velromex.driver.money.MoneyTestSupport.markPaid
import eu.velromex.driver.money.MoneyTestSupport.money
import eu.velromex.driver.money.MoneyTestSupport.openPage
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.library.repository.model.payment.CompanyPaymentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Settlements against the stand-in: company, bank account and card stored there and shown back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class SettlementsTest {

    private fun settlements(): SettlementsViewModel = SettlementsViewModel().also {
        it.fetchPaymentMethod()
        awaitMain { it.companyText.get()!!.isNotEmpty() }
    }

    private fun addCompany() {
        val company = AddCompanyViewModel().apply {
            companyName.set("Transport Test SRL")
            cui.set("RO123456")
            reg.set("J40/1/2020")
            phone.set("0700000001")
            email.set("firma@example.com")
        }
        var saved = false
        company.saveStatusLiveData().observeForever { saved = it }
        company.saveCompany()
        awaitMain { saved }
    }

    @Test
    fun companyAndBankAccountAreStoredAndShown() {
        val server = loggedIn()
        assertEquals(app.getString(R.string.company_not_set), settlements().companyText.get())

        addCompany()
        assertEquals(app.getString(R.string.company_active, "Transport Test SRL"), settlements().companyText.get())

        val bank = AddBankAccountViewModel()
        bank.setCompany(settlements().company, callback = null)
        bank.bank.set("Banca Test")
        bank.iban.set("RO49AAAA1B31007593840000")
        var saved = false
        bank.saveStatusLiveData().observeForever { saved = it }
        bank.saveCompany()
        awaitMain { saved }

        assertEquals("RO49AAAA1B31007593840000", money(server).getAsJsonObject("company").get("iban").asString)
        assertTrue(settlements().paymentMethodText.get()!!.endsWith(
            app.getString(R.string.settlement_bank) + " RO49AAAA1B31007593840000"))
    }

    @Test
    fun cardIsPendingUntilTheBillingStandInMarksItPaid() {
        val server = loggedIn()
        addCompany()
        // the card page the app opens at the payment URL
        val page = openPage(server, "/api/cards/register-driver?driverId=${AddCardViewModel().clientId}&lang=en")
        assertEquals("unpaid", page.get("status").asString)
        assertTrue(settlements().paymentMethodText.get()!!.startsWith(app.getString(R.string.settlement_card_pending)))

        markPaid(server, page.get("paymentId").asLong)
        val card = money(server).getAsJsonArray("cards")[0].asJsonObject.get("number").asString
        assertEquals(app.getString(R.string.settlement_active) + "\n" + app.getString(R.string.settlement_card) + " " + card,
            settlements().paymentMethodText.get())
    }

    @Test
    fun termsNotAgreedShowTheCodesMessage() {
        loggedIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettlementsTermsAndConditionsFragment().apply {
            arguments = SettlementsTermsAndConditionsFragmentArgs(CompanyPaymentType.BankTransfer, null).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<Button>(R.id.nextButton).performClick()
        assertEquals(app.getString(R.string.err_agree_terms_and_conditions), ShadowToast.getTextOfLatestToast())
    }
}
