/*
 * Lets the driver choose taxi or ride-sharing service and routes to the next screen. Each choice
 * passes the type to the view model's onServiceTypeSelected along with a callback. A null callback
 * argument means success and triggers navigation, and any other value shows an error toast. Taxi
 * drivers go to dispatch selection when partner dispatches exist, and otherwise straight to driver
 * info.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentServiceTypeBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.account.DriverServiceType

class ServiceTypeFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentServiceTypeBinding

    override val step: RegistrationStep get() {
        return RegistrationStep.SERVICE_TYPE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentServiceTypeBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If a type is already stored, it is re-applied when the view is created. This makes the
        // same selection call as a tap, so a successful callback navigates forward again without
        // any input.
        when (registrationViewModel.driverRegister.serviceType) {
            DriverServiceType.Taxi -> taxiServiceSelected()
            DriverServiceType.Ride -> rideSharingServiceSelected()
            else -> {} // ignore
        }


        binding.taxiButton.setOnClickListener {
            taxiServiceSelected()
        }

        binding.rideSharingButton.setOnClickListener {
            rideSharingServiceSelected()
        }
    }

    private fun taxiServiceSelected() {
        registrationViewModel.onServiceTypeSelected(DriverServiceType.Taxi) {
            if (it == null) {
                // The first component of the returned pair is compared with zero. For example, 0
                // leads to toDriverInfo, while 2 leads to toDispatchFragment.
                if(registrationViewModel.getPartnerDispatches().first.toInt() == 0) {
                    findNavControllerSafely()?.navigate(ServiceTypeFragmentDirections.toDriverInfo())
                }
                else {
                    findNavControllerSafely()?.navigate(ServiceTypeFragmentDirections.toDispatchFragment())
                }
            } else {
                UiUtils.showToast(R.string.error_sending_message, context)
            }
        }
    }

    /**
     * Ride sharing has no dispatch branch, so success always leads to driver info.
     */
    private fun rideSharingServiceSelected() {
        registrationViewModel.onServiceTypeSelected(DriverServiceType.Ride) {
            if (it == null) {
                findNavControllerSafely()?.navigate(ServiceTypeFragmentDirections.toDriverInfo())
            } else {
                UiUtils.showToast(R.string.error_sending_message, context)
            }
        }
    }

}
