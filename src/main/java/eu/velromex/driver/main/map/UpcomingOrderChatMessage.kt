/*
 * Converts a DriverNewChatMessage into a ChatMessage through toChatMessage. It is wrapped as a
 * singleton function object so it can be passed wherever a mapper is expected.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.DriverNewChatMessage

internal object UpcomingOrderChatMessage : (DriverNewChatMessage) -> ChatMessage {
    override fun invoke(it: DriverNewChatMessage): ChatMessage {
        return it.toChatMessage()
    }
}
