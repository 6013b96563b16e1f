/*
 * Runs the dispatch step of registration. It reads a pair from the view model and goes straight to
 * driver info when the first value is 0; otherwise it shows the second value. "Yes" only shows an
 * info dialog, and "No" moves on to driver info.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentDispatchBinding
import eu.velromex.driver.ui.dialog.DialogUtil

class DispatchFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentDispatchBinding

    override val step: RegistrationStep
        get() = RegistrationStep.DISPATCH

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDispatchBinding.inflate(inflater, container, false)
        binding.also { this.binding = it }.viewModel = registrationViewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val partnerDispatches = registrationViewModel.getPartnerDispatches()

        // Navigating here does not stop the method, so the view is still bound afterwards. With
        // (0, 3) the fragment navigates away; with (2, 3) it shows "3".
        if (partnerDispatches.first == 0)
            findNavControllerSafely()?.navigate(DispatchFragmentDirections.toDriverInfo())

        binding.dispatches.text = partnerDispatches.second.toString()

        // Only shows the dialog, so the user stays on this step.
        binding.yesButton.setOnClickListener {
            DialogUtil.showInfoDialog(
                message = getString(R.string.dispatch_partner),
                fragmentManager = parentFragmentManager
            )
        }

        binding.noButton.setOnClickListener {
            findNavControllerSafely()?.navigate(DispatchFragmentDirections.toDriverInfo())
        }
    }


}
