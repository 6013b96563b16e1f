package eu.velromex.library.repository.model.chat

import eu.velromex.library.repository.model.events.DriverNewChatMessage
import java.io.Serializable

/**
 * A message of an order chat (requestId) or a transfer chat (transferId); ts in server seconds.
 */
data class ChatMessage(
    val id: Long? = null,
    val requestId: Long? = null,
    val transferId: Long? = null,
    val senderId: Long? = null,
    val receiverId: Long? = null,
    val message: String? = null,
    val ts: Int = 0
) : Serializable

fun DriverNewChatMessage.toChatMessage(): ChatMessage = ChatMessage(
    id = id,
    requestId = requestId,
    transferId = transferId,
    senderId = senderId,
    receiverId = receiverId,
    message = message,
    ts = ts
)
