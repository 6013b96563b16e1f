/*
 * Drives the settlements flow, where a driver stores a company, a bank account or a card for
 * payouts. It checks both what the stub server keeps and what the settlements screen shows back.
 * Some tests call the view models directly, while others tap through the real screens from the
 * main map and follow the navigation controller. settlements() builds a fresh SettlementsViewModel
 * on each call, so every read reflects the server after the last save. stopApp runs after each
 * test, so screens and app state do not carry into the next one.
 */
package eu.velromex.driver.money

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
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
import eu.velromex.driver.testing.StartupTestSupport.awaitFrames
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.nextTap
import eu.velromex.driver.testing.StartupTestSupport.openScreen
import eu.velromex.driver.testing.StartupTestSupport.reachMap
import eu.velromex.driver.testing.StartupTestSupport.screen
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.library.repository.model.payment.CompanyPaymentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Settlements against the stand-in: company (looked up by its tax id), bank account and card stored
 * there and shown back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class SettlementsTest {

    @After
    fun tearDown() = stopApp()

    /**
     * A new view model each time, so each call fetches the payment method again; companyText is
     * non-empty both before and after a company is set, so the wait ends in either case.
     */
    private fun settlements(): SettlementsViewModel = SettlementsViewModel().also {
        it.fetchPaymentMethod()
        awaitMain { it.companyText.get()!!.isNotEmpty() }
    }

    /**
     * Saves a company with fixed details through AddCompanyViewModel and waits for the save status
     * to report true.
     */
    private fun addCompany() {
        val company = AddCompanyViewModel().apply {
            companyName.set("Transport Test SRL")
            cui.set("RO123456")
            reg.set("J40/1/2020")
            phone.set("0700000001")
            email.set("firma@example.com")
        }
        var saved = false
        // The observer is added before saving so the status is not missed; observeForever needs no
        // lifecycle owner.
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
        // The bank account is attached to the company just stored, read from a fresh settlements
        // fetch; no callback is given.
        bank.setCompany(settlements().company, callback = null)
        bank.bank.set("Banca Test")
        bank.iban.set("RO49AAAA1B31007593840000")
        var saved = false
        bank.saveStatusLiveData().observeForever { saved = it }
        bank.saveCompany()
        awaitMain { saved }

        // The IBAN is kept on the server's company record.
        assertEquals("RO49AAAA1B31007593840000", money(server).getAsJsonObject("company").get("iban").asString)
        // The method text ends with the bank label and the IBAN, joined by one space.
        assertTrue(settlements().paymentMethodText.get()!!.endsWith(
            app.getString(R.string.settlement_bank) + " RO49AAAA1B31007593840000"))
    }

    @Test
    fun fromTheMenuACompanyIsAddedByItsCuiThenABankAccountAtAChosenBank() {
        val server = loggedIn()
        grantStartPermissions()
        val (main, nav) = reachMap()
        // Opens the settlements screen from the navigation menu of the main map.
        val settlements = openScreen(main, nav, R.id.nav_settlements).requireView()
        awaitFrames { settlements.findViewById<TextView>(R.id.tvCompany).text == app.getString(R.string.company_not_set) }

        settlements.findViewById<View>(R.id.tvAddCompany).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.addCompanyFragment }
        val company = screen(main).requireView()
        val cui = company.findViewById<EditText>(R.id.inputCui)
        // Focus has to be in the CUI field first, so that moving it to the phone field afterwards
        // counts as leaving it.
        cui.requestFocus()
        cui.setText("RO12345678")
        // leaving the field looks the company up
        company.findViewById<EditText>(R.id.inputPhone).requestFocus()
        awaitFrames { company.findViewById<EditText>(R.id.inputName).text.toString() == "Flota Test SRL" }
        // The lookup fills the registration number too, along with the name.
        assertEquals("J40/1234/2015", company.findViewById<EditText>(R.id.inputReg).text.toString())
        company.findViewById<EditText>(R.id.inputPhone).setText("0711111111")
        nextTap()
        company.findViewById<View>(R.id.btnSave).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.nav_settlements }
        awaitFrames { screen(main).requireView().findViewById<TextView>(R.id.tvCompany).text ==
            app.getString(R.string.company_active, "Flota Test SRL") }
        // The registration number filled in by the lookup is stored as the company's crn.
        assertEquals("J40/1234/2015", money(server).getAsJsonObject("company").get("crn").asString)

        // Adding a bank account first passes through the terms screen, where the box must be
        // ticked before next leads on.
        screen(main).requireView().findViewById<View>(R.id.tvAddBankAccount).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.settlementsTermsAndConditionsFragment }
        screen(main).requireView().findViewById<View>(R.id.agreeCb).performClick()
        screen(main).requireView().findViewById<View>(R.id.nextButton).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.addBankAccountFragment }
        val bankScreen = screen(main)
        // ViewModelProvider with the fragment as owner returns that fragment's own view model, so
        // this waits until the screen has loaded its list of banks.
        awaitFrames { ViewModelProvider(bankScreen)[AddBankAccountViewModel::class.java].banks.get()!!.isNotEmpty() }
        // The field opens a list dialog; the item at position 3 is picked, which the next
        // assertion expects to be ING Bank.
        bankScreen.requireView().findViewById<View>(R.id.inputBank).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        val bank = bankScreen.requireView().findViewById<EditText>(R.id.inputBank)
        assertEquals("ING Bank", bank.text.toString())
        bankScreen.requireView().findViewById<EditText>(R.id.inputIban).setText("RO49INGB0000999901234567")
        nextTap()
        bankScreen.requireView().findViewById<View>(R.id.btnSave).performClick()
        awaitFrames { nav.currentDestination!!.id == R.id.nav_settlements }

        // Saving the bank account updates the company record; the name must come through
        // unchanged.
        val held = money(server).getAsJsonObject("company")
        assertEquals("ING Bank", held.get("bankName").asString)
        assertEquals("RO49INGB0000999901234567", held.get("iban").asString)
        assertEquals("Flota Test SRL", held.get("name").asString)
        // the company's own phone and VAT stay as they were saved
        assertEquals("0711111111", held.get("phone").asString)
        assertTrue(held.get("vatEnabled").asBoolean)
        // The screen's method line ends with the bank label and the new IBAN once it reloads.
        awaitFrames { screen(main).requireView().findViewById<TextView>(R.id.tvMethod).text.endsWith(
            app.getString(R.string.settlement_bank) + " RO49INGB0000999901234567") }
    }

    @Test
    fun cardIsPendingUntilTheBillingStandInMarksItPaid() {
        val server = loggedIn()
        addCompany()
        // the card page the app opens at the payment URL
        val page = openPage(server, "/api/cards/register-driver?driverId=${AddCardViewModel().clientId}&lang=en")
        // A freshly opened card page is unpaid, and meanwhile settlements shows the card as
        // pending.
        assertEquals("unpaid", page.get("status").asString)
        assertTrue(settlements().paymentMethodText.get()!!.startsWith(app.getString(R.string.settlement_card_pending)))

        // Marks the page's payment paid on the server, after which the server holds a card whose
        // number the settlement text names.
        markPaid(server, page.get("paymentId").asLong)
        val card = money(server).getAsJsonArray("cards")[0].asJsonObject.get("number").asString
        // The active status line, a newline, then the card label and number joined by one space.
        assertEquals(app.getString(R.string.settlement_active) + "\n" + app.getString(R.string.settlement_card) + " " + card,
            settlements().paymentMethodText.get())
    }

    @Test
    fun termsNotAgreedShowTheCodesMessage() {
        loggedIn()
        // A bare FragmentActivity hosts the terms fragment on its own, with no navigation graph.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettlementsTermsAndConditionsFragment().apply {
            // Arguments for a bank transfer, with the second argument null.
            arguments = SettlementsTermsAndConditionsFragmentArgs(CompanyPaymentType.BankTransfer, null).toBundle()
        }
        // commitNow adds the fragment at once, so its view exists for the lines below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Tapping next with the box unticked shows a toast instead of moving on.
        fragment.requireView().findViewById<Button>(R.id.nextButton).performClick()
        assertEquals(app.getString(R.string.err_agree_terms_and_conditions), ShadowToast.getTextOfLatestToast())
    }
}
