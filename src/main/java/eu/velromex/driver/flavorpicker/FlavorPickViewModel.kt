/*
 * Lets a driver pick between a standard and a flexi working mode, and leaves navigation and terms
 * display to its observer. Subtitle LiveData pairs a string resource id with optional format
 * arguments, taken from the driver's ride costs when present and from generic text otherwise. User
 * actions go out on the events subject with a typed payload. Flexi is confirmed only after a
 * stored terms flag is set and the flexi session start succeeds, and exiting reports the user
 * offline before signalling finish.
 */
package eu.velromex.driver.flavorpicker

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.NoSubscriptionFlexiException
import eu.velromex.library.repository.model.account.RideCost
import eu.velromex.library.repository.model.account.RideCostType
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.account.isDriverRide
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

@SuppressLint("CheckResult")
class FlavorPickViewModel : BaseViewModel() {

    /**
     * Payload per event: both flavor events carry an OrderDriverType, SERVER_ERROR a message
     * string, NO_SUBSCRIPTION_FLEXI an empty string, and SHOW_TERMS_CONDS null.
     */
    enum class Events {
        FLAVOR_CLICKED, FLAVOR_PICKED, SERVER_ERROR, NO_SUBSCRIPTION_FLEXI, SHOW_TERMS_CONDS
    }

    companion object {
        private val SHARED_PREFS_TERMS_CONDS_FLEXI = "terms_conds_flexi"
    }

    /**
     * A PublishSubject replays nothing, so an observer that subscribes after an emission misses
     * that event.
     */
    val events = PublishSubject.create<Pair<Events, Any?>>()
    /**
     * Emits true whether or not the offline call succeeds, so the screen closes either way.
     */
    val finishActivitySubject = PublishSubject.create<Boolean>()

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    // Value with one decimal, a space for fixed costs, then the cost type's display string
    private fun formatCommission(rideCost: RideCost?): String {
        // Uses the default locale, so the separator may be a comma; for example, 12.34 becomes
        // "12.3".
        val value = String.format("%.1f", rideCost?.value)
        val space = if (rideCost?.type == RideCostType.FIXED) " " else ""
        val currency = rideCost?.type?.let { RideCostType.displayString(it) }
        return "$value$space$currency"
    }

    /**
     * Both checks must pass, so the subtitles show cost details only when cost data exists and
     * fall back to generic text otherwise.
     */
    fun isRide() = accountInteractor.driverDetails.isDriverRide() && accountInteractor.driverDetails.rideCosts != null

    /**
     * Lazy means the value is computed once on first access, so later changes to driverDetails are
     * not reflected; null arguments mean the string has no placeholders.
     */
    val standardSubtitle1: LiveData<Pair<Int, Array<Any?>?>> by lazy {
        val subscriptionInfo = if (isRide()) {
            val rideCosts = accountInteractor.driverDetails.rideCosts
            // Only an exact 0.0 selects the "no subscription" text; any other value, including
            // null, is passed as the format argument.
            if (rideCosts?.standard?.subscriptionValue == 0.0)
                Pair(R.string.ride_cost_no_subscription, null)
            else Pair(R.string.ride_cost_subscription, arrayOf<Any?>(rideCosts?.standard?.subscriptionValue))
        } else {
            Pair(R.string.standard_subtitle1, null)
        }

        MutableLiveData<Pair<Int, Array<Any?>?>>(subscriptionInfo)
    }

    val standardSubtitle2: LiveData<Pair<Int, Array<Any?>?>> by lazy {
        val standardSubtitle2Data = if (isRide()) {
            val rideCosts = accountInteractor.driverDetails.rideCosts
            if (rideCosts?.standard?.value == 0.0)
                Pair(R.string.ride_cost_no_order_commission, null)
            else Pair(R.string.ride_cost_order_commission, arrayOf<Any?>(formatCommission(rideCosts?.standard)))
        } else {
            Pair(R.string.standard_subtitle2, null)
        }

        MutableLiveData<Pair<Int, Array<Any?>?>>(standardSubtitle2Data)
    }

