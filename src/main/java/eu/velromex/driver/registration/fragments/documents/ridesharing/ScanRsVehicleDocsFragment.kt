/*
 * Presents the ride-sharing vehicle document step, with six document types mapped to their scan
 * buttons and registered with the base class before the view is returned. Once the view is created
 * it fills the step label and progress bar from this step's index. The continue button leads to
 * the vehicle photos step only when the base class's document check passes, and otherwise shows an
 * info dialog.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.findNavControllerSafely

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanRsVehicleDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanRsVehicleDocsFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentScanRsVehicleDocsBinding

    override val step: RegistrationStep
        get() = RegistrationStep.SCAN_RS_VEHICLE_DOCS

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanRsVehicleDocsBinding.inflate(inflater, container, false).apply {
            viewModel = documentsViewModel
        }

        // Keys are document types, and with mapOf a repeated key would keep only its last button,
        // so each type is listed once.
        val buttons = mapOf(
            DocumentType.VehicleID to binding.scanVehicleIdButton,
            DocumentType.VehicleInspection to binding.scanVehicleInspectionButton,
            DocumentType.AlternativeTransportAuthorization to binding.scanAlternativeTransportAuthorizationButton,
            DocumentType.VelroMexBadge to binding.scanVelromexBadgeButton,
            DocumentType.VehicleInsurance to binding.scanVehicleInsuranceButton,
            DocumentType.PassengerAndBaggageInsurance to binding.scanVehicleBaggageInsuranceButton,
        )
        setButtonsMap(buttons)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label takes the step's index as its format argument, which is the same number passed
        // to the progress bar below.
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener {
            if (checkDocumentsValid()) {
                findNavControllerSafely()?.navigate(
                    ScanRsVehicleDocsFragmentDirections.toScanRsVehiclePhotosFragment()
                )
            } else {
                // The dialog is shown through the parent fragment manager, and tapping continue
                // again repeats the check.
                val info = getString(R.string.documents_not_valid)
                DialogUtil.showInfoDialog(message = info, fragmentManager = parentFragmentManager)
            }
        }
    }
}
