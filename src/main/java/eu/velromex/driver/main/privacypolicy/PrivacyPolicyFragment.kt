/*
 * Loads the page at privacy_policy_url into the WebView without cache. It sets canAcceptTerms when
 * a page finishes and copies each connectivity value into termsBtnEnabled; how these drive the
 * controls is left to the layout. Next goes on to the terms only with the agree box checked, and
 * close pops back. While the fragment is attached to MainActivity the toolbar is hidden, and it is
 * shown again on detach. The WebView is paused and resumed with the fragment.
 */
package eu.velromex.driver.main.privacypolicy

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
import eu.velromex.driver.databinding.FragmentPrivacyPolicyBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The privacy policy page. In registration the driver agrees to it and goes on to the terms; from
 * the main screen's contact page it is only read (the agreement part is hidden).
 */
class PrivacyPolicyFragment : BaseFragment() {

    private val viewModel: PrivacyPolicyViewModel by viewModels()
    private lateinit var binding: FragmentPrivacyPolicyBinding

    /**
     * as? gives null under any other activity, so the toolbar calls are skipped there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity)?.hideToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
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
            override fun onPageFinished(view: WebView?, url: String?) {
                // This callback sets the flag only to true.
                viewModel.canAcceptTerms.value = true
            }
        }
        // The no-cache mode set above applies from this load on, so the page is fetched from the
        // network each time.
        binding.webView.loadUrl(getString(R.string.privacy_policy_url))

        // LiveData values must be set on the main thread, hence observeOn before writing
        // termsBtnEnabled; an error is logged and ends the stream.
        compositeDisposable.add(viewModel.observeInternetConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.termsBtnEnabled.value = it }, { Logger.e(it) }))

        binding.nextButton.setOnClickListener {
            if (!binding.agreeCb.isChecked)
                UiUtils.showToast(R.string.err_agree_privacy_policy, context)
            else
                findNavControllerSafely()?.navigate(PrivacyPolicyFragmentDirections.toTermsAndConditionsFragment())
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
