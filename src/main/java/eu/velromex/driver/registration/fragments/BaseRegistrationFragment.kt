package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.registration.models.RegistrationViewModel
import eu.velromex.driver.registration.models.ScanDocumentsViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.widget.RegistrationDocumentUploadButton
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * A step of the registration: the steps of RegistrationActivity share the registration data and
 * the document uploads; the activity's loading view shows while a request of the step runs, and a
 * request that fails (server unreachable, a server error) is told on the step shown.
 */
abstract class BaseRegistrationFragment : BaseFragment() {

    val registrationViewModel: RegistrationViewModel by activityViewModels()

    val documentsViewModel: ScanDocumentsViewModel by activityViewModels()

    abstract val step: RegistrationStep

    /** Numbered steps of the flow of the chosen service type (the last step's index). */
    val stepsCount: Int
        get() {
            val flow = if (registrationViewModel.driverRegister.serviceType == DriverServiceType.Ride) "SCAN_RS" else "SCAN_TAXI"
            return RegistrationStep.entries.filter { it.name.startsWith(flow) }.maxOf { it.index }
        }

    private var buttonsMap: Map<DocumentType, RegistrationDocumentUploadButton> = emptyMap()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registrationViewModel.waitingVisible.observe(viewLifecycleOwner) {
            val activity = activity as? RegistrationActivity ?: return@observe
            if (it == true) activity.showLoadingView() else activity.hideLoadingView()
        }
        compositeDisposable.add(registrationViewModel.driverRegistrationErrorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val message = when (it) {
                    is IOException, is TimeoutException -> R.string.check_internet_connection
                    else -> (it as? GenericException)?.errorResId ?: R.string.error_sending_message
                }
                UiUtils.showToast(message, context)
            })
        if (buttonsMap.isNotEmpty()) {
            documentsViewModel.documentLoading.observe(viewLifecycleOwner) {
                val button = buttonsMap[it.document.type] ?: return@observe
                val status = if (it.error.isEmpty()) it.document.status else DocumentStatus.None
                registrationViewModel.documents[it.document.type] = it.document.copy(status = status)
                button.setDocumentStatus(status)
            }
        }
    }

    /** The step's upload buttons by document type; each shows the status the account has for it. */
    fun setButtonsMap(buttonsMap: Map<DocumentType, RegistrationDocumentUploadButton>) {
        this.buttonsMap = buttonsMap
        buttonsMap.forEach { (type, button) ->
            button.documentType = type
            button.setDocumentStatus(registrationViewModel.documents[type]?.status ?: DocumentStatus.None)
        }
    }

    /**
     * True when every mandatory document of the step that the account lists (all of the step's
     * documents when the list names none of them) is uploaded or accepted.
     */
    fun checkDocumentsValid(): Boolean {
        val listed = buttonsMap.keys.filter { registrationViewModel.documents.containsKey(it) }
        val required = if (listed.isEmpty()) buttonsMap.keys
        else listed.filter { registrationViewModel.documents[it]?.isMandatory != false }
        return required.all {
            when (buttonsMap[it]?.documentStatus) {
                DocumentStatus.Pending, DocumentStatus.Approved -> true
                else -> false
            }
        }
    }
}
