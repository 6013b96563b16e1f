/*
 * Manages a screen listing the driver's blocked clients, with each list row offering two actions
 * through the adapter's callbacks. Opening a row fetches the order history item for that client's
 * blocked request and emits it on events as CLIENT_CLICK. Unblocking a row calls the use case and
 * then reloads the whole list. Each request shows a waiting dialog, delivers results on the main
 * thread and is added to compositeDisposable, and any error is only logged.
 */
package eu.velromex.driver.main.ordershistory.blockedclients

import androidx.databinding.ObservableBoolean
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.BlockedClientsAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class BlockedClientsViewModel : BaseViewModel() {
    private val accountInteractor: DriverAccountUseCase= VelroMexLibrary.driverAccountInteractor
    /**
     * Each event pairs its type with an optional payload, and being a PublishSubject, it reaches
     * only subscribers already attached.
     */
    val events: PublishSubject<Pair<Events, Any?>> = PublishSubject.create()

    enum class Events {
        CLIENT_UNBLOCKED_SUCCESS,
        CLIENT_UNBLOCKED_ERROR,
        CLIENT_CLICK
    }

    // First callback opens the order the client was blocked on, second one unblocks the client
    var blockedClientsAdapter = BlockedClientsAdapter({
        fetchOrderHistoryItem(it.blockedRequestId)
    }, {
        unblockClient(it)
    })

    val listEmpty = ObservableBoolean(false)

    fun fetchBlockedClients() {
        compositeDisposable.add(accountInteractor.fetchBlockedClients()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally {
                hideWaitingDialog()
                // Running in doFinally, this updates the empty flag after either success or error,
                // based on the adapter's current item count.
                listEmpty.set(blockedClientsAdapter.itemCount == 0)
            }
            .subscribe({
                blockedClientsAdapter.addItems(it)
            }) { Timber.e(it) })
    }

    private fun fetchOrderHistoryItem(requestId: Long) {
        compositeDisposable.add(accountInteractor.fetchOrdersHistoryItem(requestId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally {
                hideWaitingDialog()
            }
            .subscribe({
                // The payload is the fetched history item.
                events.onNext(Events.CLIENT_CLICK to it)
            }) { Timber.e(it) })
    }

    private fun unblockClient(client: OrderClient) {
        compositeDisposable.add(accountInteractor.unblockClient(client.id.toInt())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally {
                hideWaitingDialog()
                // Reloading in doFinally refreshes the list whether unblocking succeeded or
                // failed, which is why the success handler is empty.
                fetchBlockedClients()
            }
            .subscribe({
            }) { Timber.e(it) })
    }
}
