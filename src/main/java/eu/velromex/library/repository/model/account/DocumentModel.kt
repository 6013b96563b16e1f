package eu.velromex.library.repository.model.account

import android.net.Uri

/**
 * A document of the driver. Timestamps are in seconds: expireTs is when it expires (0 for none),
 * mandatoryTs until when a non-mandatory document stays optional (0 for no limit). uri points at
 * the uploaded file.
 */
data class DocumentModel(
    val type: DocumentType = DocumentType.Unknown,
    val status: DocumentStatus = DocumentStatus.None,
    val expireTs: Long = 0L,
    val uri: Uri? = null,
    val hasExpirationDate: Boolean = false,
    val isMandatory: Boolean = true,
    val mandatoryTs: Long = 0L
)
