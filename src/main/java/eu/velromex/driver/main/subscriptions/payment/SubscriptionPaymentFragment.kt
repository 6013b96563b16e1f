/*
 * Shows the payment page for one subscription in a WebView and reports the outcome to the previous
 * screen. The page is loaded from the configured payment base URL, and each navigation the page
 * makes is checked against the result paths under that base. Success stores the paid subscription
 * in the previous back stack entry's saved state under "payment_success" and closes the screen.
 * Cancel, error and decline store null, with error and decline shown in a dialog first.
 */
package eu.velromex.driver.main.subscriptions.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentSubscriptionPaymentBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.subscription.Subscription

import timber.log.Timber

class SubscriptionPaymentFragment : BaseFragment() {

    companion object {
        const val PAYMENT_URL = "/api/pay/subscription-payment-page?subscriptionId=%d&lang=%s"
        const val SUCCESS_URL = "/api/pay/success"
        const val CANCEL_URL = "/api/pay/cancel"
        const val ERROR_URL = "/api/pay/error"
        const val DECLINED_URL = "/api/pay/declined"
    }

    enum class PaymentStatus {
        Success,
        Declined,
        Error,
    }

    private lateinit var binding: FragmentSubscriptionPaymentBinding

    private val viewModel: SubscriptionPaymentViewModel by viewModels()
    private val args: SubscriptionPaymentFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as AppCompatActivity).setTitle(R.string.subscription_pay_card_title)
        binding = FragmentSubscriptionPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any earlier result before loading, so a value left from a past visit is not read
        // as a success.
        publishSubscriptionLiveData(null)

        showWaitDialog()

        // JavaScript is enabled because the payment page runs in the page itself; caching is off
        // so each visit fetches the page fresh.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.javaScriptEnabled = true

        val config = DriverApplication.instance.readServerConfig()
        val baseUrl = "${config.paymentUrl}"

        binding.webView.webViewClient = object : WebViewClient() {
            // Result pages of the payment flow are handled here; any other URL is loaded in the web view.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                var isValid = false
                try {
                    hideWaitDialog()

                    // Matching uses a prefix, so query strings after a result path still match.
                    // The base URL is the same one used to build the payment page URL.
                    if (url.startsWith(baseUrl + SUCCESS_URL)) {
                        publishSubscriptionLiveData(args.subscription)
                        findNavControllerSafely()?.popBackStack()
                    } else if (url.startsWith(baseUrl + CANCEL_URL)) {
                        publishSubscriptionLiveData(null)
                        findNavControllerSafely()?.popBackStack()
                    } else if (url.startsWith(baseUrl + ERROR_URL)) {
                        showPaymentResultDialog(PaymentStatus.Error)
                    } else if (url.startsWith(baseUrl + DECLINED_URL)) {
                        showPaymentResultDialog(PaymentStatus.Declined)
                    } else {
                        // Any other URL is loaded here and true is returned. For result URLs, or
                        // if an exception is caught, false is returned and the WebView loads the
                        // URL itself.
                        view?.loadUrl(url)
                        isValid = true
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                return isValid
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideWaitDialog()
            }
        }

        val language = UiUtils.getAppLanguage(requireContext())
        // With id 42 and language code "en", the query is
        // "/api/pay/subscription-payment-page?subscriptionId=42&lang=en". If no language is found,
        // lang is left empty.
        val query = String.format(PAYMENT_URL, args.subscription.id, language?.code ?: "")
        val paymentUrl = "${config.paymentUrl}${query}"
        binding.webView.loadUrl(paymentUrl)
    }

    private fun showPaymentResultDialog(paymentStatus: PaymentStatus) {
        // Declined and Error show the same failure text.
        val messageId = when (paymentStatus) {
            PaymentStatus.Success -> R.string.payment_success
            PaymentStatus.Declined -> R.string.payment_fail
            PaymentStatus.Error -> R.string.payment_fail
        }
        DialogUtil.showInfoDialog(
            message = getString(messageId),
            callbackOk = {
                publishSubscriptionLiveData(null)
                findNavControllerSafely()?.popBackStack()
            },
            fragmentManager = parentFragmentManager,
        )
    }

    private fun publishSubscriptionLiveData(subscription: Subscription?) {
        // Does nothing when there is no navigation controller or no previous entry.
        findNavControllerSafely()
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.set("payment_success", subscription)
    }
}
