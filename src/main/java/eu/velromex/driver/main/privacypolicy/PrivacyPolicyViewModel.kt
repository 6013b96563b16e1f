/*
 * Holds two LiveData flags for a privacy policy screen and hands out the library's network
 * connection stream to whoever subscribes.
 */
package eu.velromex.driver.main.privacypolicy

import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.Observable

class PrivacyPolicyViewModel: BaseViewModel() {
    /**
     * Starts false, so accepting stays off until something sets it.
     */
    val canAcceptTerms = MutableLiveData(false)
    val termsBtnEnabled = MutableLiveData(true)
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    fun observeInternetConnection(): Observable<Boolean> {
        return systemInteractor.observeNetworkConnection()
    }
}
