/*
 * Shows the ridesharing registration step where the driver supplies four vehicle photos: front,
 * back, left and right. onCreateView inflates the layout, hands the shared documents view model to
 * it and gives the base class a map from each DocumentType to its scan button. onViewCreated then
 * fills in the step label and progress bar and wires the continue button. Continuing leads to the
 * congratulations screen only when the inherited document check passes; otherwise an info dialog
 * is shown and the user stays on this step.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanRsVehiclePhotosBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanRsVehiclePhotosFragment : BaseRegistrationFragment() {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, so the
     * reads in onViewCreated find it set.
     */
    private lateinit var binding: FragmentScanRsVehiclePhotosBinding

    override val step get() = RegistrationStep.SCAN_RS_VEHICLE_PHOTOS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanRsVehiclePhotosBinding.inflate(inflater, container, false)
        binding.viewModel = documentsViewModel
        // Each key must be distinct, since mapOf keeps only the last button for a repeated
        // DocumentType.
        setButtonsMap(
            mapOf(
                Pair(DocumentType.VehiclePhotoFront, binding.scanVehiclePhotoFrontButton),
                Pair(DocumentType.VehiclePhotoBack, binding.scanVehiclePhotoBackButton),
                Pair(DocumentType.VehiclePhotoLeft, binding.scanVehiclePhotoLeftButton),
                Pair(DocumentType.VehiclePhotoRight, binding.scanVehiclePhotoRightButton)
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
                    findNavControllerSafely()?.navigate(ScanRsVehiclePhotosFragmentDirections.toCongrats())
                } else {
                    DialogUtil.showInfoDialog(
                        message = getString(R.string.documents_not_valid),
                        fragmentManager = parentFragmentManager
                    )
                }
            }
        }
    }
}
