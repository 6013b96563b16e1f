package eu.velromex.library.repository.model.history

/**
 * A notification the driver received; timeStamp in server seconds.
 */
data class NotificationHistoryItem(
    val timeStamp: Int = 0,
    val subject: String? = null,
    val message: String? = null
)
