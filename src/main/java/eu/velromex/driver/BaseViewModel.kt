/*
 * Base view model whose compositeDisposable is disposed in onCleared, and whose waitingVisible
 * flag, starting false, is what BaseFragment observes to show or hide its wait dialog.
 */
package eu.velromex.driver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.driver.ui.behaviour.WaitingDialogBehaviour
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel(), WaitingDialogBehaviour {

    val compositeDisposable = CompositeDisposable()
    override val waitingVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
