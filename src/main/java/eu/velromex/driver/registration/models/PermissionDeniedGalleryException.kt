/*
 * Message-less singleton exception that ScanDocumentsViewModel emits when gallery permission is
 * denied.
 */
package eu.velromex.driver.registration.models

object PermissionDeniedGalleryException : Exception()
