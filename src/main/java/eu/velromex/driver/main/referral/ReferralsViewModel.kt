/*
 * Loads the active referral campaign when the view model is created and publishes it, possibly
 * null, through read-only LiveData. The shared waiting flag is set to true when the request is
 * subscribed and back to false when it ends, whether it succeeds or fails.
 */
package eu.velromex.driver.main.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ReferralCampaign
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

class ReferralsViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    val referralCampaign: LiveData<ReferralCampaign?>
        get() = _referralCampaign
    private val _referralCampaign = MutableLiveData<ReferralCampaign?>()

    /**
     * The fetch runs once per view model instance, so a screen that reattaches to the same
     * instance reuses the campaign already posted.
     */
    init {
        fetchActiveCampaign()
    }

    private fun fetchActiveCampaign() {
        compositeDisposable.add(
            accountInteractor.fetchActiveCampaigns()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.postValue(true) }
                .doFinally { waitingVisible.postValue(false) }
                .subscribe({
                    // A failure only prints the stack trace, so the LiveData keeps whatever value
                    // it last held.
                    _referralCampaign.postValue(it.referralCampaign)
                }, { it.printStackTrace() })
        )
    }
}
