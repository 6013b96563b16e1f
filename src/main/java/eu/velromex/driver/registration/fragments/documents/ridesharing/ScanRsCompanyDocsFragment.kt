/*
 * Presents the ride-sharing company document step: it inflates a data-bound layout tied to the
 * shared documents view model, registers which scan button stands for each of three document
 * types, and labels the step with its index and progress. Its continue button consults the base
 * class's document check and shows an info dialog when that check fails.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanRsCompanyDocsBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanRsCompanyDocsFragment : BaseRegistrationFragment() {

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated, so the reads in
     * onViewCreated see it initialized.
     */
    private lateinit var binding: FragmentScanRsCompanyDocsBinding

    override val step: RegistrationStep
        get() = RegistrationStep.SCAN_RS_COMPANY_DOCS

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanRsCompanyDocsBinding.inflate(inflater, container, false).apply {
            viewModel = documentsViewModel
        }

        // Each document type appears once, so no button is lost to a repeated key, and mapOf keeps
        // this insertion order.
        val buttons = mapOf(
            DocumentType.AlternativeTransportLicense to binding.scanCompanyRideSharingLicenseButton,
            DocumentType.CompanyRegistrationCertificate to binding.scanCompanyRegistrationCertificateButton,
            DocumentType.BankStatement to binding.scanCompanyBankStatementButton,
        )
        setButtonsMap(buttons)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener {
            if (!checkDocumentsValid()) {
                val info = getString(R.string.documents_not_valid)
                DialogUtil.showInfoDialog(message = info, fragmentManager = parentFragmentManager)
            }
        }
    }
}
