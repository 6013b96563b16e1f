/*
 * Shows one taxi document as a tappable tile: an icon and title chosen from the document type in
 * the layout attributes, with a Lottie view on top showing the upload status. Construction
 * inflates the layout and reads documentType and tint, then picks the icon and useImageCropper
 * from the type, then installs the touch listener. The first two steps must stay in that order.
 * updateDocumentStatus maps a status onto one animation method, and Approved always locks the tile
 * against further taps. A tap opens an ImagePickerDialog whose callback wraps this button, and the
 * animation methods are public so callers can drive them directly.
 */
package eu.velromex.library.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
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

class DocumentUploadButton : LinearLayout {
    private var image: ImageView
    private val title: TextView
    private var imageLoading: LottieAnimationView
    internal var selectedListener: DocumentSelectedCallback? = null
    /**
     * Stays false unless setImageResource sees a driver or vehicle photo type. It is read on each
     * tap when the picker is built.
     */
    internal var useImageCropper: Boolean = false
    internal lateinit var documentType: DocumentType
    private val attrs: AttributeSet?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        View.inflate(context, R.layout.document_upload_button, this)
        title = findViewById(R.id.text_upload)
        image = findViewById(R.id.image_upload)
        imageLoading = findViewById(R.id.image_loading)
        // applyAttrs assigns the lateinit documentType, which setImageResource reads. Swapping the
        // two calls throws UninitializedPropertyAccessException.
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
     * Plays frames 0 to 72 of the pending file once, with 30 pixels of padding so it is drawn
     * smaller than the padding-free upload animations.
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
     * Loops frames 0 to 84 of the loader-and-success file using Animation.INFINITE, until another
     * animation method replaces it. uploadSuccess continues in the same file from frame 85.
     */
    fun startUpload() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(0, 84)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = Animation.INFINITE
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.playAnimation()
    }


    /**
     * Plays frames 85 to 145 once, so after startUpload it shows the ending of the same animation
     * rather than a separate one.
     */
    fun uploadSuccess() {
        imageLoading.visibility = View.VISIBLE
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(85, 145)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.repeatCount = 0
        imageLoading.playAnimation()
    }

    /**
     * Plays frames 0 to 40 of the failure file once, inset by 10 pixels on each side.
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
     * No status is stored. Approved always disables touches, so an approved document cannot be
     * picked again through this tile. Rejected and Expired both show the failure animation.
     */
    fun updateDocumentStatus(docStatus: DocumentStatus) {
        when (docStatus) {
            DocumentStatus.None -> setToIdle()
            DocumentStatus.Pending -> setToPending()
            DocumentStatus.Approved -> {
                disableTouchListener()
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
        // Missing attributes give -1 to DocumentType.from and a white tint. The tint colours the
        // title, and the SRC_IN filter keeps the icon's shape while replacing its colour with the
        // tint.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton)
        val documentTypeInt = a.getInteger(R.styleable.DocumentUploadButton_documentType, -1)
        documentType = DocumentType.from(documentTypeInt)
        val tint = a.getColor(
            R.styleable.DocumentUploadButton_tint,
            context.resources.getColor(R.color.white)
        )
        // Taxi is passed here where the ride variant passes Ride, so localizedText is asked for
        // the taxi wording of the type.
        title.setText(documentType.localizedText(context, DriverServiceType.Taxi))
        title.setTextColor(tint)
        image.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        a.recycle()
    }

    /**
     * Every branch sets an icon, and the else branch falls back to the vehicle photo icon.
     * useImageCropper becomes true only in the driver photo and four vehicle photo branches and is
     * never reset to false here.
     */
    private fun setImageResource() {
        when (documentType) {
            DocumentType.Unknown -> image.setImageResource(R.drawable.ic_id_scan)
            DocumentType.DriverPhoto -> {
                image.setImageResource(R.drawable.ic_id_scan)
                useImageCropper = true
            }
            DocumentType.PersonalId -> image.setImageResource(R.drawable.ic_id_scan)
            DocumentType.DriverLicense -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.DriverCertification -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.DispatchLicense -> image.setImageResource(R.drawable.ic_taxi_license_scan)
            DocumentType.TransportLicense -> image.setImageResource(R.drawable.ic_taxi_license_scan)
            DocumentType.TaxiLicense -> image.setImageResource(R.drawable.ic_taxi_license_scan)
            DocumentType.VehicleID -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehicleInspection -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehicleInsurance -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.PassengerAndBaggageInsurance -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehiclePhoto -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            DocumentType.VehiclePhotoFront -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            DocumentType.VehiclePhotoBack -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            DocumentType.VehiclePhotoLeft -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            DocumentType.VehiclePhotoRight -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            else -> image.setImageResource(R.drawable.ic_vehicle_photo_scan)
        }
    }

    /**
     * Returning true for every event keeps the icon and title from receiving touches, so the tile
     * reacts as one unit.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Consume touches here instead of passing them to child views
        return true
    }

    /**
     * Swaps in a listener that consumes every event, so the highlight and picker stop working.
     * Nothing in this class restores them.
     */
    private fun disableTouchListener() {
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Every event returns true so the gesture keeps coming to this view. Only a click block that
     * actually runs changes the result to false.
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
                // performClick runs before the dialog opens, so a click listener set by callers
                // fires first. If ClickHelper does not run the block, only the background reset
                // below happens.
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
                        callback = DocumentImageSelectedCallback(this)
                    )
                    // Requires the context to be an AppCompatActivity, or the cast throws
                    // ClassCastException.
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
