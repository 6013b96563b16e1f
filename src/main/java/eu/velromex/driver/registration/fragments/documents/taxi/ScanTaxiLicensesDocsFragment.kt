/*
 * Runs the taxi licence scanning step of registration. It binds the layout to the shared documents
 * view model and sends the user to the congratulations screen when continue is tapped. Once the
 * view exists, it observes upload events from that view model and sets the matching scan button to
 * started, successful or failed. Events for any other document type change nothing.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanTaxiLicensesDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.account.DocumentType

class ScanTaxiLicensesDocsFragment : BaseRegistrationFragment() {

    override val step = RegistrationStep.SCAN_TAXI_LICENSES_DOCS

    private lateinit var binding: FragmentScanTaxiLicensesDocsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentScanTaxiLicensesDocsBinding.inflate(inflater, container, false)
        binding.viewModel = documentsViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // step.index fills the placeholder in the step string, and setStep marks that same index
        // out of stepsCount on the progress bar.
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                ScanTaxiLicensesDocsFragmentDirections.toCongrats()
            )
        )
        observeDocumentsEvents()
    }

    // Updates the scan button state for each document upload event
    private fun observeDocumentsEvents() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is not touched after that.
        documentsViewModel.documentLoading.observe(viewLifecycleOwner) {

            // A non-empty error takes priority over the uploading flag. The button is marked
            // failed, and this event is not processed further.
            if (it.error.isNotEmpty()) {
                UiUtils.showToast(R.string.error_uploading, context)

                when (it.document.type) {
                    DocumentType.TransportLicense -> binding.scanTransportLicenseButton.uploadFailed()
                    DocumentType.TaxiLicense -> binding.scanTaxiLicenseButton.uploadFailed()
                    DocumentType.DispatchLicense -> binding.scanDispatchLicense.uploadFailed()
                    else -> {}
                }
                return@observe
            }

            when (it.document.type) {
                // When uploading is true, the button shows progress. When it is false and there is
                // no error, the upload finished, so the button shows success.
                DocumentType.TransportLicense -> if (it.uploading) binding.scanTransportLicenseButton.startUpload() else binding.scanTransportLicenseButton.uploadSuccess()

                DocumentType.TaxiLicense -> if (it.uploading) binding.scanTaxiLicenseButton.startUpload() else binding.scanTaxiLicenseButton.uploadSuccess()

                DocumentType.DispatchLicense -> if (it.uploading) binding.scanDispatchLicense.startUpload() else binding.scanDispatchLicense.uploadSuccess()

                else -> {}
            }

        }
    }
}
