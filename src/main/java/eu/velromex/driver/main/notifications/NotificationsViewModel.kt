/*
 * Fetches pages of notification history from the driver account use case into an adapter it owns,
 * and tracks the paging state that the fragment reads. Each fetch shows the waiting dialog when it
 * starts, then hides it and refreshes listEmpty when it ends. A success either increases loadCount
 * or, when addItems returns false, marks loading complete. A failure is logged and sets
 * lastWasError.
 */
package eu.velromex.driver.main.notifications

import androidx.databinding.ObservableBoolean
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.NotificationsAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class NotificationsViewModel : BaseViewModel() {

    var loadDataCompleted: Boolean = false
    var loadCount = 0
    var lastWasError = false
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    var notificationsAdapter = NotificationsAdapter()

    val listEmpty = ObservableBoolean(false)

    fun fetchNotificationsHistory(start: Int, count: Int) {
        // The use case receives start and start + count, for example 20 and 30. Results are
        // observed on the main thread because they update the adapter.
        compositeDisposable.add(accountInteractor
            .fetchNotificationsHistory(start, start + count)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog(); listEmpty.set(notificationsAdapter.itemCount == 0) }
            .subscribe(
                { notifications ->
                    if (notificationsAdapter.addItems(notifications)) {
                        ++loadCount
                    } else {
                        loadDataCompleted = true
                    }
                },
                { error ->
                    Timber.e(error)
                    lastWasError = true
                })
        )
    }
}
