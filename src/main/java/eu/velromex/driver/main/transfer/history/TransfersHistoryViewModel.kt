/*
 * Loads pages of history transfers through the driver transfer interactor using the current
 * filters, and appends them to the history adapter. Each request updates the loading, error and
 * empty-list state it shares with the base list view model, and can publish a pending
 * accepting/registration pair. clearFilters resets that paging state and replaces the filter map
 * with an empty one.
 */
package eu.velromex.driver.main.transfer.history

import androidx.lifecycle.MutableLiveData

import eu.velromex.driver.main.transfer.TransferListBaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.driver.DRIVER_TRANSFER_TYPE
import eu.velromex.library.system.logging.Logger

import io.reactivex.android.schedulers.AndroidSchedulers

class TransfersHistoryViewModel : TransferListBaseViewModel() {

    private val transferInteractor = VelroMexLibrary.driverTransferInteractor
    override val adapter = TransfersHistoryAdapter()

    /**
     * Map from each filter option to its selected items; it starts empty and is read at each
     * fetch.
     */
    var filters: MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>> =
        MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>>(mutableMapOf())

    /**
     * The interactor receives an end index rather than a count: startIndex 20 with count 10
     * requests 20 to 30. A null filters value falls back to an empty map. onDataLoaded reports
     * true on success and false on error.
     */
    fun fetchTransfersHistory(startIndex: Int, count: Int, onDataLoaded: ((Boolean) -> Unit)? = null) {
        compositeDisposable.add(
            transferInteractor.fetchTransfers(
                DRIVER_TRANSFER_TYPE.HISTORY.toString(),
                startIndex,
                count + startIndex,
                filters.value ?: mutableMapOf()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    lastWasError.value = false
                    // The wait indicator appears only for the first load into an empty list, so
                    // later page loads do not cover rows already on screen.
                    if (adapter.itemCount == 0) {
                        showWaitFetchData()
                    }
                }
                .doFinally {
                    hideWaitFetchData()
                    // doFinally runs after either success or error, so listEmpty always reflects
                    // the adapter's contents once the request ends.
                    listEmpty.set(adapter.itemCount == 0)
                }
                .subscribe({
                    // An empty page marks the end of the data.
                    loadDataCompleted = it.transfers.isEmpty()

                    // loadCount grows only when addItems reports that the page was accepted.
                    if (adapter.addItems(it.transfers, startIndex)) {
                        loadCount++
                    }

                    val incomingTransfer = it.acceptingTransfer
                    val registration = it.pendingTransfersRegister

                    // The pair is published only when both the accepting transfer and the
                    // registration are present. Otherwise the previous value stays in place.
                    if (incomingTransfer != null && registration != null) {
                        registeredPendingPair.value = Pair(incomingTransfer, registration)
                    }

                    onDataLoaded?.invoke(true)
                }, {
                    onDataLoaded?.invoke(false)
                    lastWasError.value = true
                    Logger.e(it, it.message ?: "Error loading transfers history")
                })
        )
    }

    fun clearFilters() {
        // All paging and error state goes back to its initial values, so the next fetch behaves
        // like a first load.
        loadCount = 0
        loadDataCompleted = false
        lastWasError.value = false
        listEmpty.set(false)
        filters.value = mutableMapOf()
    }
}
