package eu.velromex.library.widget

import android.net.Uri
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.widget.image.ImageSource

/**
 * Answers of a document upload button: the image picked for its document type, or the source
 * whose permission was refused.
 */
interface DocumentSelectedCallback {
    fun onDocumentSelected(docUri: Uri, documentType: DocumentType)

    fun onPermissionDenied(source: ImageSource)
}
