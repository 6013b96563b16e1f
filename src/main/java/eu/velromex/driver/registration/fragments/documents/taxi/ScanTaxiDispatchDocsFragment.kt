/*
 * Shows the taxi registration step for six dispatch-related papers: the taxi badge, the taxi
 * license, and the front and back of both the transport and dispatch licenses. onCreateView
 * inflates the layout, attaches the shared documents view model and gives the base class a map
 * from each DocumentType to its scan button. onViewCreated relies on the binding set there to
 * write the step label, set the progress bar and wire the continue button. Continuing reaches the
 * congratulations screen only if the inherited validity check passes; otherwise an info dialog
 * reports that the documents are not valid.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanTaxiDispatchDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanTaxiDispatchDocsFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentScanTaxiDispatchDocsBinding

    override val step get() = RegistrationStep.SCAN_TAXI_LICENSES_DOCS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's container adds the returned root itself,
        // and attaching it here as well would add it twice.
        binding = FragmentScanTaxiDispatchDocsBinding.inflate(inflater, container, false)
        binding.viewModel = documentsViewModel
        setButtonsMap(
            mapOf(
                Pair(DocumentType.TaxiBadge, binding.scanTaxiBadgeButton),
                Pair(DocumentType.TaxiLicense, binding.scanTaxiLicenseButton),
                Pair(DocumentType.TransportLicense, binding.scanTransportLicenseButton),
                Pair(DocumentType.TransportLicenseBack, binding.scanTransportLicenseBackButton),
                Pair(DocumentType.DispatchLicense, binding.scanDispatchLicenseButton),
                Pair(DocumentType.DispatchLicenseBack, binding.scanDispatchLicenseBackButton)
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            stepNumber.text = getString(R.string.step, step.index)
            // The step counter and the progress bar share step.index, so both change together
            // if the step changes.
            progressSteps.setStep(stepsCount, step.index)
            continueButton.setOnClickListener {
                if (checkDocumentsValid()) {
                    // findNavControllerSafely can return null; the ?. call then skips navigation,
                    // and the click does nothing.
                    findNavControllerSafely()?.navigate(ScanTaxiDispatchDocsFragmentDirections.toCongrats())
                } else {
                    DialogUtil.showInfoDialog(message = getString(R.string.documents_not_valid), fragmentManager = parentFragmentManager)
                }
            }
        }
    }
}
