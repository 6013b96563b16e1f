/*
 * Loads pages of incoming driver transfers into the adapter and exposes loading, error, empty-list
 * and filter state to the screen through inherited LiveData and observable fields. Each
 * fetchPendingTransfers call sends the current filter map with the page bounds and observes the
 * result on the main thread. A successful page is handed to the adapter, and the accepting/pending
 * register pair is published when the response carries both. clearFilters resets the paging state
 * before replacing the filters.
 */
package eu.velromex.driver.main.transfer.incoming

import androidx.lifecycle.MutableLiveData

import eu.velromex.driver.main.transfer.TransferListBaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.driver.DRIVER_TRANSFER_TYPE
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class IncomingTransfersViewModel : TransferListBaseViewModel() {

    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.getDriverTransferInteractor()
    private val accountInteractor: DriverAccountUseCase by lazy { VelroMexLibrary.getDriverAccountInteractor() }

    override val adapter = IncomingTransfersAdapter()

    /**
     * Each filter option maps to its chosen items. A null value is sent as an empty map, so it
     * means no filtering.
     */
    var filters: MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>> = MutableLiveData(mutableMapOf())

    fun fetchPendingTransfers(startIndex: Int, count: Int, onDataLoaded: ((Boolean)->Unit)? = null) {

        // The third argument is the end position rather than a count: startIndex 20 with count 10
        // sends 30.
        compositeDisposable.add(transferInteractor.fetchTransfers(
                DRIVER_TRANSFER_TYPE.INCOMING_TRANSFERS.toString(),
                startIndex,
                count + startIndex,
                filters.value ?: mutableMapOf())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    lastWasError.value = false
                    // The blocking wait indicator appears only for the first load. Later pages
                    // load while the existing rows stay on screen.
                    if (adapter.itemCount == 0) {
                        showWaitFetchData()
                    }
                }
                .doFinally {
                    hideWaitFetchData()
                    // This runs after both success and error, so the empty flag reflects whatever
                    // rows the adapter holds after the attempt.
                    listEmpty.set(adapter.itemCount == 0)
                }
                .subscribe({
                    // onSuccess
                    loadDataCompleted = it.transfers.isEmpty()
                    // An empty page marks the end of the data for this view model and for the
                    // adapter.
                    adapter.loadDataCompleted = it.transfers.isEmpty()
                    // loadCount grows only when the adapter reports that it accepted the items.
                    if (adapter.addItems(it.transfers, startIndex)) {
                        loadCount++
                    }
                    Timber.d("[fetchTransfers] acceptingTransfer: ${it.acceptingTransfer}, pendingTransfersRegister: ${it.pendingTransfersRegister}")
                    // The pair is published only when both parts are present. Otherwise the
                    // previous value stays.
                    if (it.acceptingTransfer != null && it.pendingTransfersRegister != null) {
                        registeredPendingPair.value = Pair(it.acceptingTransfer!!, it.pendingTransfersRegister!!)
                    }
                    onDataLoaded?.invoke(true)
                }, {
                    // onError
                    onDataLoaded?.invoke(false)
                    lastWasError.value = true
                    Logger.e(it, it.message ?: "Error loading transfers history")
                }))
    }

    /**
     * Resets paging and error state before the filter value changes, so anything observing filters
     * sees the list state already cleared.
     */
    fun clearFilters() {
        loadCount = 0
        loadDataCompleted = false
        adapter.loadDataCompleted = false
        lastWasError.value = false
        listEmpty.set(false)
        filters.value = mutableMapOf()
    }
}
