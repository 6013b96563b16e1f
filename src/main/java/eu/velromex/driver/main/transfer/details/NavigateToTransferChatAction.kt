/*
 * Opens transfer details for the chat message's transfer, passing the message event itself to the
 * activity as well.
 */
package eu.velromex.driver.main.transfer.details

import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.events.DriverNewChatMessage

internal class NavigateToTransferChatAction(private val activity: MainActivity, private val evt: DriverNewChatMessage) : () -> Unit {

	override fun invoke() {
		activity.navigateToTransferDetails(evt.transferId, evt)
	}
}
