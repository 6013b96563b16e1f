/*
 * Holds the adapter and paging flags for the revenues list and fetches pages of balance
 * transactions with the current filters, observing results on the main thread. If addItems accepts
 * a page, loadCount advances; if it does not, loadDataCompleted is set. clearFilters resets every
 * flag and the filters, and callers follow it with a fetch from index 0.
 */
package eu.velromex.driver.main.revenues.history

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.RevenuesHistoryAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class RevenuesHistoryViewModel : BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.driverAccountInteractor

    var loadCount: Int = 0

    var loadDataCompleted: Boolean = false
    var lastWasError: Boolean = false

    val revenuesAdapter = RevenuesHistoryAdapter()
    val listEmpty = ObservableBoolean(false)

    var filters = MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>>(mutableMapOf())

    fun fetchBalanceTransactions(startIndex: Int, count: Int) {
        // The end index is startIndex + count, so (20, 10) requests the range 20 to 30.
        compositeDisposable.add(
            accountInteractor.fetchBalanceTransactions(
                startIndex, startIndex + count, filters.value ?: mutableMapOf()
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally {
                    hideWaitingDialog()
                    // Runs after both success and error, so listEmpty always reflects the adapter
                    // once a request ends.
                    listEmpty.set(revenuesAdapter.itemCount == 0)
                }
                .subscribe({
                    if (revenuesAdapter.addItems(it, startIndex)) {
                        loadCount++
                    } else {
                        // Stops the fragment's scroll listener from asking for more pages.
                        loadDataCompleted = true
                    }
                }, {
                    Timber.e(it)
                    // Lets the fragment re-request the same scroll position.
                    lastWasError = true
                })
        )
    }

    fun clearFilters() {
        loadCount = 0
        loadDataCompleted = false
        lastWasError = false
        listEmpty.set(false)
        filters.value = mutableMapOf()
    }
}
