/*
 * Dialog result callback that opens the transfer details for the pair's event whatever the boolean
 * result is, passing its transfer id and the event.
 */
package eu.velromex.driver.main

import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent

import kotlin.Pair

internal class TransferDialogResultHandler(
    private val activity: MainActivity,
    private val pair: Pair<TransferEvents, DriverTransferEvent>
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        activity.navigateToTransferDetails(pair.second.transferId, pair.second)
    }
}