    /**
     * The two flexi subtitles follow the same rules as the standard ones, but read rideCosts.flexi
     * instead of rideCosts.standard.
     */
    val flexiSubtitle1: LiveData<Pair<Int, Array<Any?>?>> by lazy {
        val flexiSubtitle1Data = if (isRide()) {
            val rideCosts = accountInteractor.driverDetails.rideCosts
            if (rideCosts?.flexi?.subscriptionValue == 0.0)
                Pair(R.string.ride_cost_no_subscription, null)
            else Pair(R.string.ride_cost_subscription, arrayOf<Any?>(rideCosts?.flexi?.subscriptionValue))
        } else {
            Pair(R.string.flexi_subtitle1, null)
        }

        MutableLiveData<Pair<Int, Array<Any?>?>>(flexiSubtitle1Data)
    }

    val flexiSubtitle2: LiveData<Pair<Int, Array<Any?>?>> by lazy {
        val flexiSubtitle2Data = if (isRide()) {
            val rideCosts = accountInteractor.driverDetails.rideCosts
            if (rideCosts?.flexi?.value == 0.0)
                Pair(R.string.ride_cost_no_order_commission, null)
            else Pair(R.string.ride_cost_order_commission, arrayOf<Any?>(formatCommission(rideCosts?.flexi)))
        } else {
            Pair(R.string.flexi_subtitle2, null)
        }

        MutableLiveData<Pair<Int, Array<Any?>?>>(flexiSubtitle2Data)
    }

    fun getDriverType() = accountInteractor.driverDetails.type

    /**
     * Flexi emits FLAVOR_CLICKED, not FLAVOR_PICKED; a flexi pick is emitted only by
     * startFlexiSession after the server accepts it.
     */
    fun onFlexiFlavorClick() {
        events.onNext(Pair(Events.FLAVOR_CLICKED, OrderDriverType.Flexi))
        accountInteractor.clearLastHiredState()
    }

    /**
     * Standard is confirmed at once with FLAVOR_PICKED; both click handlers clear the last hired
     * state after emitting.
     */
    fun onStandardFlavorClick() {
        events.onNext(Pair(Events.FLAVOR_PICKED, OrderDriverType.Default))
        accountInteractor.clearLastHiredState()
    }

    /**
     * Once the observer handles SHOW_TERMS_CONDS, calling this again starts the session only if
     * the terms flag is now stored as true.
     */
    fun onFlexiFlavorStart() {
        if (isTermsCondsAccepted()) {
            startFlexiSession()
        } else {
            events.onNext(Pair(Events.SHOW_TERMS_CONDS, null))
        }
    }

    /**
     * The call is added to compositeDisposable, so clearing the ViewModel before the result
     * arrives means no finish signal is emitted.
     */
    fun userOffline()  {
        compositeDisposable.add(accountInteractor.userOffline(UserOfflineReason.UserExit).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("[userOffline] userOffline sent before destroy")
                    finishActivitySubject.onNext(true)
                },{
                    Timber.e(it)
                    finishActivitySubject.onNext(true)
                }))
    }

    /**
     * A missing key falls back to false, so the terms prompt is shown until the flag is stored.
     */
    private fun isTermsCondsAccepted() = SharedPrefsKey.storage.getBoolean(SHARED_PREFS_TERMS_CONDS_FLEXI) ?: false

    private fun startFlexiSession() {
        // doFinally hides the waiting dialog after success, error or disposal alike, matching the
        // show in doOnSubscribe.
        compositeDisposable.add(accountInteractor.flexiSessionStart().observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    events.onNext(Pair(Events.FLAVOR_PICKED, OrderDriverType.Flexi))
                }, {
                    Timber.e(it)
                    // A missing flexi subscription gets its own event; any other failure becomes
                    // SERVER_ERROR with a generic localized message.
                    when (it) {
                        is NoSubscriptionFlexiException -> events.onNext(Pair(Events.NO_SUBSCRIPTION_FLEXI, ""))
                        else -> events.onNext(Pair(Events.SERVER_ERROR, DriverApplication.resourceProvider.getString(R.string.error_sending_message)))
                    }
                }))
    }
}
