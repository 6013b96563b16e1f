package eu.velromex.library.widget.chat

import androidx.paging.PagingData
import eu.velromex.library.repository.model.chat.ChatMessage
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * What a chat screen needs from its owner: who talks to whom about which order (or transfer), the
 * history, sending, and the messages pushed by the server.
 */
interface ChatContract {
    val senderUserId: Long?
    val receiverUserId: Long?
    val requestId: Long?
    val transferId: Long?
    val chatConfig: ChatConfig

    /**
     * The history of [requestId], newest first. When [forceLocalCacheFetch] answers true the pages
     * come from [cachedItemsProducer] instead of the server.
     */
    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>>

    /** Sends [message]; emits the new message's id. */
    fun sendChatMessage(requestId: Long, transferId: Long?, receiverId: Long, message: String): Single<Int>

    fun newChatMessageFromServerFlowable(): Flowable<ChatMessage>
}
