package eu.velromex.library.repository.model.account

import android.content.Context
import androidx.annotation.StringRes
import eu.velromex.library.R

/**
 * State of an uploaded document. Uploading is set locally while a file is being sent.
 */
enum class DocumentStatus(@param:StringRes private val textRes: Int) {
    None(R.string.document_status_none),
    Pending(R.string.document_status_pending),
    Uploading(R.string.document_status_uploading),
    Approved(R.string.document_status_approved),
    Rejected(R.string.document_status_rejected),
    Expired(R.string.document_status_expired);

    fun localizedText(context: Context): String = context.getString(textRes)
}
