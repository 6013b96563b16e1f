/*
 * Loads the driver's oil cards into one adapter and lists, in a second adapter, the campaign's
 * card issuers the driver is not yet enrolled with. Ticking issuers in the second list fills
 * cardIssuers and toggles enrollButtonEnabled, and enrollForOilCard then sends those issuers and
 * reloads the cards. The other public calls fetch the payment company or the balance, or top up a
 * card, and pass the result to a callback on the main thread. Every request shows the waiting
 * dialog while it runs and is added to compositeDisposable.
 */
package eu.velromex.driver.main.cardoil.details

import android.view.View
import androidx.lifecycle.MutableLiveData

import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.OilCardsAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.PartnerCampaign
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.OilCard
import eu.velromex.library.repository.model.payment.OilCardStatus
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.utils.ServerTime

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.concurrent.TimeUnit

class CardOilDetailsViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()

    /**
     * Must be assigned right after construction, because the card load starts in init and its
     * success handler reads this campaign's comma-separated tags.
     */
    lateinit var oilCampaign: PartnerCampaign
    /**
     * Holds the issuer names last selected in notEnrolledAdapter; each selection change replaces
     * the whole list, and enrollForOilCard sends it as it stands.
     */
    val cardIssuers = mutableListOf<String>()
    val enrollButtonEnabled = MutableLiveData<Boolean>()

    val enrolledSectionVisibility = MutableLiveData<Int>(View.GONE)
    val notEnrolledSectionVisibility = MutableLiveData<Int>(View.GONE)
    val enrolledCardsAdapter = OilCardsAdapter()
    val notEnrolledAdapter = OilCardsAdapter(cardEnroll = { items ->
        cardIssuers.clear()
        cardIssuers.addAll(items)
        enrollButtonEnabled.value = items.isNotEmpty()
    })

    init {
        fetchOilCards()
    }

    private fun fetchOilCards() {
        // The fetched cards are held back one second before they are delivered on the main thread.
        compositeDisposable.add(accountInteractor.fetchOilCards()
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe({ cards ->
                enrolledCardsAdapter.addItems(cards)
                enrolledSectionVisibility.value = if (enrolledCardsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                // Campaign tags the driver has no card for yet
                notEnrolledAdapter.addItems(oilCampaign.tags.split(",")
                    .map { OilCard(it.hashCode(), it, false, "", OilCardStatus.NotEnrolled, 0f) }
                    .filterNot { tag ->
                        tag.issuer in cards.map { it.issuer }
                    }
                )
                // Example: tags "A,B" and one held card from issuer "A" leave only a "B"
                // placeholder, so this section shows; cards from both issuers leave it empty and
                // GONE.
                notEnrolledSectionVisibility.value =
                    if (notEnrolledAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }, {
                // Load errors are only logged, and both sections keep their previous visibility.
                Timber.e(it)
            })
        )
    }

    fun fetchPaymentMethod(callback: (Company) -> Unit) {
        compositeDisposable.add(accountInteractor.fetchPaymentMethods()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe({
                // Only the company of the payment method reaches the caller; on error the callback
                // is never invoked.
                callback.invoke(it.company)
            }, {
                Timber.e(it)
            }))
    }

    fun enrollForOilCard(company: Company, callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            accountInteractor.enrollForOilCard(cardIssuers, company)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally {
                    hideWaitingDialog()
                    // Runs after both success and failure, so the card lists reload whatever the
                    // enrollment outcome.
                    fetchOilCards()
                }
                .subscribe({
                    callback.invoke(true)
                }, {
                    Timber.e(it)
                    callback.invoke(false)
                })
        )
    }

    fun fetchBalanceTotalizer(callback: (Double) -> Unit) {
        // The start and end of the queried range are both the current server time.
        compositeDisposable.add(
            accountInteractor.fetchBalanceTotalizer(
                ServerTime.currentTimeMillis(),
                ServerTime.currentTimeMillis()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({ totalizer ->
                    callback.invoke(totalizer.currentBalance)
                }, {
                    Timber.e(it)
                })
        )
    }

    fun topUpOilCard(cardId: Int, amount: Float, callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            accountInteractor.topUpOilCard(cardId, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    callback.invoke(true)
                }, {
                    Timber.e(it)
                    callback.invoke(false)
                })
        )
    }
}
