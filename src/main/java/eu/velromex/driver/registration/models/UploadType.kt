/*
 * Holds the in-progress flag, document state and error text; the error text is empty when there is
 * no failure.
 */
package eu.velromex.driver.registration.models

import eu.velromex.library.repository.model.account.DocumentModel

data class UploadType(
    val uploading: Boolean,
    val document: DocumentModel,
    val error: String
)
