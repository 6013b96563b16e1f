package eu.velromex.library.widget.image

import android.net.Uri

/**
 * Answers of the image picker: the chosen (and, if asked, cropped) image, or the source whose
 * permission was refused.
 */
interface ImageSelectedCallback {
    fun onImageSelected(imageUri: Uri)

    fun onPermissionDenied(source: ImageSource)
}
