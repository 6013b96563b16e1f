/*
 * Base view model for the transfer screens. It holds LiveData flags for the fetch-wait state, the
 * last error and the accepting-transfers/pending-registration pair. It also loads the driver's
 * payment company through an Rx chain. The subscription is kept in compositeDisposable so that
 * onCleared can dispose it.
 */
package eu.velromex.driver.main.transfer

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.utils.withShimmerLoading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
open class TransferBaseViewModel : BaseViewModel() {
    companion object {
        /**
         * Shimmer timing in milliseconds, passed to withShimmerLoading as the minimum display time
         * and the delay before the shimmer starts.
         */
        const val minShimmerDuration = 500L
        const val shimmerStartThreshold = 200L
    }

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()
    val waitFetchData = MutableLiveData<Boolean>(false)
    var lastWasError = MutableLiveData<Boolean>(false)
    //shimmer
    fun MutableLiveData<Boolean>.withViewModelShimmerLoading(): LiveData<Boolean> = this.withShimmerLoading(shimmerStartThreshold, minShimmerDuration, viewModelScope.coroutineContext)

    /**
     * true is first item = Accepting Transfers
     * false is first item = Do not accept Transfers
     * true is second item = registration is pending
     * */
    val registeredPendingPair = MutableLiveData<Pair<Boolean,Boolean>>(Pair(true,false))
    /**
     * Both getters return false while the pair is null; the pair starts as (true, false).
     */
    fun isAcceptingTransfers() = registeredPendingPair.value?.first ?: false
    fun isPendingRegistration() = registeredPendingPair.value?.second ?: false


    fun showWaitFetchData() {
        waitFetchData.value = true
    }

    fun hideWaitFetchData() {
        waitFetchData.value = false
    }

    fun hasError(): Boolean {
        return lastWasError.value == true
    }


    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. The waiting
     * dialog opens on subscribe and doFinally closes it after success or error. The callback runs
     * only on success with the result's company.
     */
    fun fetchPaymentMethod(callback : ((Company) -> Unit)){
        compositeDisposable.add(
            accountInteractor.fetchPaymentMethods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe(
                    { callback.invoke(it.company)},
                    {
                        // A failure is only logged; the callback is not called and lastWasError is
                        // not changed.
                        Logger.e(it)
                    }
                )
        )
    }

    override fun onCleared() {
        // Disposing here stops an unfinished fetch, so its callback cannot run after the view
        // model is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
