package eu.velromex.library.widget.image

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import eu.velromex.library.R
import java.io.File
import java.io.FileOutputStream

/**
 * Lets the user take a photo (with the [cameraType] camera) or pick one from the gallery, then,
 * with [useImageCropper], crop it: square when [isSquare], at [aspectRatio] (width to height) when
 * given, in [cropShape]. The result, or a refused camera permission, goes to [callback].
 */
class ImagePickerDialog(
    private val cameraType: CameraType,
    private val useImageCropper: Boolean,
    private val isSquare: Boolean = false,
    private val cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    private val aspectRatio: Pair<Int, Int>? = null,
    private val callback: ImageSelectedCallback
) : DialogFragment() {

    enum class CameraType(val lensFacing: Int) {
        FRONT(1),
        BACK(0)
    }

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto.launch(null) else finish { callback.onPermissionDenied(ImageSource.CAMERA) }
    }

    private val takePhoto = registerForActivityResult(TakePicturePreviewWithCamera(cameraType)) { bitmap ->
        if (bitmap == null) finish() else onPicked(saveToCache(bitmap))
    }

    private val pickFromGallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) finish() else onPicked(uri)
    }

    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        val cropped = result.uriContent
        if (result.isSuccessful && cropped != null) finish { callback.onImageSelected(cropped) } else finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.image_picker_title)
            // A single-choice list does not dismiss the dialog on a tap (a plain item list would,
            // removing this fragment and its pending results); it is hidden while the picker runs.
            .setSingleChoiceItems(arrayOf(getString(R.string.image_picker_camera), getString(R.string.image_picker_gallery)), -1) { dialog, which ->
                (dialog as? Dialog)?.hide()
                if (which == 0) onCameraChosen() else pickFromGallery.launch("image/*")
            }
            .create()

    private fun onCameraChosen() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto.launch(null)
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun onPicked(uri: Uri) {
        if (!useImageCropper) {
            finish { callback.onImageSelected(uri) }
            return
        }
        val options = CropImageOptions().apply {
            cropShape = this@ImagePickerDialog.cropShape
            when {
                aspectRatio != null -> {
                    fixAspectRatio = true
                    aspectRatioX = aspectRatio.first
                    aspectRatioY = aspectRatio.second
                }
                isSquare -> {
                    fixAspectRatio = true
                    aspectRatioX = 1
                    aspectRatioY = 1
                }
            }
        }
        cropImage.launch(CropImageContractOptions(uri, options))
    }

    /** The photo as a JPEG file in the app's cache, with its file Uri. */
    private fun saveToCache(bitmap: Bitmap): Uri {
        val file = File(requireContext().cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Uri.fromFile(file)
    }

    private fun finish(then: () -> Unit = {}) {
        then()
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The camera's photo preview, asking for the front or back camera. */
    private class TakePicturePreviewWithCamera(private val cameraType: CameraType) :
        androidx.activity.result.contract.ActivityResultContract<Void?, Bitmap?>() {
        private val preview = ActivityResultContracts.TakePicturePreview()

        override fun createIntent(context: android.content.Context, input: Void?) =
            preview.createIntent(context, input).apply {
                putExtra("android.intent.extras.CAMERA_FACING", cameraType.lensFacing)
                putExtra("android.intent.extras.LENS_FACING_FRONT", if (cameraType == CameraType.FRONT) 1 else 0)
                putExtra("android.intent.extra.USE_FRONT_CAMERA", cameraType == CameraType.FRONT)
            }

        override fun parseResult(resultCode: Int, intent: android.content.Intent?): Bitmap? =
            preview.parseResult(resultCode, intent)
    }
}
