/*
 * Runs address searches through SystemServicesUseCase and hands each result to the caller's
 * callback on the main thread. Both methods clear the shared compositeDisposable before starting,
 * so a new call of either kind cancels a search of the other kind that is still pending or
 * running. Failures are logged and reported to the callback as null.
 */
package eu.velromex.driver.main.map.search

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SearchAddressViewModel : BaseViewModel() {
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    fun searchAddress(street: String, callback: ((List<SearchAddress>?) -> Unit)) {
        // Clearing pending requests plus the delayed subscription debounces rapid searches
        compositeDisposable.clear()
        // The 500 ms delay on the io scheduler holds back the subscription. A call within that
        // window disposes it before any request is made. For example, typing "Ma" and then "Mai"
        // 200 ms later sends only the "Mai" search.
        compositeDisposable.add(systemInteractor.searchAddress(street)
            .delaySubscription(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       callback.invoke(it)
            },{
                Logger.e(it)
                // Null tells the caller that the lookup failed, as opposed to a result that came
                // back.
                callback.invoke(null)
            }))
    }

    fun searchAddressDetails(street: String, number: String, city: String ,callback: ((SearchAddress?) -> Unit)) {
        // Clearing here also drops a pending searchAddress, along with anything else held in
        // compositeDisposable.
        compositeDisposable.clear()
        compositeDisposable.add(systemInteractor.searchAddressDetails(street, number, city)
            .delaySubscription(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.invoke(it)
            },{
                // Errors follow the same path as in searchAddress: they are logged and then
                // reported to the callback as null.
                Logger.e(it)
                callback.invoke(null)
            }))
    }
}
