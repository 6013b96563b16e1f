/*
 * Inflates each navigation graph with a bare NavController and checks it against lists kept here.
 * Each check call takes a graph, its expected start destination, the (source, action, destination)
 * triples the app relies on, and destinations reached directly by id. Errors are collected in a
 * list rather than thrown, so one run reports every broken action, missing argument or mismatched
 * destination class in a single assertion message. The args map supplies the argument names and
 * NavType names expected at particular destinations.
 */
package eu.velromex.driver

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import eu.velromex.driver.R.id.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates each navigation graph and checks that every action the app navigates by (the *Directions
 * classes, the app menu's nav_* ids, navigate(R.id.x) calls) leads from its source to the expected
 * destination, and that each destination declares the arguments its *Args class reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphsTest {

    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Prefix of the model classes whose names serve as NavType names below.
     */
    private val model = "eu.velromex.library.repository.model."
    /**
     * Argument entries shared by several destinations, given as argument name to NavType name.
     */
    private val driverType = "driverType" to model + "order.OrderDriverType"
    private val company = "company" to model + "payment.Company"
    private val campaign = "campaign" to model + "account.PartnerCampaign"

    /** Destination id to the argument names (and NavType names) its *Args class reads. */
    private val args: Map<Int, Map<String, String>> = mapOf(
        R.id.enterSMSCodeFragment to mapOf("scope" to "eu.velromex.driver.registration.models.EnterSmsScope"),
        R.id.flavorPickFragment to mapOf(driverType),
        R.id.tutorialHostFragment to mapOf(driverType),
        R.id.addBankAccountFragment to mapOf(company,
            "purpose" to "eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose"),
        R.id.addCompanyFragment to mapOf(company),
        R.id.settlementsTermsAndConditionsFragment to mapOf(company,
            "paymentType" to model + "payment.CompanyPaymentType"),
        R.id.appMenuDialogFragment to mapOf("hasActiveCampaigns" to "boolean", "hasReferralCampaign" to "boolean"),
        R.id.cardOilPaymentFragment to mapOf("amount" to "float", "cardOilId" to "integer"),
        R.id.cardOilTermsAndConditionsFragment to mapOf(campaign),
        R.id.cardOilDetailsFragment to mapOf(campaign),
        R.id.ordersHistoryDetailsFragment to mapOf("orderItem" to model + "history.OrderHistoryItem"),
        R.id.subscriptionPaymentFragment to mapOf("subscription" to model + "subscription.Subscription"),
        R.id.nav_subscriptions to mapOf(driverType,
            "jumpToCardPay" to model + "subscription.SubscriptionTypeToPay"),
        R.id.transferDetailsFragment to mapOf("transferId" to "long",
            "transferEventType" to "eu.velromex.driver.main.transfer.TransferEvent"),
    )

    /**
     * Resource entry names keep the error messages readable; an id with no resource entry makes
     * this throw.
     */
    private fun name(id: Int) = context.resources.getResourceEntryName(id)

    /** [actions]: (source, action, destination); [direct]: destinations navigated to by id. */
    private fun check(graphRes: Int, start: Int, actions: List<Triple<Int, Int, Int>>, direct: List<Int> = emptyList()) {
        // A fresh activity per graph supplies the fragment manager the navigators need; the graph
        // is only inflated, never navigated.
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val controller = NavController(context)
        // Both navigators must be registered before inflating, because the inflater resolves each
        // <fragment> and <dialog> tag through its navigator.
        controller.navigatorProvider.addNavigator(FragmentNavigator(context, fragments, android.R.id.content))
        controller.navigatorProvider.addNavigator(DialogFragmentNavigator(context, fragments))
        val graph: NavGraph = controller.navInflater.inflate(graphRes)
        // Names are compared instead of raw ids, so a failure shows which start destination the
        // graph actually has.
        assertEquals(name(start), name(graph.startDestination))
        val errors = mutableListOf<String>()
        fun checkDestination(id: Int) {
            // A missing destination is recorded, and its arguments are skipped.
            val node = graph.findNode(id) ?: return run { errors += "no destination ${name(id)}" }
            // Only destinations listed in args have their arguments checked; declared arguments
            // that are not listed are not flagged.
            args[id]?.forEach { (arg, type) ->
                val declared = node.arguments[arg]
                when {
                    declared == null -> errors += "${name(id)}: no argument $arg"
                    // For custom types, NavType's name is the class name; for primitives it is
                    // "boolean", "float", "integer" or "long", which is what the args map holds.
                    declared.type.name != type -> errors += "${name(id)}: $arg is ${declared.type.name}, not $type"
                }
            }
        }
        for ((source, action, destination) in actions) {
            // A missing source is recorded and its action skipped; run returns null after
            // recording, so the elvis chain reaches continue.
            val node = graph.findNode(source) ?: run { errors += "no source ${name(source)}"; null } ?: continue
            val found = node.getAction(action)
            when {
                found == null -> errors += "${name(source)}: no action ${name(action)}"
                // An action that exists on the source but points elsewhere is reported with both
                // destination names.
                found.destinationId != destination ->
                    errors += "${name(source)}.${name(action)} leads to ${name(found.destinationId)}, not ${name(destination)}"
            }
            // The destination is checked even when the action is missing or wrong, so its argument
            // errors still show.
            checkDestination(destination)
        }
        (direct + start).forEach(::checkDestination)
        // every destination's class exists, and <dialog> is used exactly for dialog fragments
        for (node in graph) {
            // Each direct child of the graph is taken as a fragment or dialog destination; any
            // other node kind, such as a nested graph, makes the cast below throw.
            val isDialog = node is DialogFragmentNavigator.Destination
            val className = if (isDialog) (node as DialogFragmentNavigator.Destination).className
                else (node as FragmentNavigator.Destination).className
            // With initialize set to false, the class is loaded without running its static
            // initializers; a class that cannot be found gives null.
            val cls = runCatching { Class.forName(className, false, javaClass.classLoader) }.getOrNull()
            when {
                cls == null || !Fragment::class.java.isAssignableFrom(cls) -> errors += "${name(node.id)}: no fragment $className"
                // A <dialog> must name a DialogFragment, and a <fragment> must name any other
                // Fragment.
                DialogFragment::class.java.isAssignableFrom(cls) != isDialog -> errors += "${name(node.id)}: dialog is $isDialog for $className"
            }
        }
        // All problems in the graph are reported together, one per line.
        assertTrue(errors.joinToString("\n"), errors.isEmpty())
    }

    @Test
    fun mainGraph() {
        // The start is nav_map. The second list holds destinations reached without an action,
        // which are checked only for existence and arguments.
        check(R.navigation.main_graph, nav_map, listOf(
            Triple(nav_map, mapToSubscriptions, nav_subscriptions),
            Triple(nav_map, mapToTransfers, nav_transfers),
            Triple(nav_map, mapToMenu, appMenuDialogFragment),
            Triple(nav_revenues, revenuesToSubscriptions, nav_subscriptions),
            Triple(nav_revenues, toRevenuesHistory, revenuesHistoryFragment),
            Triple(nav_account, toDocumentsFragment, documentsFragment),
            Triple(nav_settlements, toAddCompany, addCompanyFragment),
            Triple(nav_settlements, toSettlementsTermsAndConds, settlementsTermsAndConditionsFragment),
            Triple(settlementsTermsAndConditionsFragment, toAddCard, addCardFragment),
            Triple(settlementsTermsAndConditionsFragment, toAddBankAccount, addBankAccountFragment),
            Triple(nav_gas_card, toCardOilTerms, cardOilTermsAndConditionsFragment),
            Triple(cardOilTermsAndConditionsFragment, toCardOilDetails, cardOilDetailsFragment),
            Triple(cardOilDetailsFragment, toAddBankAccount, addBankAccountFragment),
            Triple(cardOilDetailsFragment, toCardOilPayment, cardOilPaymentFragment),
            Triple(nav_contact, toNavTermsConds, nav_terms_conds),
            Triple(nav_contact, toNavPrivacyPolicy, nav_privacy_policy),
            Triple(nav_contact, toNavFeedback, nav_feedback),
            Triple(nav_privacy_policy, toTermsAndConditionsFragment, nav_terms_conds),
            Triple(nav_orders_history, toOrdersHistoryDetails, ordersHistoryDetailsFragment),
            Triple(nav_orders_history, toBlockedClientsList, blockedClientsFragment),
            Triple(blockedClientsFragment, toOrdersHistoryDetails, ordersHistoryDetailsFragment),
            Triple(nav_subscriptions, toSubscriptionPayment, subscriptionPaymentFragment),
            Triple(nav_transfers, toTransferDetails, transferDetailsFragment),
        ), listOf(
            // the app menu's items, then MainActivity's and OrdersHistoryDetailsFragment's navigate(R.id.x)
            nav_referrals, nav_campaigns, nav_partners, nav_account, nav_transfers, nav_revenues,
            nav_settlements, nav_gas_card, nav_subscriptions, nav_orders_history, nav_notifications,
            nav_contact, nav_debug, nav_developer, transferDetailsFragment, nav_feedback,
        ))
    }

    @Test
    fun flavorPickerGraph() {
        // This graph also declares nav_subscriptions, so its arguments are checked here just as in
        // the main graph.
        check(R.navigation.flavor_picker_graph, flavorPickFragment, listOf(
            Triple(flavorPickFragment, toTutorialHostFragment, tutorialHostFragment),
            Triple(flavorPickFragment, toFlexiTermsAndConditionsFragment, flexiTermsAndConditionsFragment),
            Triple(flavorPickFragment, toNavSubscriptions, nav_subscriptions),
            Triple(nav_subscriptions, toSubscriptionPayment, subscriptionPaymentFragment),
        ))
    }

    @Test
    fun transferRegistrationGraph() {
        // This graph starts at addCompanyFragment, whose company argument is checked as well.
        check(R.navigation.transfer_registration_graph, addCompanyFragment, listOf(
            Triple(addCompanyFragment, toVehicleDetailsFragment, transferVehicleDetailsFragment),
        ))
    }

    @Test
    fun registrationGraph() {
        // Several screens share toCongrats, toCompanyRegistration and the document actions, and
        // each is checked on every source that uses it.
        check(R.navigation.registration_graph, enterPhoneNumberFragment, listOf(
            Triple(enterPhoneNumberFragment, toEnterSMSCode, enterSMSCodeFragment),
            Triple(enterPhoneNumberFragment, toTermsConditionsFragment, termsAndConditionsFragment),
            Triple(enterPhoneNumberFragment, toPrivacyPolicyFragment, privacyPolicyFragment),
            Triple(enterPhoneNumberFragment, toLogin, loginFragment),
            Triple(termsAndConditionsFragment, toEnterPhoneNumber, enterPhoneNumberFragment),
            Triple(privacyPolicyFragment, toTermsAndConditionsFragment, termsAndConditionsFragment),
            Triple(loginFragment, toEnterSMSCode, enterSMSCodeFragment),
            Triple(enterSMSCodeFragment, toChangePassFragment, changePassFragment),
            Triple(enterSMSCodeFragment, toReferralFragment, referralFragment),
            Triple(enterSMSCodeFragment, toServiceTypeFragment, serviceTypeFragment),
            Triple(enterSMSCodeFragment, toCompanyRegistration, companyRegistrationFragment),
            Triple(enterSMSCodeFragment, toScanRsDriverDocsFragment, scanRsDriverDocsFragment),
            Triple(enterSMSCodeFragment, toScanTaxiDriverDocuments, scanTaxiDriverDocsFragment),
            Triple(referralFragment, toServiceTypeFragment, serviceTypeFragment),
            Triple(serviceTypeFragment, toDriverInfo, driverInfoRegistrationFragment),
            Triple(serviceTypeFragment, toDispatchFragment, dispatchFragment),
            Triple(dispatchFragment, toDriverInfo, driverInfoRegistrationFragment),
            Triple(driverInfoRegistrationFragment, toVehicleInfo, vehicleRegistrationFragment),
            Triple(vehicleRegistrationFragment, toDispatchRegistrationFragment, dispatchRegistrationFragment),
            Triple(vehicleRegistrationFragment, toCompanyRegistration, companyRegistrationFragment),
            Triple(dispatchRegistrationFragment, toCompanyRegistration, companyRegistrationFragment),
            Triple(dispatchRegistrationFragment, toScanTaxiDriverDocuments, scanTaxiDriverDocsFragment),
            Triple(companyRegistrationFragment, toScanRsDriverDocsFragment, scanRsDriverDocsFragment),
            Triple(companyRegistrationFragment, toScanTaxiDriverDocuments, scanTaxiDriverDocsFragment),
            Triple(scanTaxiDriverDocsFragment, toScanTaxiVehicleDocuments, scanTaxiVehicleDocsFragment),
            Triple(scanTaxiVehicleDocsFragment, toScanTaxiVehiclePhotos, scanTaxiVehiclePhotosFragment),
            Triple(scanTaxiVehiclePhotosFragment, toScanTaxiDispatchDocuments, scanTaxiDispatchDocsFragment),
            Triple(scanTaxiDispatchDocsFragment, toCongrats, congratsFragment),
            Triple(scanTaxiLicensesDocsFragment, toCongrats, congratsFragment),
            Triple(scanRsDriverDocsFragment, toScanRsVehicleDocsFragment, scanRsVehicleDocsFragment),
            Triple(scanRsVehicleDocsFragment, toScanRsVehiclePhotosFragment, scanRsVehiclePhotosFragment),
            Triple(scanRsVehiclePhotosFragment, toCongrats, congratsFragment),
            Triple(scanRsCompanyDocsFragment, toCongrats, congratsFragment),
        ))
    }
}
