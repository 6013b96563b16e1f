/*
 * Shows a card-oil payment page from the configured payment server in a WebView and turns its
 * result pages into navigation outcomes. onViewCreated shows a wait dialog, builds the page URL
 * from the navigation arguments and the app language, and installs a WebViewClient that hides the
 * dialog when a page finishes or a navigation is intercepted. Success and cancel pages on the
 * payment host write a boolean under "payment_success" into the previous back stack entry and pop
 * this screen. Error and declined pages first show an info dialog whose OK does the same with
 * false, and every other navigation loads in the same WebView.
 */
package eu.velromex.driver.main.cardoil.payment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentCardOilPaymentBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil

import timber.log.Timber

import java.util.Locale

class CardOilPaymentFragment : BaseFragment() {

    companion object {
        const val SUCCESS_URL = "/api/pay/success"
        const val CANCEL_URL = "/api/pay/cancel"
        const val ERROR_URL = "/api/pay/error"
        const val DECLINED_URL = "/api/pay/declined"
        /**
         * Filled by String.format in Locale.US, in the order cardOilId, amount, language
         * code. For example 12, 25.5f and "en" give driverCardOilId=12&amount=25.500000&lang=en,
         * because %f always prints six decimals.
         */
        const val PAYMENT_URL = "/api/pay/card-oil-payment-page?driverCardOilId=%d&amount=%f&lang=%s"
    }

    enum class PaymentStatus {
        Success, Declined, Error
    }

    private val viewModel: CardOilPaymentViewModel by viewModels()
    private val args: CardOilPaymentFragmentArgs by navArgs()
    private lateinit var binding: FragmentCardOilPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.subscription_pay_card_title)
        binding = FragmentCardOilPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog stays up until onPageFinished or the first intercepted navigation hides it.
        showWaitDialog()
        binding.webView.run {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE;
            settings.javaScriptEnabled = true
            val baseUrl = DriverApplication.instance.readServerConfig().paymentUrl
            // Only this host is compared against result pages, so scheme, port and query of the
            // base URL play no part in matching.
            val paymentHost = Uri.parse("$baseUrl").host
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val requestUri = request?.url
                    val url = requestUri.toString()
                    try {
                        hideWaitDialog()
                        // Result pages of the payment flow close this screen, any other page is loaded here
                        when {
                            // A navigation to the payment host whose path contains
                            // /api/pay/success matches here, query or not, so success is tested
                            // before cancel, error and declined.
                            isPaymentResultPage(requestUri, paymentHost, SUCCESS_URL) -> {
                                publishPaymentResultLiveData(true)
                                findNavControllerSafely()?.popBackStack()
                            }
                            isPaymentResultPage(requestUri, paymentHost, CANCEL_URL) -> {
                                publishPaymentResultLiveData(false)
                                findNavControllerSafely()?.popBackStack()
                            }
                            isPaymentResultPage(requestUri, paymentHost, ERROR_URL) -> showPaymentResultDialog(PaymentStatus.Error)
                            isPaymentResultPage(requestUri, paymentHost, DECLINED_URL) -> showPaymentResultDialog(PaymentStatus.Declined)
                            else -> {
                                // Returning true after loadUrl stops the WebView from loading the
                                // same request a second time.
                                view?.loadUrl(url)
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while handling the request is only logged, and control falls
                        // through to return false.
                        Timber.e(e)
                    }
                    // Result pages and failed handling return false, so the WebView still loads
                    // the result page itself.
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideWaitDialog()
                }
            }

            val appLanguage = UiUtils.getAppLanguage(requireContext())
            // If no app language is set, the language is left empty.
            val pageUrl =
                String.format(Locale.US, PAYMENT_URL, args.cardOilId, args.amount, appLanguage?.code ?: "")
            val finalUrl = "$baseUrl$pageUrl"
            binding.webView.loadUrl(finalUrl)
        }
    }

    private fun showPaymentResultDialog(paymentStatus: PaymentStatus) {
        val msgId = when (paymentStatus) {
            PaymentStatus.Success -> R.string.payment_success
            PaymentStatus.Declined -> R.string.payment_fail
            PaymentStatus.Error -> R.string.payment_fail
        }
        val msg = getString(msgId)
        // Declined and error both report false on OK, so the previous screen sees the same outcome
        // as for cancel.
        DialogUtil.showInfoDialog(message = msg, callbackOk = {
            publishPaymentResultLiveData(false)
            findNavControllerSafely()?.popBackStack()
        }, fragmentManager = parentFragmentManager)
    }

    private fun isPaymentResultPage(uri: Uri?, paymentHost: String?, resultPath: String): Boolean =
        uri != null && uri.host.equals(paymentHost, ignoreCase = true) && uri.path?.contains(resultPath) == true

    private fun publishPaymentResultLiveData(success: Boolean) {
        // Nothing is written when there is no nav controller or no previous back stack entry.
        findNavControllerSafely()?.previousBackStackEntry?.savedStateHandle?.set("payment_success", success)
    }
}
