/*
 * Adds a list adapter, paging counters, the clicked position and an empty-list flag to the
 * transfer view model.
 */
package eu.velromex.driver.main.transfer

import androidx.databinding.ObservableBoolean

import eu.velromex.library.network.dto.transfer.TransferStatus

open class TransferListBaseViewModel : TransferBaseViewModel() {

    open val adapter = TransferListBaseAdapter()

    var loadCount = 0
    /**
     * Copies loadCount once at construction (0); it does not follow later changes.
     */
    var startIdx = loadCount
    var loadDataCompleted = false
    var preLastItem = 0
    var clickedPositionInList = -1

    val listEmpty = ObservableBoolean(false)


    internal fun findTransferByStatus(status: TransferStatus): Boolean {
        // With no items yet, it reports true until loading completes, because a status cannot be
        // ruled out before the data arrives.
        if (adapter.items.isEmpty()) return !this.loadDataCompleted
        return adapter.items.any { it.transferStatus == status }
    }


}
