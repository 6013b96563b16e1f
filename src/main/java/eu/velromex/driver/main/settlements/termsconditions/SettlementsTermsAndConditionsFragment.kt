/*
 * Builds the terms address from the server config's paymentUrl followed by TERMS_URL, filled with
 * the payment type's name and the app language code, and loads it into the WebView without cache.
 * Next requires the agree box to be checked. After that, a Card payment type leads to adding a
 * card, and any other type leads to adding a bank account for the company from the arguments.
 * Close pops back. MainActivity's toolbar is hidden on attach and again when the view is created;
 * on detach, the toolbar and its title are shown again.
 */
package eu.velromex.driver.main.settlements.termsconditions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.findNavControllerSafely
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTermsAndConditionsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.payment.CompanyPaymentType

/**
 * Shows the settlement terms of the chosen payout method (the page of the payment URL) and, once
 * the agreement box is ticked, goes on to add the card or the bank account.
 */
class SettlementsTermsAndConditionsFragment : BaseFragment() {

    companion object {
        /**
         * For payment type Card and language code en, the filled path is
         * /api/pay/terms-and-conditions?paymentType=Card&lang=en, which is appended to paymentUrl.
         */
        const val TERMS_URL = "/api/pay/terms-and-conditions?paymentType=%s&lang=%s"
    }

    private lateinit var binding: FragmentTermsAndConditionsBinding
    private val args: SettlementsTermsAndConditionsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? MainActivity)?.hideToolbar()

        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps use the binding, which exists only after onCreateView.
        loadWebView()
        checkTermsConds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity)?.hideToolbar()
    }

    override fun onDetach() {
        (activity as? MainActivity)?.showToolbar()
        (activity as? MainActivity)?.showTitleEnabled(true)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    private fun loadWebView() {
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        val paymentUrl = DriverApplication.instance.readServerConfig().paymentUrl
        val language = UiUtils.getAppLanguage(requireContext())
        // With no app language, the lang parameter is left empty.
        binding.webView.loadUrl(paymentUrl + String.format(TERMS_URL, args.paymentType.name, language?.code ?: ""))
    }

    private fun checkTermsConds() {
        binding.nextButton.setOnClickListener {
            if (!binding.agreeCb.isChecked)
                UiUtils.showToast(R.string.err_agree_terms_and_conditions, context)
            else
                findNavControllerSafely()?.navigate(
                    if (args.paymentType == CompanyPaymentType.Card)
                        SettlementsTermsAndConditionsFragmentDirections.toAddCard()
                    else
                        SettlementsTermsAndConditionsFragmentDirections.toAddBankAccount(args.company)
                )
        }
        binding.closeFb.setOnClickListener {
            findNavControllerSafely()?.popBackStack()
        }
    }
}
