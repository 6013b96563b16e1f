/*
 * Shows a card-registration web page for the current driver in a WebView and turns the server's
 * result redirects into native dialogs or back navigation. onViewCreated builds the page address
 * from the server config's payment base URL, the driver id from AddCardViewModel and the app
 * language, then loads it while a wait dialog is shown. Each navigation is matched against fixed
 * result paths: a match opens showPaymentResultDialog or pops the back stack, and any other
 * address is loaded in the same view.
 */
package eu.velromex.driver.main.settlements.card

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
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentAddCardBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil
import timber.log.Timber

class AddCardFragment : BaseFragment() {

    private val viewModel: AddCardViewModel by viewModels()

    private lateinit var binding: FragmentAddCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as MainActivity).setTitle(R.string.register_card)
        binding = FragmentAddCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showWaitDialog()
        val paymentUrl = DriverApplication.instance.readServerConfig().paymentUrl
        // With clientId 42 and no app language found, the path becomes
        // "/api/cards/register-driver?driverId=42&lang=", so the lang parameter is always present.
        val paymentPath = UiUtils.getAppLanguage(requireContext())?.let { language ->
            String.format(PAYMENT_URL, viewModel.clientId, language.code)
        } ?: String.format(PAYMENT_URL, viewModel.clientId, "")
        // The strings are joined as they are, and paymentPath already starts with a slash.
        val url = paymentUrl + paymentPath

        with(binding.webView) {
            // Caching is off, so each visit fetches the registration page from the server.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true

            webViewClient = object : WebViewClient() {

                // Result pages of the card registration are handled natively, everything else loads in place
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    var overrideUrlLoading = false
                    val requestUrl: String = request?.url.toString()
                    try {
                        // The wait dialog is hidden on every intercepted navigation, so a result
                        // dialog is never covered by it.
                        hideWaitDialog()
                        // Matching uses contains, so if an address held more than one result path,
                        // the earliest branch would win, with success checked first.
                        when {
                            requestUrl.contains(SUCCESS_URL) -> {
                                showPaymentResultDialog(PaymentStatus.Success)
                            }
                            requestUrl.contains(CANCEL_URL) -> {
                                // Cancelling leaves the screen at once, without a dialog.
                                findNavControllerSafely()?.popBackStack()
                            }
                            requestUrl.contains(ERROR_URL) -> {
                                showPaymentResultDialog(PaymentStatus.Error)
                            }
                            requestUrl.contains(DECLINED_URL) -> {
                                showPaymentResultDialog(PaymentStatus.Declined)
                            }
                            else -> {
                                // Returning true tells the WebView the app handled the navigation,
                                // so the address is loaded here explicitly. For the result
                                // branches, false lets the WebView load the result page itself
                                // behind the dialog.
                                view?.loadUrl(requestUrl)
                                overrideUrlLoading = true
                            }
                        }
                    } catch (e: Exception) {
                        // An exception from a dialog or navigation is only logged, and the current
                        // flag is still returned.
                        Timber.e(e)
                    }
                    return overrideUrlLoading
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // This also hides the dialog opened before the first page load.
                    hideWaitDialog()
                }

            }
            loadUrl(url)
        }
    }

    /**
     * Pressing OK calls navigateUp, which closes this screen after any result.
     */
    private fun showPaymentResultDialog(paymentStatus: PaymentStatus) {
        val titleRes = when (paymentStatus) {
            PaymentStatus.Success -> R.string.add_card_success
            PaymentStatus.Declined -> R.string.add_card_declined
            PaymentStatus.Error -> R.string.add_card_error
        }
        DialogUtil.showInfoDialog(
            message = getString(titleRes),
            callbackOk = {
                findNavControllerSafely()?.navigateUp()
            },
            fragmentManager = parentFragmentManager
        )
    }

    enum class PaymentStatus {
        Success,
        Declined,
        Error
    }

    companion object {
        const val CANCEL_URL: String = "/api/pay/cancel"
        const val DECLINED_URL: String = "/api/pay/declined"
        const val ERROR_URL: String = "/api/pay/error"
        const val SUCCESS_URL: String = "/api/pay/success"
        /**
         * %d takes the Long clientId, and %s takes the language code or an empty string.
         */
        const val PAYMENT_URL: String = "/api/cards/register-driver?driverId=%d&lang=%s"
    }
}
