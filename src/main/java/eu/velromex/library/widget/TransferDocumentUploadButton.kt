/*
 * A vehicle photo tile whose type and tint come only from XML attributes, read once at
 * construction. A tap goes through ClickHelper to the picker, and the picked image reaches
 * imageSelectedListener with the type. Picking does not start any animation. The caller drives the
 * tile with startUpload, then uploadSuccess or uploadFailed, and each call replaces the animation
 * shown before it.
 */
package eu.velromex.library.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import eu.velromex.library.R
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

/**
 * Upload tile for one vehicle photo of the transfer registration. The documentType attribute
 * picks the photo and its title; a tap opens the picker (back camera, cropped to the document's
 * aspect ratio) and the chosen image goes to [imageSelectedListener]. The upload states are shown
 * by the caller through startUpload, uploadSuccess and uploadFailed.
 */
class TransferDocumentUploadButton @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: ImageView
    private val title: TextView
    private val imageLoading: LottieAnimationView

    var imageSelectedListener: DocumentSelectedCallback? = null

    /**
     * The property is lateinit, but applyAttrs always sets it during init, so reading it after
     * construction does not throw. Outside code can read it but never change it.
     */
    lateinit var documentType: DocumentType
        private set

    init {
        View.inflate(context, R.layout.document_upload_button, this)
        title = findViewById(R.id.text_upload)!!
        image = findViewById(R.id.image_upload)!!
        imageLoading = findViewById(R.id.image_loading)!!
        // applyAttrs must run after the views are found, since it writes the title and colours the
        // icon. The icon resource is set after it, and the colour filter set earlier still applies
        // to the new drawable.
        applyAttrs()
        image.setImageResource(R.drawable.ic_vehicle_photo_scan)
        isClickable = true
        setOnClickListener { ClickHelper.executeClickHandler("TransferDocumentUploadButton") { openPicker() } }
    }

    fun startUpload() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(0, 84)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        // Frames 0 to 84 loop until uploadSuccess or uploadFailed replaces the animation.
        // uploadSuccess then plays frames 85 to 145 of the same file once.
        imageLoading.repeatCount = Animation.INFINITE
        imageLoading.playAnimation()
    }

    fun uploadSuccess() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(85, 145)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = 0
        imageLoading.playAnimation()
    }

    fun uploadFailed() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/failed.json")
        imageLoading.setMinAndMaxFrame(0, 40)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = 0
        imageLoading.playAnimation()
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttrs() {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton)
        documentType = DocumentType.from(a.getInteger(R.styleable.DocumentUploadButton_documentType, -1))
        // Without a tint attribute, the title and the icon fall back to the black colour resource.
        // SRC_IN keeps the icon's shape and paints it fully in the tint.
        val tint = a.getColor(R.styleable.DocumentUploadButton_tint, ContextCompat.getColor(context, R.color.black))
        // The typed array is recycled only after both attributes are read, since it must not be
        // used after recycle.
        a.recycle()
        title.text = documentType.localizedText(context, null)
        title.setTextColor(tint)
        image.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

    private fun openPicker() {
        ImagePickerDialog(
            ImagePickerDialog.CameraType.BACK,
            useImageCropper = true,
            aspectRatio = documentType.aspectRatio(),
            callback = object : ImageSelectedCallback {
                override fun onImageSelected(imageUri: Uri) {
                    imageSelectedListener?.onDocumentSelected(imageUri, documentType)
                }

                override fun onPermissionDenied(source: ImageSource) {
                    imageSelectedListener?.onPermissionDenied(source)
                }
            }
        ).show((context as AppCompatActivity).supportFragmentManager, "CameraDialogFragment")
    }
}
