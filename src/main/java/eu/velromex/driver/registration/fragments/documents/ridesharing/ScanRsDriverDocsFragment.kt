/*
 * Presents the ride-sharing driver document step, pairing seven document types with their scan
 * buttons and handing that map to the base class. Once the view exists it shows the step index and
 * progress. Its continue button either moves on to the vehicle documents step through the
 * generated directions or, when the base class's document check fails, shows an info dialog.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.findNavControllerSafely

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanRsDriverDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanRsDriverDocsFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentScanRsDriverDocsBinding

    override val step: RegistrationStep
        get() = RegistrationStep.SCAN_RS_DRIVER_DOCS

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Binding the documents view model here lets the layout's expressions read it, and the
        // binding must exist before onViewCreated dereferences it.
        binding = FragmentScanRsDriverDocsBinding.inflate(inflater, container, false).apply {
            viewModel = documentsViewModel
        }

        val buttons = mapOf(
            DocumentType.DriverPhoto to binding.scanDriverPhotoButton,
            DocumentType.PersonalId to binding.scanIdButton,
            DocumentType.DriverLicense to binding.scanDriverLicenseButton,
            DocumentType.CriminalRecord to binding.scanCriminalRecordButton,
            DocumentType.EmployeeCertificate to binding.scanEmployeeCertificateButton,
            DocumentType.PassengerTransportCertificateFront to binding.scanPassengerTransportCertificateFrontButton,
            DocumentType.PassengerTransportCertificateBack to binding.scanPassengerTransportCertificateBackButton

        )
        setButtonsMap(buttons)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepNumber.text = getString(R.string.step, step.index)
        // The progress bar gets the same step index as the label above, so the two stay in step
        // with each other.
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener {
            if (checkDocumentsValid()) {
                // The safe call skips navigation when no controller is returned, which leaves the
                // user on this step.
                findNavControllerSafely()?.navigate(
                    ScanRsDriverDocsFragmentDirections.toScanRsVehicleDocsFragment()
                )
            } else {
                val info = getString(R.string.documents_not_valid)
                DialogUtil.showInfoDialog(message = info, fragmentManager = parentFragmentManager)
            }
        }
    }
}
