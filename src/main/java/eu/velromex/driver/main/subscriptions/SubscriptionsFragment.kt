/*
 * Shows a driver's available subscriptions and their history, lets the driver pay a subscription
 * from balance or by card, and, for ride driver types, shows commission rates from an options
 * menu. When the view is created, the fragment attaches the adapters held by the view model,
 * starts listening to the view model's state subject and to this back stack entry's saved state,
 * and then fetches the subscriptions. State events open the payment choice dialog, the card
 * payment destination or a success dialog. When the fragment is opened with a subscription type to
 * pay, the first matching fetch opens card payment once, and a later success or null result pops
 * the screen.
 */
package eu.velromex.driver.main.subscriptions

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentSubscriptionsBinding
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.commissions.RideCommissionDueType
import eu.velromex.library.repository.model.commissions.RideCommissionType
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class SubscriptionsFragment : BaseFragment() {

    private lateinit var binding: FragmentSubscriptionsBinding
    val viewModel: SubscriptionsViewModel by viewModels()
    private val args: SubscriptionsFragmentArgs by navArgs()
    /**
     * Null when the navigation arguments request no automatic card payment.
     */
    private val jumpToCardPay: SubscriptionTypeToPay? by lazy { args.jumpToCardPay }
    /**
     * Becomes true only after an automatic jump to card payment. It stops a second jump and makes
     * checkJumpedPay pop this screen.
     */
    private var jumpPerformed = false
    /**
     * Kept so that a second payment dialog event is ignored while the current dialog is still
     * showing.
     */
    private var paymentMethodDialog: Dialog? = null
    /**
     * Decides whether the commission menu is shown and which commission due type is used. It is
     * passed to every view model call that takes a driver type.
     */
    val driverType: OrderDriverType by lazy { args.driverType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is enabled only for ride driver types, and the two menu callbacks below check
        // the type again before acting.
        if (OrderDriverType.isRide(driverType)) setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (OrderDriverType.isRide(driverType)) {
            inflater.inflate(R.menu.menu_subscriptions, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_commissions && OrderDriverType.isRide(driverType)) {
            showCommissionsDialog()
            true
        } else super.onOptionsItemSelected(item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (activity as AppCompatActivity).setTitle(R.string.menu_subscriptions)

        binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        viewModel.setDriverType(driverType)
        binding.viewModel = viewModel
        // Ties the layout's observations to the view lifecycle rather than the fragment lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)
        startListenForSubscriptionState()
        setupSubscriptionListAdapter()
        setupSubscriptionHistoryAdapter()
        // Listeners and adapters are set up first, so the fetch's state events and data have
        // somewhere to arrive.
        viewModel.fetchSubscriptions(driverType)
    }

    private fun startListenForSubscriptionState() {
        // If no nav controller or back stack entry is available, payment results are not observed
        // at all.
        val savedStateHandle = findNavControllerSafely()
            ?.currentBackStackEntry
            ?.savedStateHandle
        savedStateHandle
            ?.getLiveData<Subscription?>(PAYMENT_SUCCESS)
            ?.observe(viewLifecycleOwner) {
                Timber.d("subscription: $it")
                // The payment screen's result arrives here. A null result means no subscription
                // was paid, so the screen may pop back. A non-null result resumes that
                // subscription as a card payment, and is removed so that a recreated view does
                // not resume it again.
                if (it == null) checkJumpedPay() else {
                    savedStateHandle.remove<Subscription?>(PAYMENT_SUCCESS)
                    viewModel.resumeSubscription(
                        driverType, it, PaymentType.Card
                    )
                }
            }

        // Disposed through compositeDisposable. Events are observed on the main thread because
        // they show dialogs and navigate. SHOW_PAYMENT_DIALOG expects both the subscription and
        // the balance to be non-null, and SHOW_CARD_PAYMENT expects the subscription.
        compositeDisposable.add(
            viewModel.subscriptionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.first) {
                        SubscriptionState.SHOW_PAYMENT_DIALOG -> showPaymentMethodDialog(
                            it.second!!, it.third!!
                        )
                        SubscriptionState.SHOW_CARD_PAYMENT -> showCardPayment(it.second!!)
                        SubscriptionState.PAYMENT_SUCCESS -> showPaymentSuccessDialog()
                        // Opens the card payment once for the requested subscription type if it is not active
                        SubscriptionState.SUBSCRIPTIONS_FETCHED -> jumpToCardPay?.let {
                            // If the requested type is missing from the adapter or already active,
                            // no jump happens and jumpPerformed stays false, so a later fetch can
                            // still jump.
                            if (!jumpPerformed) {
                                val subscription =
                                    viewModel.subscriptionsAdapter.getItemByType(it)
                                subscription?.let {
                                    if (!it.active) {
                                        showCardPayment(subscription)
                                        jumpPerformed = true
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }) { Timber.e(it) }
        )
    }

    private fun showCommissionsDialog() {
        // RideFlexi uses TRIP_FLEXI commissions, and every other ride type uses TRIP.
        val dueType = if (driverType == OrderDriverType.RideFlexi)
            RideCommissionDueType.TRIP_FLEXI
        else RideCommissionDueType.TRIP

        // No dialog is shown while rideSubscriptions is null.
        viewModel.rideSubscriptions?.let { comms ->
            comms
                .filter { it.dueType == dueType }
                .let { subs ->
                    SpannableStringBuilder().apply {
                        // Each entry becomes one line. For example, a FIXED commission of 2.5
                        // becomes "• <payment type>: 2.5 LEI / <per order>", and a PERCENTAGE of
                        // 10 becomes "...: 10.0% / ...". Entries are separated by a blank line,
                        // with none after the last. String.format uses the default locale, so the
                        // decimal separator can be a comma.
                        subs.forEachIndexed { i, sub ->
                            val start = length
                            append("\u2022 ")
                            append(sub.paymentType?.displayText ?: "")
                            append(": ")
                            append(String.format("%.1f", sub.value))
                            append(
                                when (sub.type) {
                                    RideCommissionType.FIXED -> " LEI"
                                    RideCommissionType.PERCENTAGE -> "%"
                                    null -> ""
                                }
                            )
                            // start is taken before the bullet, so the bold covers the bullet
                            // through the unit but not the per-order suffix.
                            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            append(" / " + getString(R.string.per_order))
                            if (i < subs.size - 1) append("\n\n")
                        }
                    }
                }.let { content ->
                    val result = SpannedString(content)
                    DialogUtil.showInfoDialog(
                        messageSpanned = result,
                        fragmentManager = parentFragmentManager
                    )
                }
        }
    }

    private fun showPaymentMethodDialog(subscription: Subscription, balance: Double) {
        try {
            // Prevents stacking a second dialog when the state event arrives again.
            if (paymentMethodDialog?.isShowing == true) return
            // -1 means nothing is chosen yet. The list also starts with no checked item.
            var selection = -1
            // Index 0 is the balance option, formatted with the balance, and index 1 is the card
            // option. The when below relies on this order.
            val paymentMethods = arrayOf(
                String.format(
                    getString(R.string.subscription_payment_balance),
                    balance
                ),
                getString(R.string.subscription_payment_card)
            )
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.subscription_pay_title))
                .setSingleChoiceItems(paymentMethods, -1) { _, i -> selection = i }
                .setPositiveButton(R.string.subscription_pay, null)
                .setNegativeButton(R.string.no_button, null)
                .create().apply {
                    // The positive button's click listener is replaced after the dialog is shown.
                    // Without this, AlertDialog would dismiss itself on any tap of Pay, even when
                    // no method is selected.
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            ClickHelper.executeClickHandler("showPaymentMethodDialog") {
                                // Guards the requireContext call below, which would throw once the
                                // fragment is detached.
                                if (!isAdded) return@executeClickHandler

                                when (selection) {
                                    -1 -> Toast.makeText(
                                        requireContext(),
                                        getString(R.string.subscription_select_payment_method),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    0 -> {
                                        dismiss()
                                        // The balance option resumes the subscription with the
                                        // Voucher payment type.
                                        viewModel.resumeSubscription(
                                            driverType, subscription, PaymentType.Voucher
                                        )
                                    }
                                    1 -> {
                                        dismiss()
                                        showCardPayment(subscription)
                                    }
                                }
                            }
                        }
                    }
                }.also {
                    // Stored before showing so that the isShowing check above can see it.
                    paymentMethodDialog = it
                    it.show()
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showCardPayment(subscription: Subscription) {
        // Passes the subscription to the payment destination. Nothing happens when no nav
        // controller is found.
        findNavControllerSafely()?.navigate(
            SubscriptionsFragmentDirections.toSubscriptionPayment(subscription)
        )
    }

    private fun setupSubscriptionListAdapter() {
        binding.subscriptionsAvailable.apply {
            viewModel.subscriptionsAdapter.apply {
                // An active FLEXI subscription only shows the below-threshold message. Any other
                // subscription asks the view model for the balance total before payment.
                payCallback = {
                    if (it.dueType == SubscriptionDueType.FLEXI && it.active)
                        showBelowPaymentThresholdDialog()
                    else
                        viewModel.fetchBalanceTotalizer(it)
                }

                // The adapter is owned by the view model, so its callbacks are reassigned to this
                // fragment on every view creation.
                adapter = this
            }

            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupSubscriptionHistoryAdapter() {
        binding.subscriptionsHistory.apply {
            viewModel.historyAdapter.apply {
                // Tapping an invoice hands its URL to openDocument.
                invoiceCallback = { openDocument(it) }
                adapter = this
            }

            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun checkJumpedPay() {
        // Only a screen that jumped to payment automatically returns to its caller. Normal visits
        // stay open.
        if (jumpPerformed) findNavControllerSafely()?.popBackStack()
    }

    private fun showPaymentSuccessDialog() = DialogUtil.showInfoDialog(
        message = getString(R.string.payment_success),
        callbackOk = { checkJumpedPay() },
        fragmentManager = parentFragmentManager
    )

    private fun showBelowPaymentThresholdDialog() = DialogUtil.showInfoDialog(
        message = getString(R.string.subscription_payment_below_threshold),
        fragmentManager = parentFragmentManager
    )

    /**
     * Both a null URL and a missing viewer app, which raises ActivityNotFoundException, end up
     * logged instead of crashing.
     */
    private fun openDocument(invoiceUrl: String?) = try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl)))
    } catch (e: Exception) {
        Timber.e(e)
    }

    companion object {
        /**
         * Key of the saved state entry that startListenForSubscriptionState reads for the payment
         * result.
         */
        const val PAYMENT_SUCCESS = "payment_success"
    }
}
