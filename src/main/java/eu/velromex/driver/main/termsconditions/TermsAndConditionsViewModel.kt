/*
 * Exposes network connectivity and two UI flags for the terms screen. The interactor is fetched
 * once from the library when the model is built.
 */
package eu.velromex.driver.main.termsconditions

import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.Observable

class TermsAndConditionsViewModel : BaseViewModel() {
    private val systemInteractor : SystemServicesUseCase = VelroMexLibrary.getSystemServicesInteractor()

    /**
     * Acceptance starts disabled and the button starts enabled; nothing here changes them.
     */
    val canAcceptTerms = MutableLiveData<Boolean>(false)
    val termsBtnEnabled = MutableLiveData<Boolean>(true)

    /**
     * Returns the interactor's stream directly, so callers subscribe and dispose of it themselves.
     */
    fun observeInternetConnection(): Observable<Boolean> {
        return systemInteractor.observeNetworkConnection()
    }

}
