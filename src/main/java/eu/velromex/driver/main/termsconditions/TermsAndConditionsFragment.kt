/*
 * Loads terms_and_conditions_url into the WebView without cache, sets canAcceptTerms when a page
 * finishes, and copies each connectivity value into termsBtnEnabled on the main thread. The
 * agreement sheet is shown only outside MainActivity, whose toolbar is hidden from attach to
 * detach. Once the agree box is checked, Next branches on the navigation controller's current
 * destination. As flexiTermsAndConditionsFragment, it stores the Flexi acceptance in shared
 * preferences, hands FLEXI_TC_ACCEPTED back and pops; as any other destination, it moves on to
 * entering the phone number.
 */
package eu.velromex.driver.main.termsconditions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTermsAndConditionsBinding
import eu.velromex.driver.flavorpicker.mainscreen.FlavorPickFragment
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The terms and conditions page. In registration the driver agrees to them and goes back to the
 * phone number; in the flavor pick the acceptance of the Flexi terms is stored and handed back to the
 * pick (FlavorPickFragment.FLEXI_TC_ACCEPTED); from the main screen's contact page they are only read
 * (the agreement part is hidden).
 */
class TermsAndConditionsFragment : BaseFragment() {

    private val viewModel: TermsAndConditionsViewModel by viewModels()
    private lateinit var binding: FragmentTermsAndConditionsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity)?.hideToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheet.isVisible = activity !is MainActivity

        // The agreement can be given once the page has loaded, and only while online.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.webViewClient = object : WebViewClient() {
            // Called for each finished load; this callback sets the flag only to true.
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.canAcceptTerms.value = true
            }
        }
        binding.webView.loadUrl(getString(R.string.terms_and_conditions_url))

        // observeOn is needed because LiveData's value setter must run on the main thread; an
        // error is logged and ends the stream.
        compositeDisposable.add(viewModel.observeInternetConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.termsBtnEnabled.value = it }, { Logger.e(it) }))

        binding.nextButton.setOnClickListener {
            if (!binding.agreeCb.isChecked)
                UiUtils.showToast(R.string.err_agree_terms_and_conditions, context)
            else if (findNavControllerSafely()?.currentDestination?.id == R.id.flexiTermsAndConditionsFragment) {
                // The preference keeps the acceptance after this screen is gone.
                SharedPrefsKey.storage.putBoolean(SharedPrefsKey.PREF_KEY_TERMS_AND_CONDS_FLEXI, true)
                // The result is set on the previous entry's SavedStateHandle before popping, so it
                // is there when that screen returns; with no previous entry, nothing is set.
                findNavControllerSafely()?.previousBackStackEntry?.savedStateHandle?.set(FlavorPickFragment.FLEXI_TC_ACCEPTED, true)
                findNavControllerSafely()?.popBackStack()
            } else
                findNavControllerSafely()?.navigate(TermsAndConditionsFragmentDirections.toEnterPhoneNumber())
        }
        binding.closeFb.setOnClickListener { findNavControllerSafely()?.popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDetach() {
        (activity as? MainActivity)?.showToolbar()
        super.onDetach()
    }
}
