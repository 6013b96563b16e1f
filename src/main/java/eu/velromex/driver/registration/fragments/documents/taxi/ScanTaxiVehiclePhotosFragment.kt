/*
 * Drives the registration step where the driver takes four vehicle photos: front, back, left and
 * right. onCreateView inflates the layout, binds the shared documentsViewModel and gives the base
 * class a map from each photo's document type to its scan button. onViewCreated then fills the
 * step label and progress bar from step.index and stepsCount. Continue navigates to the taxi
 * dispatch documents step only when checkDocumentsValid() passes; otherwise an info dialog appears
 * and the driver stays here.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentScanTaxiVehiclePhotosBinding
import eu.velromex.driver.registration.fragments.BaseRegistrationFragment
import eu.velromex.driver.registration.fragments.RegistrationStep
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DocumentType

class ScanTaxiVehiclePhotosFragment : BaseRegistrationFragment() {

    override val step = RegistrationStep.SCAN_TAXI_VEHICLE_PHOTOS
    /**
     * Assigned in onCreateView; the fragment lifecycle runs that before onViewCreated, which reads
     * it.
     */
    private lateinit var binding: FragmentScanTaxiVehiclePhotosBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanTaxiVehiclePhotosBinding.inflate(inflater, container, false)

        binding.viewModel = documentsViewModel

        setButtonsMap(buttonsMap = mapOf(
                DocumentType.VehiclePhotoFront to binding.scanVehiclePhotoFrontButton,
                DocumentType.VehiclePhotoBack to binding.scanVehiclePhotoBackButton,
                DocumentType.VehiclePhotoLeft to binding.scanVehiclePhotoLeftButton,
                DocumentType.VehiclePhotoRight to binding.scanVehiclePhotoRightButton)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener {
            if (checkDocumentsValid()) {
                // If findNavControllerSafely returns null, the safe call skips navigation and
                // nothing happens.
                findNavControllerSafely()?.navigate(ScanTaxiVehiclePhotosFragmentDirections.toScanTaxiDispatchDocuments())
            } else {
                DialogUtil.showInfoDialog(message = getString(R.string.documents_not_valid), fragmentManager = parentFragmentManager)
            }
        }
    }
}
