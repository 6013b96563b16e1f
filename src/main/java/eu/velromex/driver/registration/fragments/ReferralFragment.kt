/*
 * Collects a referral code during driver registration. It inflates a data-bound layout tied to the
 * shared registration view model. When continue is pressed, it hides the soft keyboard and runs
 * the validity check. If the check passes, it copies the typed text into the view model's
 * referralCode and navigates to the service-type screen. The step it reports depends on the
 * service type already stored in the view model.
 */
package eu.velromex.driver.registration.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.databinding.FragmentReferralBinding
import eu.velromex.library.repository.model.account.DriverServiceType

class ReferralFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentReferralBinding

    /**
     * Taxi maps to TAXI_COMPANY_INFO (index 4), and any other service type maps to
     * RIDE_COMPANY_INFO (index 3).
     */
    override val step: RegistrationStep get() {
        return if (registrationViewModel.driverRegister.serviceType == DriverServiceType.Taxi)
            RegistrationStep.TAXI_COMPANY_INFO
        else
            RegistrationStep.RIDE_COMPANY_INFO
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding must be set here, because onViewCreated reads it and would throw if
        // it were unset.
        binding = FragmentReferralBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text reaches the view model only after validation passes. If no nav controller is
        // found, the safe call skips navigation without any error.
        binding.continueButton.setOnClickListener {
            // dismiss keyboard
            dismissKeyboard(view = binding.root.rootView)

            // check validity
            if (isDataValid()) {

                // update view model
                registrationViewModel.referralCode.set(binding.inputReferral.text.toString())

                // go to next screen
                findNavControllerSafely()?.navigate(ReferralFragmentDirections.toServiceTypeFragment())
            }
        }
    }

    private fun isDataValid(): Boolean {

        var isValid = true

        return isValid
    }

    private fun dismissKeyboard(view: View) {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the view that is passed in. HIDE_NOT_ALWAYS leaves a keyboard open
        // if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
