/*
 * Screen in the transfer registration flow that collects four vehicle photos and a child seat
 * count, then submits the registration. It inflates a binding wired to the shared documents and
 * registration view models and maps each photo document type to its upload button, so upload
 * events can update the right button. Save checks that four upload URLs exist, copies the
 * non-blank ones and the child seat value into the register request, and calls transfersRegister.
 * A true value on the registration subject shows a thank-you dialog whose OK triggers the
 * activity's back navigation.
 */
package eu.velromex.driver.main.transfer.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTransferVehicleDetailsBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.widget.TransferDocumentUploadButton
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class TransferVehicleDetailsFragment :
    TransferBaseRegistrationFragment(TransferRegistrationStep.VEHICLE_DETAILS) {

    private lateinit var binding: FragmentTransferVehicleDetailsBinding
    /**
     * Lookup from document type to button for upload events; any type outside these four gives
     * null and the safe calls ignore it.
     */
    private lateinit var buttonsMap: Map<DocumentType, TransferDocumentUploadButton>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? TransferRegistrationActivity)?.setActionBarTitle(R.string.account_vehicle_details)

        binding = FragmentTransferVehicleDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = documentsViewModel
        binding.regViewModel = registrationViewModel

        // Built here, right after inflation, so it exists before onViewCreated starts the
        // observers that read it.
        buttonsMap = mapOf(
            DocumentType.VehiclePhotoFront to binding.vehiclePhotoFront,
            DocumentType.VehiclePhotoBack to binding.vehiclePhotoBack,
            DocumentType.VehiclePhotoLeft to binding.vehiclePhotoLeft,
            DocumentType.VehiclePhotoRight to binding.vehiclePhotoRight
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener {
            // The count check runs before anything is written to the request, so a failed check
            // leaves the request untouched.
            if (!checkDocumentsValid()) {
                showError(getString(R.string.err_missing_vehicle_photo))
                return@setOnClickListener
            }

            hideError()

            // update request parameters with uploaded images urls
            documentsViewModel.uploadUrlsMap.forEach { (type, url) ->
                // skip documents without an uploaded url
                if (url.isNullOrBlank()) return@forEach

                when (type) {
                    // When registerRequest holds null, the safe call skips the assignment and the
                    // URL is dropped.
                    DocumentType.VehiclePhotoFront -> registrationViewModel.registerRequest.get()?.frontPhoto = url
                    DocumentType.VehiclePhotoBack -> registrationViewModel.registerRequest.get()?.backPhoto = url
                    DocumentType.VehiclePhotoLeft -> registrationViewModel.registerRequest.get()?.leftPhoto = url
                    DocumentType.VehiclePhotoRight -> registrationViewModel.registerRequest.get()?.rightPhoto = url
                    else -> {
                        // no-op
                    }
                }
            }

            // The child seat value is read only at save time, not as the user changes it.
            registrationViewModel.registerRequest.get()?.childSeatNo = binding.childSeatOption.currentValue

            registrationViewModel.transfersRegister()
        }

        observeDocumentsEvents()
        observeRegistrationStatus()
    }

    private fun observeDocumentsEvents() {
        documentsViewModel.documentLoading.observe(viewLifecycleOwner) { eventWrapper ->
            when {
                // Error is tested first, so an event that carries both an error and the uploading
                // flag is shown as a failure; otherwise uploading starts the button's progress and
                // anything else marks success.
                eventWrapper.error.isNotEmpty() -> {
                    UiUtils.showToast(R.string.error_uploading, context)
                    buttonsMap[eventWrapper.document.type]?.uploadFailed()
                }
                eventWrapper.uploading -> buttonsMap[eventWrapper.document.type]?.startUpload()
                else -> buttonsMap[eventWrapper.document.type]?.uploadSuccess()
            }
        }
    }

    private fun observeRegistrationStatus() {
        // Kept in compositeDisposable and observed on the main thread because the callback builds
        // strings and shows a dialog; false values do nothing.
        compositeDisposable.add(registrationViewModel.transfersRegistrationSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { finished ->
                    if (finished) {
                        DialogUtil.showInfoDialog(
                            message = getString(R.string.transfer_thanks_for_interest),
                            callbackOk = { _ -> (activity as TransferRegistrationActivity).onBackPressed() },
                            fragmentManager = childFragmentManager
                        )
                    }
                },
                { t -> Timber.e(t) }
            ))
    }

    private fun checkDocumentsValid(): Boolean {
        // Counts map entries only: with three photos uploaded the size is 3, the check fails and
        // save shows the missing-photo error.
        return documentsViewModel.uploadUrlsMap.size == 4
    }

    private fun showError(msg: String) {
        binding.errTv.visibility = View.VISIBLE
        binding.errTv.text = msg
    }

    private fun hideError() {
        binding.errTv.visibility = View.GONE
    }
}
