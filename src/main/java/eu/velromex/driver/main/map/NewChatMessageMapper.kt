/*
 * Maps an incoming driver chat event to a ChatMessage through the toChatMessage extension, so it
 * can serve as an Rx map function.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.DriverNewChatMessage

internal object NewChatMessageMapper : (DriverNewChatMessage) -> ChatMessage {
    override fun invoke(message: DriverNewChatMessage) = message.toChatMessage()
}
