/*
 * Shows one row per DocumentModel with its title, expiry, optional notice and status colour, and
 * lets the user open the stored file or pick a new image for it. Tapping a row opens the model's
 * uri in a viewer app, with the type from getFileType. Tapping the upload text opens an
 * ImagePickerDialog, whose picked image goes to itemClickListener together with the document type.
 * The caller then drives the row's Lottie loading view through startUploadAnimation,
 * uploadSuccessAnimation and uploadFailedAnimation. These find the row by type through the
 * RecyclerView saved in onAttachedToRecyclerView, so the adapter must be attached before they are
 * called.
 */
package eu.velromex.driver.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.canhub.cropper.CropImageView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DocumentItemBinding
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource
import java.util.Locale
import timber.log.Timber

class DocumentsAdapter(
    private var itemClickListener: ((DocumentType, Uri) -> Unit)? = null,
    private var permissionDeniedListener: ((ImageSource) -> Unit)? = null
) : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView; the three animation methods throw
     * UninitializedPropertyAccessException if called before the adapter is attached.
     */
    private lateinit var mRecyclerView: RecyclerView
    private val items = ArrayList<DocumentModel>()

    init {
        // Stable ids here rest on getItemId, which uses only the document type, so rows with equal
        // types share an id.
        setHasStableIds(true)
    }

    /**
     * Replaces the whole list. Because items is cleared first, the result is true whenever list is
     * non-empty. A model equal to one already added overwrites that earlier entry in place instead
     * of adding a row, so [A, B, A2] with A equal to A2 gives [A2, B].
     */
    fun addItems(list: List<DocumentModel>): Boolean {
        var hasNewItems = false

        items.clear()
        list.forEach {
            if (!items.contains(it)) {
                items.add(it)
                hasNewItems = true
            } else {
                val i = items.indexOf(it)
                items[i] = it
            }
        }
        // A full refresh, so every visible row is bound again.
        notifyDataSetChanged()
        return hasNewItems
    }

    /**
     * findViewHolderForAdapterPosition only returns a holder for a row that is currently laid out,
     * so a document scrolled off screen gets no animation.
     */
    fun startUploadAnimation(documentType: DocumentType) {
        val index = items.indexOfFirst { it.type == documentType }
        val viewHolder: DocumentViewHolder? =
            mRecyclerView.findViewHolderForAdapterPosition(index) as DocumentViewHolder?
        viewHolder?.startUpload()
    }

    /**
     * Same lookup by type as startUploadAnimation, then plays the success segment once.
     */
    fun uploadSuccessAnimation(documentType: DocumentType) {
        val index = items.indexOfFirst { it.type == documentType }
        val viewHolder: DocumentViewHolder? =
            mRecyclerView.findViewHolderForAdapterPosition(index) as DocumentViewHolder?
        viewHolder?.uploadSuccess()
    }

    /**
     * Same lookup by type, then hides the row's loading view.
     */
    fun uploadFailedAnimation(documentType: DocumentType) {
        val index = items.indexOfFirst { it.type == documentType }
        val viewHolder: DocumentViewHolder? =
            mRecyclerView.findViewHolderForAdapterPosition(index) as DocumentViewHolder?
        viewHolder?.uploadFailed()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id depends only on the type, so a row keeps its id across addItems calls even when other
     * fields of its model change.
     */
    override fun getItemId(position: Int): Long = items[position].type.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(
            DocumentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // These holders are never put in the recycled pool, so a Lottie animation started on
            // one row is not carried into a row bound for another position.
            setIsRecyclable(false)
        }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
        // Each bind sets a new listener, so the click always uses the model for this position.
        holder.itemView.setOnClickListener {
            try {
                val fileIntent = Intent()
                fileIntent.action = Intent.ACTION_VIEW
                // When getFileType finds no match, the intent is sent with an empty type.
                fileIntent.setDataAndType(model.uri, getFileType(model.uri))
                ContextCompat.startActivity(it.context, fileIntent, null)
            } catch (e: Exception) {
                // Catches any failure to start a viewer, such as no installed app handling this
                // uri and type; the error is only logged.
                Timber.e(e)
            }
        }
    }

    // Resolves the MIME type from the file name carried in the "p" query parameter.
    private fun getFileType(uri: Uri?): String {
        // Returned unchanged when the uri string does not match the pattern, which includes a null
        // uri, since it becomes the string "null".
        var type = ""

        val uriString = uri.toString()
        // The lazy prefix stops at the first "p=", and the greedy group runs to the last "&h=":
        // for ".../file?p=docs/Licence.PDF&h=ab12" it captures "docs/Licence.PDF".
        val pattern = Regex("^.*?p=(.*)&h=.*$")
        val matches = pattern.matchEntire(uriString)

        if ((matches != null) && matches.groups.size > 1) {
            val path = matches.groups[1]?.value
            val extension = MimeTypeMap.getFileExtensionFromUrl(path.toString())
            val mime = MimeTypeMap.getSingleton()
            // The extension is lowercased before the lookup, so "PDF" resolves like "pdf" to
            // application/pdf. An extension the map does not know leaves the type empty.
            type = mime.getMimeTypeFromExtension(extension!!.lowercase(Locale.ROOT)) ?: ""
        }

        return type
    }

    /**
     * Inner so the upload callback can reach the adapter's two listeners.
     */
    inner class DocumentViewHolder(val binding: DocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(document: DocumentModel) {
            binding.run {
                titleTv.text = document.type.localizedText(binding.root.context, false)

                // expireTs is in seconds and is multiplied by 1000 before formatting; the text is
                // filled in even when the view is hidden.
                expirationTv.isGone = !document.hasExpirationDate || document.expireTs <= 0
                expirationTv.text =
                    binding.root.context.getString(R.string.document_expiration).format(
                        TimeUtils.getFormattedDate(document.expireTs * 1000L)
                    )
                optionalTv.isGone = document.isMandatory
                if (!document.isMandatory) {
                    // A positive mandatoryTs is formatted into the temporary optional notice;
                    // otherwise the plain optional text is shown.
                    if (document.mandatoryTs > 0) {
                        optionalTv.text =
                            binding.root.context.getString(R.string.document_optional_temp)
                                .format(
                                    TimeUtils.getFormattedDate(document.mandatoryTs * 1000L)
                                )
                    } else {
                        optionalTv.text = binding.root.context.getText(R.string.document_optional)
                    }
                }
                statusTv.text = document.status.localizedText(binding.root.context)
                // Used as an expression, this when must cover every DocumentStatus, so a new
                // status will not compile until it gets a colour.
                val color = when (document.status) {
                    DocumentStatus.None, DocumentStatus.Pending, DocumentStatus.Uploading -> R.color.st_orange
                    DocumentStatus.Rejected, DocumentStatus.Expired -> R.color.st_red
                    DocumentStatus.Approved -> R.color.st_green
                }
                statusTv.setTextColor(ContextCompat.getColor(binding.root.context, color))

                // The view icon appears only when the model has a non-blank uri, which is the uri
                // the row click opens.
                if (!document.uri?.toString().isNullOrBlank()) {
                    statusTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_view, 0, 0, 0
                    )
                } else {
                    statusTv.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
                // Runs after the drawables are set so the icon takes the status colour; with no
                // icon the list is empty and nothing is tinted.
                statusTv.compoundDrawables.filterNotNull().forEach {
                    DrawableCompat.setTint(
                        it,
                        ContextCompat.getColor(binding.root.context, color)
                    )
                }

                uploadTv.setOnClickListener {
                    // Driver photos use an oval crop and the front camera; every other type uses a
                    // rectangle and the back camera.
                    val cropType = if (document.type == DocumentType.DriverPhoto) {
                        CropImageView.CropShape.OVAL
                    } else {
                        CropImageView.CropShape.RECTANGLE
                    }
                    val camera = if (document.type == DocumentType.DriverPhoto) {
                        ImagePickerDialog.CameraType.FRONT
                    } else {
                        ImagePickerDialog.CameraType.BACK
                    }

                    ImagePickerDialog(
                        camera,
                        true,
                        true,
                        cropType,
                        document.type.aspectRatio(),
                        object : ImageSelectedCallback {
                            override fun onImageSelected(imageUri: Uri) {
                                // The picked image goes out with the document type, which the
                                // animation methods later use to find this row.
                                itemClickListener?.invoke(document.type, imageUri)
                            }

                            override fun onPermissionDenied(source: ImageSource) {
                                permissionDeniedListener?.invoke(source)
                            }
                        }
                    ).show(
                        ((binding.root.context as AppCompatActivity).supportFragmentManager),
                        "CameraDialogFragment"
                    )
                }
            }
        }

        fun startUpload() {
            binding.loadingView.run {
                visibility = View.VISIBLE
                // Frames 0 to 84 loop with no end until another animation method changes the view.
                setMinAndMaxFrame(0, 84)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }

        fun uploadSuccess() {
            binding.loadingView.run {
                visibility = View.VISIBLE
                // Frames 85 to 145 play a single time, since a repeatCount of 0 means no repeats.
                setMinAndMaxFrame(85, 145)
                repeatCount = 0
                playAnimation()
            }
        }

        fun uploadFailed() {
            // No failure animation is played; the loading view is only hidden.
            binding.loadingView.visibility = View.GONE
        }
    }
}
