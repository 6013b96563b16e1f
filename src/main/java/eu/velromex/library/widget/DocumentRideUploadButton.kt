/*
 * Shows one ride document as a tappable row: a title and subtitle taken from the document type in
 * the layout attributes, and a Lottie view whose animation reflects the document's status. The
 * constructor inflates the layout, reads the attributes into documentType, derives useImageCropper
 * from that type, and then installs the touch listener, in that order. setDocumentStatus stores
 * the status and picks one of the animation methods. A tap opens an ImagePickerDialog whose
 * callback is built around this button. After Approved is set with disableUpload, the listener is
 * swapped for one that swallows every touch.
 */
package eu.velromex.library.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import eu.velromex.library.R
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog

class DocumentRideUploadButton : LinearLayout {
    private var imageLoading: LottieAnimationView
    private val title: TextView
    private val subtitle: TextView
    internal var selectedListener: DocumentSelectedCallback? = null
    /**
     * Set once by setImageSelectedListener's sibling setImageResource from documentType, and
     * passed to the picker dialog on every tap.
     */
    internal var useImageCropper: Boolean = false
    internal lateinit var documentType: DocumentType
    /**
     * Last status given to setDocumentStatus. It starts at None and only this class can change it.
     */
    var documentStatus: DocumentStatus = DocumentStatus.None
        private set
    private val attrs: AttributeSet?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        View.inflate(context, R.layout.document_ride_upload_button, this)
        title = findViewById(R.id.titleTv)
        subtitle = findViewById(R.id.subtitleTv)
        imageLoading = findViewById(R.id.loadingView)
        // applyAttrs must run before setImageResource because it assigns the lateinit
        // documentType. Reading documentType earlier throws UninitializedPropertyAccessException.
        applyAttrs()
        setImageResource()
        isClickable = true
        setTouchListener()
    }

    fun setImageSelectedListener(listener: DocumentSelectedCallback) {
        selectedListener = listener
    }

    private fun setToIdle() {
        imageLoading.visibility = View.GONE
    }

    /**
     * Plays frames 0 to 72 of the pending animation once, inset by 30 pixels on each side. The
     * upload animations use no padding, so pending is drawn smaller.
     */
    private fun setToPending() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/pending.json")
        imageLoading.setMinAndMaxFrame(0, 72)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = 0
        imageLoading.setPadding(30, 30, 30, 30)
        imageLoading.playAnimation()

    }

    /**
     * Loops frames 0 to 84 of the shared loader-and-success file until another animation method
     * replaces it. uploadSuccess plays the rest of the same file, frames 85 to 145, once.
     */
    private fun startUpload() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(0, 84)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = Animation.INFINITE
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.playAnimation()
    }


    private fun uploadSuccess() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(85, 145)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.repeatCount = 0
        imageLoading.playAnimation()
    }

    /**
     * Plays frames 0 to 40 of the failure animation once, with 10 pixels of padding. Calling it
     * directly leaves documentStatus unchanged, unlike going through setDocumentStatus.
     */
    fun uploadFailed() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/failed.json")
        imageLoading.setMinAndMaxFrame(0, 40)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.setPadding(10, 10, 10, 10)
        imageLoading.repeatCount = 0
        imageLoading.playAnimation()
    }

    /**
     * Rejected and Expired share the failure animation, so only documentStatus keeps the exact
     * value. disableUpload is read only for Approved. Every other status ignores it, and nothing
     * here re-enables touches once they are disabled.
     */
    fun setDocumentStatus(docStatus: DocumentStatus, disableUpload: Boolean = false) {
        documentStatus = docStatus
        when (documentStatus) {
            DocumentStatus.None -> setToIdle()
            DocumentStatus.Pending -> setToPending()
            DocumentStatus.Approved -> {
                if (disableUpload) {
                    disableTouchListener()
                }
                uploadSuccess()
            }
            DocumentStatus.Rejected -> uploadFailed()
            DocumentStatus.Expired -> uploadFailed()
            DocumentStatus.Uploading -> startUpload()
            else -> {}
        }
    }

    private fun disableUpload() {
        disableTouchListener()
        uploadSuccess()
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttrs() {
        // When an attribute is missing, -1 goes to DocumentType.from and the tint falls back to
        // black. The TypedArray is recycled only after every value has been read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton)
        val documentTypeInt = a.getInteger(R.styleable.DocumentUploadButton_documentType, -1)
        documentType = DocumentType.from(documentTypeInt)
        val tint = a.getColor(
            R.styleable.DocumentUploadButton_tint,
            context.resources.getColor(R.color.black)
        )
        title.setText(documentType.localizedText(context, DriverServiceType.Ride))
        title.setTextColor(tint)
        subtitle.setText(documentType.localizedDescription(context))
        subtitle.setTextColor(tint)
        a.recycle()
    }

    /**
     * Only the driver photo and the four vehicle photo types ask the picker for the cropper. Every
     * other type gets false.
     */
    private fun setImageResource() {
        val cropWithFrame = when (documentType) {
            DocumentType.VehiclePhoto -> true
            DocumentType.DriverPhoto -> true
            DocumentType.VehiclePhotoFront -> true
            DocumentType.VehiclePhotoBack -> true
            DocumentType.VehiclePhotoLeft -> true
            DocumentType.VehiclePhotoRight -> true
            else -> false
        }
        useImageCropper = cropWithFrame
    }

    /**
     * Because this returns true for every event, the title and subtitle never receive touches and
     * the whole row acts as one target.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Consume touches here instead of passing them to child views
        return true
    }

    /**
     * Replaces the picker listener with one that consumes every event. Later taps then neither
     * highlight the row nor open the dialog, and nothing in this class puts the old listener back.
     */
    private fun disableTouchListener() {
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Each event returns true, so this view keeps receiving the rest of the gesture. The only
     * exception is when the click block runs and sets the result to false.
     */
    private fun setTouchListener() {
        setOnTouchListener { _, event ->
            var returnValue = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Highlight the button while pressed
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.upload_button_round_corners
                    )
                }
                MotionEvent.ACTION_UP -> ClickHelper.executeClickHandler("DocumentUploadButton") {
                    performClick()
                    // Reset the background
                    background = ContextCompat.getDrawable(
                        context,
                        R.color.transparent
                    )
                    val dialog = ImagePickerDialog(
                        ImagePickerDialog.CameraType.BACK,
                        useImageCropper,
                        isSquare = true,
                        callback = DocumentRideImageSelectedCallback(this)
                    )
                    // The cast requires the view's context to be an AppCompatActivity. Any other
                    // context throws ClassCastException here.
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "CameraDialogFragment")
                    returnValue = false
                }
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Reset the background whether or not the click block ran
                background = ContextCompat.getDrawable(
                    context,
                    R.color.transparent
                )
            }
            returnValue
        }
    }
}
