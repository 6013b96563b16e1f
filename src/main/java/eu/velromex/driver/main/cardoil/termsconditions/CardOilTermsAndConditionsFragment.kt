/*
 * Shows a partner campaign's terms and conditions in a WebView and lets the user move on to the
 * campaign details only after ticking the agreement checkbox. The campaign comes from the
 * navigation arguments; its tcUrl is loaded into the page, and the same campaign is handed on
 * through CardOilTermsAndConditionsFragmentDirections. The toolbar stays hidden while the fragment
 * is attached and is restored with its title on detach. The binding is created in onCreateView,
 * which runs before onViewCreated, onResume and onPause, all of which use it.
 */
package eu.velromex.driver.main.cardoil.termsconditions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.findNavControllerSafely
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTermsAndConditionsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.BaseDialogFragment

class CardOilTermsAndConditionsFragment :
        BaseDialogFragment() {
    private lateinit var binding: FragmentTermsAndConditionsBinding
    /**
     * Read lazily from the fragment's arguments through
     * CardOilTermsAndConditionsFragmentArgs.fromBundle on first access, which throws if no
     * campaign was passed.
     */
    private val args: CardOilTermsAndConditionsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? MainActivity)?.hideToolbar()

        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadWebView()
        checkTermsConds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity)?.hideToolbar()
    }

    /**
     * Undoes the toolbar hiding from onAttach and onCreateView before the fragment leaves the
     * activity.
     */
    override fun onDetach() {
        (activity as? MainActivity)?.showToolbar()
        (activity as? MainActivity)?.showTitleEnabled(true)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Lets the WebView resume work, such as animations, that onPause suspended.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    private fun loadWebView() {
        // Skips the cache so the page is fetched from the network each time.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.loadUrl(args.campaign.tcUrl)
    }

    private fun checkTermsConds() {
        binding.nextButton.setOnClickListener {
            // With the box unticked, only a toast is shown and navigation does not happen.
            if (!binding.agreeCb.isChecked)
                UiUtils.showToast(R.string.err_agree_terms_and_conditions, context)
            else
                findNavControllerSafely()?.navigate(CardOilTermsAndConditionsFragmentDirections.toCardOilDetails(args.campaign))
        }
        binding.closeFb.setOnClickListener {
            // If no NavController is found, the call yields null and nothing happens.
            findNavControllerSafely()?.popBackStack()
        }
    }
}
