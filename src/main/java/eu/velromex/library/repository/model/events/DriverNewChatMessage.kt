package eu.velromex.library.repository.model.events

/**
 * A chat message for the driver, about an order (requestId) or a transfer (transferId).
 */
class DriverNewChatMessage(
    val id: Long? = null,
    val requestId: Long? = null,
    val senderId: Long? = null,
    val receiverId: Long? = null,
    val message: String? = null
) : DriverEvent()
