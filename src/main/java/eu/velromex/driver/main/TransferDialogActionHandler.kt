/*
 * Opens the transfer details screen for the pair's DriverTransferEvent, using its transfer id and
 * passing the event itself along.
 */
package eu.velromex.driver.main

import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent

import kotlin.Pair

internal class TransferDialogActionHandler(
    private val activity: MainActivity,
    private val pair: Pair<TransferEvents, DriverTransferEvent>
) : Function0<Unit> {
    override fun invoke() {
        activity.navigateToTransferDetails(pair.second.transferId, pair.second)
    }
}
