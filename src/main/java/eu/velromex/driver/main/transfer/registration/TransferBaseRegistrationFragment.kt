package eu.velromex.driver.main.transfer.registration

import androidx.fragment.app.activityViewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.registration.models.ScanDocumentsViewModel

/**
 * A step of the transfer registration: the document uploads and the registration request are
 * shared by the steps of TransferRegistrationActivity.
 */
open class TransferBaseRegistrationFragment(val step: TransferRegistrationStep) : BaseFragment() {

    val documentsViewModel: ScanDocumentsViewModel by activityViewModels()

    val registrationViewModel: TransferRegistrationViewModel by activityViewModels()
}
