package eu.velromex.library.repository.model.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.transfer.driver.DriverBidsCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout

/**
 * Base of the events pushed to the driver about transfers and chats. event names the kind of
 * event (for example "transferCreated"); ts (server seconds) is when it was received.
 *
 * Subclasses must not declare fields of the same names again: Gson reads the whole hierarchy and
 * rejects a class with two fields of one name.
 */
open class DriverEvent : PendingMessage() {
    var event: String? = null
    var transferId: Long = 0L
    var ts: Int = 0
}

private val gson = Gson()

/**
 * Reads a driver event from its JSON object, choosing the class by its "event" field. An unknown
 * or missing event name, or a JSON null, gives a plain [DriverEvent].
 */
fun JsonElement.toDriverEvent(): DriverEvent {
    val eventName = (if (isJsonObject) asJsonObject.get("event") else null)
        ?.takeIf { it.isJsonPrimitive }
        ?.asString
    val eventClass: Class<out DriverEvent> = when (eventName) {
        "transferCreated" -> DriverTransferCreated::class.java
        "transferCanceled" -> DriverTransferCanceled::class.java
        "transferRequestCanceled" -> DriverTransferRequestCanceled::class.java
        "transferRequestStarted" -> DriverTransferRequestStarted::class.java
        "transferAccepted" -> DriverTransferAccepted::class.java
        "transferLost" -> DriverTransferLost::class.java
        "transferTimeout" -> DriverTransferTimeout::class.java
        "bidsCanceled" -> DriverBidsCanceled::class.java
        "newChatMessage" -> DriverNewChatMessage::class.java
        else -> DriverEvent::class.java
    }
    return gson.fromJson(this, eventClass) ?: DriverEvent()
}
