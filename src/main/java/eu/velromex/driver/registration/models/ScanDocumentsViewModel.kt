/*
 * Uploads documents picked through two DocumentSelectedCallback listeners via the driver account
 * use case, and reports each upload's state through documentLoading. Each selection starts an Rx
 * subscription that first posts an Uploading state. It then posts either Pending with the returned
 * URL or None with an error text. Upload errors and permission denials are also pushed to
 * documentUploadErrorSubject. Only the transfer path records URLs in uploadUrlsMap. All
 * subscriptions share one CompositeDisposable that onCleared disposes.
 */
package eu.velromex.driver.registration.models

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.widget.DocumentSelectedCallback
import eu.velromex.library.widget.image.ImageSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.EnumMap

import timber.log.Timber

class ScanDocumentsViewModel : ViewModel() {

    /**
     * Taken from the library singleton when the ViewModel is built, not passed in.
     */
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    private val compositeDisposable = CompositeDisposable()

    /**
     * postValue coalesces, so if two uploads post before the main thread runs, observers see only
     * the last UploadType.
     */
    private val _documentLoading = MutableLiveData<UploadType>()
    val documentLoading: LiveData<UploadType>
        get() = _documentLoading

    /**
     * PublishSubject does not replay, so a subscriber sees only errors emitted after it
     * subscribes.
     */
    val documentUploadErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * A second transfer upload of the same DocumentType replaces the earlier URL.
     */
    var uploadUrlsMap: MutableMap<DocumentType, String> = EnumMap(DocumentType::class.java)

    /**
     * Sends picks to the driver upload; denials from sources other than camera or gallery are
     * ignored.
     */
    val documentSelectedListener: DocumentSelectedCallback = object : DocumentSelectedCallback {
        override fun onDocumentSelected(docUri: Uri, documentType: DocumentType) {
            uploadDocumentForDriverRegistration(documentType, docUri)
        }

        override fun onPermissionDenied(source: ImageSource) {
            when (source) {
                ImageSource.CAMERA -> documentUploadErrorSubject.onNext(PermissionDeniedCameraException)
                ImageSource.GALLERY -> documentUploadErrorSubject.onNext(PermissionDeniedGalleryException)
                else -> {}
            }
        }
    }

    /**
     * Same as documentSelectedListener, but routes picks to the transfer upload.
     */
    val transferDocumentSelectedListener: DocumentSelectedCallback = object : DocumentSelectedCallback {
        override fun onDocumentSelected(docUri: Uri, documentType: DocumentType) {
            uploadDocumentForTransferRegistration(documentType, docUri)
        }

        override fun onPermissionDenied(source: ImageSource) {
            when (source) {
                ImageSource.CAMERA -> documentUploadErrorSubject.onNext(PermissionDeniedCameraException)
                ImageSource.GALLERY -> documentUploadErrorSubject.onNext(PermissionDeniedGalleryException)
                else -> {}
            }
        }
    }

    /**
     * Disposing cancels in-flight uploads, so their callbacks never post after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Sends docType.toString() as the type name. It posts Uploading, then Pending with
     * Uri.parse(url) on success, or None on failure. The error text falls back from
     * localizedMessage to message to toString().
     */
    private fun uploadDocumentForDriverRegistration(docType: DocumentType, imageUri: Uri) {
        val disposable = accountInteractor.uploadDocumentForDriverRegistration(docType.toString(), imageUri)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _documentLoading.postValue(UploadType(true, DocumentModel(docType, DocumentStatus.Uploading, 0), "")) }
            .doFinally { }
            .subscribe(
                { url: String ->
                    _documentLoading.postValue(UploadType(false, DocumentModel(docType, DocumentStatus.Pending, 0, Uri.parse(url)), ""))
                },
                { error ->
                    _documentLoading.postValue(UploadType(false, DocumentModel(docType, DocumentStatus.None, 0), error.localizedMessage
                        ?: error.message ?: error.toString()))
                    // On failure the error is logged and also forwarded, so the subject and
                    // LiveData both report it.
                    Timber.e("[Upload document error:] $error")
                    documentUploadErrorSubject.onNext(error)
                })
        // Registering the subscription lets onCleared cancel it.
        compositeDisposable.add(disposable)
    }

    /**
     * Same flow as the driver upload, except that a successful URL is also stored in
     * uploadUrlsMap.
     */
    private fun uploadDocumentForTransferRegistration(docType: DocumentType, fileUri: Uri) {
        val disposable = accountInteractor.uploadDocumentForTransferRegistration(docType.toString(), fileUri)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _documentLoading.postValue(UploadType(true, DocumentModel(docType, DocumentStatus.Uploading, 0), "")) }
            .subscribe(
                { url: String ->
                    uploadUrlsMap[docType] = url
                    // The map is written before posting, so an observer reacting to this Pending
                    // state finds the URL already stored.
                    _documentLoading.postValue(UploadType(false, DocumentModel(docType, DocumentStatus.Pending, 0, Uri.parse(url)), ""))
                },
                { error ->
                    _documentLoading.postValue(UploadType(false, DocumentModel(docType, DocumentStatus.None, 0), error.localizedMessage
                        ?: error.message ?: error.toString()))
                    Timber.e("[Upload document error:] $error")
                    documentUploadErrorSubject.onNext(error)
                })
        compositeDisposable.add(disposable)
    }
}
