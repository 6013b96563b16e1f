/*
 * Shows a full-screen dialog whose web view loads the driver's welcome banner page, choosing the
 * Romanian or English address by the app language, plus a close button that dismisses it. The
 * account use case is taken from VelroMexLibrary when the fragment is constructed. The binding is
 * set in onCreateView and must exist before onViewCreated calls loadWebView.
 */
package eu.velromex.driver.main.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentWelcomeBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.BaseDialogFragment
import eu.velromex.driver.util.Language
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

class WelcomeFragment : BaseDialogFragment() {

    private val accountUseCase: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    private lateinit var binding: FragmentWelcomeBinding

    override fun getTheme() = R.style.FullScreenDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWebView()
        binding.closeFb.setOnClickListener { dismiss() }
    }

    private fun loadWebView() {
        // If the driver details carry no welcome banner, nothing is loaded and the web view stays
        // blank, though the dialog can still be closed.
        accountUseCase.driverDetails.welcomeBanner?.let {
            // LOAD_NO_CACHE makes the web view fetch the banner from the network each time instead
            // of showing a stored copy.
            binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Only Language.Romana selects the ro address; every other language falls back to en.
            binding.webView.loadUrl(when (UiUtils.getAppLanguage(requireContext())) {
                Language.Romana -> it.ro
                else -> it.en
            })
        }
    }

}
