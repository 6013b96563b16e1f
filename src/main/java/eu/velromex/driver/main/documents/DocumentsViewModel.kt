/*
 * Backs the documents screen: on creation it fetches the driver's documents into an adapter it
 * owns, and when the adapter reports a chosen image it uploads it, animates that row and then
 * refetches the list. Upload failures and denied camera or gallery permissions go out through
 * documentUploadErrorSubject.
 */
package eu.velromex.driver.main.documents

import android.net.Uri
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.registration.models.PermissionDeniedCameraException
import eu.velromex.driver.registration.models.PermissionDeniedGalleryException
import eu.velromex.driver.ui.adapter.DocumentsAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.widget.image.ImageSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class DocumentsViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor;

    val documentUploadErrorSubject = PublishSubject.create<Throwable>();

    /**
     * The click listener passes a document type and image Uri to updateDocument; any image source
     * other than gallery or camera is ignored.
     */
    val documentsAdapter = DocumentsAdapter(
        itemClickListener = { docType, uri ->
            updateDocument(docType, uri)
        },
        permissionDeniedListener = {
            when(it) {
                ImageSource.GALLERY -> documentUploadErrorSubject.onNext(PermissionDeniedGalleryException)
                ImageSource.CAMERA -> documentUploadErrorSubject.onNext(PermissionDeniedCameraException)
                else -> null // no need to handle this
            }
        }
    )

    init {
        // Runs once per view model, so view recreation does not refetch.
        fetchDocumentsList()
    }

    private fun fetchDocumentsList() {
        // Items are ordered by the declaration order of their type enum; on error the adapter is
        // left unchanged and the waiting dialog still hides.
        compositeDisposable.add(accountInteractor
            .fetchDocuments(accountInteractor.getDriverDetails().serviceType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe({ docList ->
                documentsAdapter.addItems(docList.sortedBy { it.type.ordinal })
            }, { error ->
                Logger.e(error)
            }))
    }

    private fun updateDocument(docType: DocumentType, imageUri: Uri) {
        // The type goes to the server as its toString text; doFinally refetches after success,
        // failure or disposal.
        compositeDisposable.add(accountInteractor
            .uploadDocumentForDriverRegistered(docType.toString(), imageUri)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { documentsAdapter.startUploadAnimation(docType) }
            .doFinally { fetchDocumentsList() }
            .subscribe({
                documentsAdapter.uploadSuccessAnimation(docType)
            }, { error ->
                documentsAdapter.uploadFailedAnimation(docType)
                documentUploadErrorSubject.onNext(error)
            }))
    }
}
