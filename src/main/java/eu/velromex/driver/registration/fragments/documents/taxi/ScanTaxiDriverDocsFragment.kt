/*
 * Shows the taxi registration step for driver documents: the driver photo, personal ID, driver
 * license, both sides of the driver certification and the employee certificate. Its setup matches
 * the other scan steps: it binds the shared documents view model, maps each DocumentType to its
 * scan button for the base class, and fills the step label and progress bar from step.index.
 * Unlike the dispatch step, a valid set of documents leads on to the taxi vehicle documents screen
 * instead of the congratulations screen. An invalid set shows the not-valid info dialog.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanTaxiDriverDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanTaxiDriverDocsFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentScanTaxiDriverDocsBinding

    override val step get() = RegistrationStep.SCAN_TAXI_DRIVER_DOCS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanTaxiDriverDocsBinding.inflate(inflater, container, false)
        binding.viewModel = documentsViewModel
        // The six DocumentType keys must stay distinct, because a repeated key in mapOf keeps only
        // the last button and drops the earlier one from the map.
        setButtonsMap(
            mapOf(
                Pair(DocumentType.DriverPhoto, binding.scanDriverPhotoButton),
                Pair(DocumentType.PersonalId, binding.scanIdButton),
                Pair(DocumentType.DriverLicense, binding.scanDriverLicenseButton),
                Pair(DocumentType.DriverCertification, binding.scanDriverCertificationFrontButton),
                Pair(DocumentType.DriverCertificationBack, binding.scanDriverCertificationBackButton),
                Pair(DocumentType.EmployeeCertificate, binding.scanEmployeeCertificateButton),
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            stepNumber.text = getString(R.string.step, step.index)
            progressSteps.setStep(stepsCount, step.index)
            continueButton.setOnClickListener {
                if (checkDocumentsValid()) {
                    findNavControllerSafely()?.navigate(ScanTaxiDriverDocsFragmentDirections.toScanTaxiVehicleDocuments())
                } else {
                    DialogUtil.showInfoDialog(message = getString(R.string.documents_not_valid), fragmentManager = parentFragmentManager)
                }
            }
        }
    }
}
