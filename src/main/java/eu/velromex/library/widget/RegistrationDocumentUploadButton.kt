/*
 * A document row driven by two inputs. The type sets the title and the picker's camera, crop shape
 * and aspect ratio. The status, pushed in from outside, sets the subtitle and the Lottie
 * animation, and decides whether taps still open the picker. Taps go through ClickHelper and are
 * dropped while uploads are off. The picked image reaches the listener with the type read at the
 * moment of the pick.
 */
package eu.velromex.library.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import eu.velromex.library.R
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

/**
 * A registration document row: the document's title and its status below, with the upload
 * animation at the end. The registration screen sets its [documentType]; a tap opens the picker
 * (front camera and oval crop for the driver's photo, back camera and the document's aspect ratio
 * otherwise) and the chosen image goes to the listener with the type.
 */
class RegistrationDocumentUploadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val subtitle: TextView
    private val loadingView: LottieAnimationView
    private var selectedListener: DocumentSelectedCallback? = null
    private var uploadEnabled = true

    /**
     * The initializer writes the field directly, without the setter, so the title is only filled
     * once init assigns the type from the layout attribute or a caller sets it.
     */
    var documentType: DocumentType = DocumentType.Unknown
        set(value) {
            field = value
            title.text = value.localizedText(context, null)
        }

    var documentStatus: DocumentStatus = DocumentStatus.None
        private set

    /**
     * Order matters here: the three views must be found before documentType is assigned, because
     * its setter writes into title.
     */
    init {
        View.inflate(context, R.layout.document_ride_upload_button, this)
        title = findViewById(R.id.titleTv)!!
        subtitle = findViewById(R.id.subtitleTv)!!
        loadingView = findViewById(R.id.loadingView)!!
        val a = context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton)
        documentType = DocumentType.from(a.getInteger(R.styleable.DocumentUploadButton_documentType, -1))
        a.recycle()
        isClickable = true
        setOnClickListener {
            if (uploadEnabled) ClickHelper.executeClickHandler("RegistrationDocumentUploadButton") { openPicker() }
        }
    }

    fun setImageSelectedListener(listener: DocumentSelectedCallback) {
        selectedListener = listener
    }

    /**
     * Shows [docStatus] in the subtitle and the animation. An approved document can no longer be
     * replaced when [disableUpload].
     */
    fun setDocumentStatus(docStatus: DocumentStatus, disableUpload: Boolean = false) {
        documentStatus = docStatus
        subtitle.text = docStatus.toString()
        // Uploads are turned off only for an approved document with disableUpload set. For
        // example, Approved with true turns taps off, while Rejected with true or Approved with
        // false leaves them on. Each call recomputes the flag, so a later status can turn taps
        // back on.
        uploadEnabled = !(docStatus == DocumentStatus.Approved && disableUpload)
        when (docStatus) {
            DocumentStatus.None -> loadingView.visibility = View.GONE
            // Frames 0 to 84 of this file repeat without end while uploading. Frames 85 to 145 of
            // the same file play once for an approved document.
            DocumentStatus.Uploading -> play("lottie/loader-and-success.json", 0, 84, Animation.INFINITE)
            DocumentStatus.Pending -> play("lottie/pending.json", 0, 72, 0)
            DocumentStatus.Approved -> play("lottie/loader-and-success.json", 85, 145, 0)
            DocumentStatus.Rejected, DocumentStatus.Expired -> play("lottie/failed.json", 0, 40, 0)
        }
    }

    /**
     * Makes the animation view visible again, since a None status hides it. It then loads the
     * asset, limits it to the frame range and starts it; a repeat count of 0 plays the range once.
     */
    private fun play(asset: String, minFrame: Int, maxFrame: Int, repeat: Int) {
        loadingView.visibility = View.VISIBLE
        loadingView.setAnimation(asset)
        loadingView.setMinAndMaxFrame(minFrame, maxFrame)
        loadingView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadingView.repeatCount = repeat
        loadingView.playAnimation()
    }

    /**
     * Needs the row to sit in an AppCompatActivity context, because the picker is shown on its
     * fragment manager and the cast throws otherwise.
     */
    private fun openPicker() {
        val isDriverPhoto = documentType == DocumentType.DriverPhoto
        ImagePickerDialog(
            if (isDriverPhoto) ImagePickerDialog.CameraType.FRONT else ImagePickerDialog.CameraType.BACK,
            useImageCropper = true,
            cropShape = if (isDriverPhoto) com.canhub.cropper.CropImageView.CropShape.OVAL else com.canhub.cropper.CropImageView.CropShape.RECTANGLE,
            aspectRatio = documentType.aspectRatio(),
            callback = object : ImageSelectedCallback {
                override fun onImageSelected(imageUri: Uri) {
                    selectedListener?.onDocumentSelected(imageUri, documentType)
                }

                override fun onPermissionDenied(source: ImageSource) {
                    selectedListener?.onPermissionDenied(source)
                }
            }
        ).show((context as AppCompatActivity).supportFragmentManager, "CameraDialogFragment")
    }
}
