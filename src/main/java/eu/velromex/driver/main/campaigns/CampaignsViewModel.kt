/*
 * Fetches the driver's active campaigns once, when the view model is created, and feeds them into
 * an adapter that the view model owns. The request goes through the account use case, and the
 * waiting dialog is shown while it is subscribed. Any campaigns in the response are added to the
 * adapter on the main thread. listEmpty is then set from the adapter's item count.
 */
package eu.velromex.driver.main.campaigns

import androidx.databinding.ObservableBoolean

import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.CampaignsAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class CampaignsViewModel : BaseViewModel() {
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()
    var campaignsAdapter = CampaignsAdapter()
    val listEmpty = ObservableBoolean(false)

    init {
        fetchActiveCampaigns()
    }

    private fun fetchActiveCampaigns() {
        compositeDisposable.add(
                accountInteractor.fetchActiveCampaigns()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showWaitingDialog() }
                        .doFinally {
                            hideWaitingDialog()
                            // This runs after success, error or disposal, so a failed fetch that
                            // leaves zero items also shows the empty state.
                            listEmpty.set(campaignsAdapter.itemCount == 0)
                        }
                        .subscribe(
                                { response ->
                                    response.campaigns?.let {
                                        campaignsAdapter.addItems(it)
                                    }
                                },
                                { Timber.e(it) }
                        )
        )
    }
}
