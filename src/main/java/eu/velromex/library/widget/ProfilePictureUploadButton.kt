/*
 * Shows the driver's avatar in an image view; a tap runs the picker through ClickHelper. A picked
 * image is drawn in the view right away and then passed to the listener set last. The host context
 * must be an AppCompatActivity, because the picker is shown on its fragment manager and the cast
 * throws for any other context.
 */
package eu.velromex.library.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import eu.velromex.library.R
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

/**
 * The driver's profile picture. A tap opens the picker (front camera, square oval crop) and the
 * chosen image goes to [imageSelectedListener].
 */
class ProfilePictureUploadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * There is one slot, so each setImageSelectedListener call replaces the previous listener.
     * With no listener set, picks still show in the view but go nowhere.
     */
    private var imageSelectedListener: ImageSelectedCallback? = null

    init {
        setImageResource(R.drawable.driver_avatar_big)
        isClickable = true
        setOnClickListener { ClickHelper.executeClickHandler("ProfilePictureUploadButton") { openPicker() } }
    }

    fun setImageSelectedListener(listener: ImageSelectedCallback) {
        imageSelectedListener = listener
    }

    /** Shows the picture at [url] (or the default avatar when null). */
    fun setImageUrl(url: String?) {
        // isNullOrBlank covers null, empty and spaces-only URLs, so all of them show the bundled
        // avatar without a load. For any other URL, Glide shows that avatar until the remote image
        // arrives, then draws the image cut to a circle.
        if (url.isNullOrBlank()) setImageResource(R.drawable.driver_avatar_big)
        else Glide.with(this).load(url).placeholder(R.drawable.driver_avatar_big).circleCrop().into(this)
    }

    private fun openPicker() {
        ImagePickerDialog(
            ImagePickerDialog.CameraType.FRONT,
            useImageCropper = true,
            isSquare = true,
            cropShape = CropImageView.CropShape.OVAL,
            callback = object : ImageSelectedCallback {
                override fun onImageSelected(imageUri: Uri) {
                    setImageURI(imageUri)
                    imageSelectedListener?.onImageSelected(imageUri)
                }

                override fun onPermissionDenied(source: ImageSource) {
                    imageSelectedListener?.onPermissionDenied(source)
                }
            }
        ).show((context as AppCompatActivity).supportFragmentManager, "CameraDialogFragment")
    }
}
