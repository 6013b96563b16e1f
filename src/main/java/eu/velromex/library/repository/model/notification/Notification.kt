package eu.velromex.library.repository.model.notification

import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import java.io.Serializable

/**
 * A push notification, read from the message's "payload" JSON. type names its kind (for example
 * "order_status"); data, when present, holds the JSON of a driver event, which the app reads into
 * transferEvent. Equal notifications have equal hash codes.
 */
data class Notification(
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val data: String? = null,
    var transferEvent: DriverEvent? = null
) : Serializable

/**
 * True when the notification carries a transfer event.
 */
fun Notification.isTransferNotification(): Boolean = transferEvent is DriverTransferEvent

/**
 * The notification's message; when it has none, the text of its transfer event.
 */
fun Notification.getMessageToShow(): String? =
    message?.takeIf { it.isNotBlank() } ?: (transferEvent as? DriverTransferEvent)?.let {
        it.messageToShow ?: it.message ?: it.messageEn
    }
