/*
 * Backs the driver's main screen. On creation it subscribes to the network, internet and GPS
 * streams and to a 30-second timer, republishing each result as LiveData. Incoming transfer events
 * are sorted into UI actions and pushed through transferEventsSubject. Pending-message and
 * next-order callbacks refresh a timestamp that the timer uses to decide whether the server is
 * alive. Account calls such as campaigns, going offline and logout report back through callbacks
 * or subjects, and every subscription is added to compositeDisposable.
 */
package eu.velromex.driver.main

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.IIsolatedService
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.Campaign
import eu.velromex.library.repository.model.account.ReferralCampaign
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.utils.ServerTime
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MainViewModel: BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor = VelroMexLibrary.driverOrderInteractor
    private val systemInteractor = VelroMexLibrary.systemServicesInteractor
    var activeCampaigns: List<Campaign>? = null
    var referralCampaign: ReferralCampaign? = null
    var appWillBeTerminated = false
    /**
     * A PublishSubject delivers only to current subscribers, so events emitted while nothing is
     * subscribed are lost.
     */
    val transferEventsSubject = PublishSubject.create<Pair<TransferEvents, DriverTransferEvent>>()
    val newTransferChatEventsSubject = PublishSubject.create<DriverNewChatMessage>()
    /**
     * Emits true when the offline request in userOffline ends, whether it succeeded or failed.
     */
    val finishActivitySubject = PublishSubject.create<Boolean>()

    /**
     * Timer period in seconds. Combined with the 120-second threshold, the server is reported dead
     * between 120 and 150 seconds after the last message, depending on where the next tick falls.
     */
    private val serverAliveCheckInterval = 30L
    private val serverAliveThreshold = 120L // we suppose that server is dead after not receiving pending message 2 minutes
    /**
     * Set at construction, so the timer reports the server alive until the threshold passes, even
     * if no message has arrived yet.
     */
    private var lastReceiveTs = ServerTime.currentTimeMillis()

    private val _networkAvailable = MutableLiveData<Boolean>()
    val networkAvailable: LiveData<Boolean> get() = _networkAvailable

    private val _internetAvailable = MutableLiveData<Boolean>()
    val internetAvailable: LiveData<Boolean> get() = _internetAvailable

    private val _serverAlive = MutableLiveData<Boolean>()
    val serverAlive: LiveData<Boolean> get() = _serverAlive

    private val _gpsEnabled = MutableLiveData<Boolean>()
    val gpsEnabled: LiveData<Boolean> get() = _gpsEnabled

    val newTransfersCount = ObservableInt(0)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below the fields it uses, or the subscriptions would start before those fields are set.
     */
    init {
        observeNetworkAccess()
        observeInternetAccess()
        observeGpsState()
        observeServerAlive()
    }

    /**
     * Read from the account details on every access rather than cached.
     */
    val driverType: OrderDriverType get() = accountInteractor.driverDetails.requireDriverType()

    /**
     * Created, Accepted, Lost and Timeout events get a snackbar and navigation, and Created also
     * bumps the transfer counter. RequestStarted gets a dialog. RequestCanceled gets a dialog and
     * navigation. Canceled is shown only to drivers who bid. Any other event type is ignored.
     */
    fun onTransferEventReceived(evt: DriverTransferEvent) {
        val createdEvt = evt is DriverTransferCreated

        if(createdEvt) {
            incrementTransfersCount()
        }

        if (createdEvt || evt is DriverTransferAccepted || evt is DriverTransferLost || evt is DriverTransferTimeout) {
            transferEventsSubject.onNext(Pair(TransferEvents.SHOW_SNACKBAR_AND_NAVIGATE, evt))
        } else if (evt is DriverTransferRequestStarted) {
            transferEventsSubject.onNext(Pair(TransferEvents.SHOW_DIALOG, evt))
        } else if (evt is DriverTransferCanceled) {
            val bidsDriverList = evt.bidsDriverList
            if(bidsDriverList != null) {
                // A missing user id becomes 0, so the cancel is then shown only if the bid list
                // contains 0.
                val userId = accountInteractor.driverDetails.userId ?: 0L

                if(bidsDriverList.contains(userId)) {
                    transferEventsSubject.onNext(Pair(TransferEvents.SHOW_DIALOG_AND_NAVIGATE, evt))
                }
            }
        } else if(evt is DriverTransferRequestCanceled) {
            transferEventsSubject.onNext(Pair(TransferEvents.SHOW_DIALOG_AND_NAVIGATE, evt))
        }
    }

    fun phoneIsRooted(): Boolean {
        return systemInteractor.phoneIsRooted()
    }

    /**
     * The binder is queried on the computation scheduler. Its answer is passed to
     * systemInteractor.evaluateRoot, and the outcome is only logged.
     */
    fun evaluateRoot(serviceBinder: IIsolatedService) {
        compositeDisposable.add(
            Single.create<Boolean> {
                it.onSuccess(serviceBinder.isRootPresent())
            }
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    systemInteractor.evaluateRoot(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Phone is rooted: $it")
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * doFinally runs after the success handler has stored the campaigns, so checkReferralCampaign
     * sees the new values. It also runs on error, when the fields keep their previous values, so
     * the callback is always invoked.
     */
    fun fetchActiveCampaigns(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            accountInteractor.fetchActiveCampaigns()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally {
                    hideWaitingDialog()
                    callback(checkReferralCampaign())
                }
                .subscribe({
                    this.activeCampaigns = it.campaigns
                    this.referralCampaign = it.referralCampaign
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Returns true once per distinct campaign window and records that window. The key is beginTs
     * and endTs concatenated as text, so beginTs 100 with endTs 200 is stored as "100200". Calling
     * again with the same campaign returns false.
     */
    private fun checkReferralCampaign(): Boolean {
        if(referralCampaign != null && referralCampaign!!.isValid()) {
            val prefKey = "referralCampaignTs"
            val storedCampaignTs = SharedPrefsKey.storage.getString(prefKey)
            val campaignTs = "" + referralCampaign!!.beginTs + referralCampaign!!.endTs
            if(storedCampaignTs.isNullOrBlank() || storedCampaignTs != campaignTs) {
                SharedPrefsKey.storage.putString(prefKey, campaignTs)
                return true
            }
        }
        return false
    }

    /**
     * True the first time the driver's details carry a welcome banner; that it was shown is kept
     * under PREF_KEY_WELCOME_SCREEN, so the banner shows once.
     */
    fun checkWelcomeScreen(): Boolean {
        if (accountInteractor.driverDetails.welcomeBanner == null ||
            SharedPrefsKey.storage.getBoolean(SharedPrefsKey.PREF_KEY_WELCOME_SCREEN) == true) return false
        SharedPrefsKey.storage.putBoolean(SharedPrefsKey.PREF_KEY_WELCOME_SCREEN, true)
        return true
    }

    /**
     * The flag is set as soon as the request is subscribed, before the server answers. Both
     * outcomes emit on finishActivitySubject, so the screen closes even if the offline notice
     * fails.
     */
    fun userOffline() {
        val disposable = accountInteractor.userOffline(UserOfflineReason.UserExit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                appWillBeTerminated = true
                showWaitingDialog()
            }
            .doFinally { hideWaitingDialog() }
            .subscribe ({
                Timber.d("[userOffline] userOffline sent before destroy")
                finishActivitySubject.onNext(true)
            }, {
                Timber.e(it)
                finishActivitySubject.onNext(true)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * No waiting dialog is shown here. The callback gets true only if the logout call succeeds.
     */
    fun logoutUser(reason: UserOfflineReason, callback: (Boolean) -> Unit) {
        val disposable = accountInteractor.driverLogout(reason)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(true)
            }, {
                Timber.e(it)
                callback(false)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Only the arrival time matters; the message content is not read. postValue hands the value to
     * the main thread asynchronously.
     */
    fun onPendingMessageReceived(message: PendingMessage) {
        lastReceiveTs = ServerTime.currentTimeMillis()
        _serverAlive.postValue(true)
    }

    fun onNextStartOrderReceived(nextOrderStart: NextOrderStart) {
        lastReceiveTs = ServerTime.currentTimeMillis()
        _serverAlive.postValue(true)
    }

    private fun observeNetworkAccess() {
        val disposable = systemInteractor.observeNetworkConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _networkAvailable.postValue(it)
            }, {
                Timber.e(it)
            })

        compositeDisposable.add(disposable)
    }

    private fun observeInternetAccess() {
        val disposable = systemInteractor.observeInternetConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _internetAvailable.postValue(it)
            }, {
                Timber.e(it)
            })

        compositeDisposable.add(disposable)
    }

    private fun observeGpsState() {
        val disposable = systemInteractor.observeGpsState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _gpsEnabled.postValue(it)
                // Every GPS change is both published locally and sent to the server.
                sendGpsSate(it)
            }, {
                Timber.e(it)
            })

        compositeDisposable.add(disposable)
    }

    private fun sendGpsSate(enabled: Boolean) {
        val disposable = orderInteractor.sendGpsState(enabled)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                Timber.e(it)
            })

        compositeDisposable.add(disposable)
    }

    private fun observeServerAlive() {
        // The first tick comes after the initial 30-second delay, so serverAlive has no value
        // until then unless a message arrives first.
        val disposable = Flowable.interval(serverAliveCheckInterval, serverAliveCheckInterval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                // The comparison is strict. With the last message at t=0, the tick at 90 s (90000
                // ms) gives true, while the tick at 120 s (120000 ms, which is not less than
                // 120000) gives false.
                _serverAlive.postValue(ServerTime.currentTimeMillis() - lastReceiveTs < serverAliveThreshold * 1000)
            }, {
                Timber.e(it)
            })

        compositeDisposable.add(disposable)
    }

    private fun incrementTransfersCount() {
        // The sound plays only while the app is in the foreground, but the counter is incremented
        // either way.
        if(!UiUtils.appPaused) {
            UiUtils.playTransferCreatedSound()
        }
        newTransfersCount.set(newTransfersCount.get() + 1)
    }

}
