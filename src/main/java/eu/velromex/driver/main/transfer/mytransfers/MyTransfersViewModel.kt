/*
 * Loads pages of the driver's own transfers into the adapter, applying the current filter map, and
 * keeps the inherited loading, error, empty and paging state in step with each result.
 * fetchMyTransfers subscribes through the shared compositeDisposable and handles results on the
 * main thread, while clearFilters resets paging state and filters so that a later fetch from index
 * 0 starts a fresh list.
 */
package eu.velromex.driver.main.transfer.mytransfers

import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.main.transfer.TransferListBaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.driver.DRIVER_TRANSFER_TYPE
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

class MyTransfersViewModel : TransferListBaseViewModel() {

    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.getDriverTransferInteractor()
    override val adapter: MyTransfersAdapter = MyTransfersAdapter()

    // Filters
    var filters: MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>> = MutableLiveData(mutableMapOf())


    fun fetchMyTransfers(startIndex: Int, count: Int, onDataLoaded: ((Boolean) -> Unit)? = null) {
        val type = DRIVER_TRANSFER_TYPE.MY_TRANSFERS.toString()
        // The third argument is an end index, not a count: startIndex 20 with count 10 requests 20
        // to 30. A null filter value falls back to an empty map.
        compositeDisposable.add(transferInteractor.fetchTransfers(type, startIndex, count + startIndex, filters.value ?: mutableMapOf())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    lastWasError.value = false
                    // The spinner shows only when nothing is listed yet, so paging further down
                    // keeps the list visible.
                    if (adapter.itemCount == 0) showWaitFetchData()
                    if (startIndex == 0) {
                        // A fetch from index 0 empties the adapter on subscription, so a refresh
                        // or a new filter replaces the list instead of appending to it.
                        adapter.removeAll()
                    }
                }
                .doFinally {
                    hideWaitFetchData()
                    // doFinally runs after both success and error, so the empty flag reflects the
                    // adapter after any items were added.
                    listEmpty.set(adapter.itemCount == 0)
                }
                .subscribe({ response ->
                    loadDataCompleted = response.transfers.isEmpty()

                    // loadCount rises only when addItems reports true.
                    if (adapter.addItems(response.transfers, startIndex, true)) {
                        loadCount++
                    }

                    val accepting = response.acceptingTransfer
                    val pending = response.pendingTransfersRegister
                    Logger.d("[fetchTransfers] acceptingTransfer: $accepting, pendingTransfersRegister: $pending")
                    // The pair is published only when both values are present; otherwise the
                    // previous value stays.
                    if (accepting != null && pending != null) {
                        registeredPendingPair.value = Pair(accepting, pending)
                    }
                    onDataLoaded?.invoke(true)
                },
                        { throwable ->
                            onDataLoaded?.invoke(false)
                            lastWasError.value = true
                            Logger.e(throwable, throwable.message ?: "Error loading transfers history")
                        }
                ))
    }


    fun clearFilters() {
        loadCount = 0
        loadDataCompleted = false
        lastWasError.value = false
        listEmpty.set(false)
        // Fetches nothing and leaves the adapter alone; the next fetch from index 0 clears it.
        filters.value = mutableMapOf()
    }
}
