/*
 * Opens the transfer details screen for the chat message's transfer and passes the message along.
 */
package eu.velromex.driver.main

import eu.velromex.library.repository.model.events.DriverNewChatMessage

internal class TransferChatMessageAction(
    private val activity: MainActivity,
    private val message: DriverNewChatMessage
) : Function0<Unit> {
    override fun invoke() {
        activity.navigateToTransferDetails(message.transferId, message)
    }
}
