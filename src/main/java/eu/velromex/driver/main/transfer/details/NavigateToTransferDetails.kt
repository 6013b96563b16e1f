/*
 * Wraps a DriverTransferEvent as a no-argument function that, when invoked, opens that transfer's
 * details in MainActivity and passes the event along.
 */
package eu.velromex.driver.main.transfer.details

import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent

internal class NavigateToTransferDetails(
    private val activity: MainActivity,
    private val evt: DriverTransferEvent
) : () -> Unit {

    override fun invoke() {
        activity.navigateToTransferDetails(evt.transferId, evt)
    }
}
