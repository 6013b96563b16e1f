package eu.velromex.library.widget

import android.net.Uri
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

/**
 * Hands the picker's answer to the listener of a Ride document button, with the button's type.
 */
internal class DocumentRideImageSelectedCallback(private val button: DocumentRideUploadButton) : ImageSelectedCallback {
    override fun onImageSelected(imageUri: Uri) {
        button.selectedListener?.onDocumentSelected(imageUri, button.documentType)
    }

    override fun onPermissionDenied(source: ImageSource) {
        button.selectedListener?.onPermissionDenied(source)
    }
}
