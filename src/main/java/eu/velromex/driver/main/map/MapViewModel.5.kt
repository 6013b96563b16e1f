package eu.velromex.driver.main.map

import android.app.Activity
import android.location.Location
import android.text.SpannableString
import android.text.format.DateUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import eu.velromex.driver.R
import eu.velromex.driver.ui.adapter.spannableDetails
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.utils.CompletableCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MapViewModel : ViewModel(), LifecycleEventObserver {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Route fetches are kept apart so they can be cancelled without ending other subscriptions.
     */
    private val routeCompositeDisposable = CompositeDisposable()

    internal val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    /**
     * Events are (event, payload, payload). PublishSubject delivers only to current subscribers,
     * so an event emitted with none attached is lost.
     */
    val mapEventsSubject: PublishSubject<Triple<MapEvents, Any?, Any?>> = PublishSubject.create()

    private var activeOrder = ObservableField<OrderRequest>()
    private var activeOrderState = ObservableField<OrderStates>()

    // current pickup, stop or destination address
    private val orderCurrentDestination = ObservableField<String>()

    // view state (pickup/stop/destination stop icon drawable and tint resources)
    private val currentDestinationDrawableAndTint = ObservableField<Pair<Int, Int>>()
    private val currentDestinationDrawableTint = ObservableInt()

    // distance and duration details of the current order
    private val orderExtraInfoDistanceDuration = ObservableField<SpannableString>()

    // visibility of the navigation buttons
    private val navigationButtonsVisibility = ObservableInt()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * forceDriverStateBusy and processOrderResumeDriverState both read it.
     */
    private lateinit var onlineState: DriverOnlineState

    private val mapFragmentVisible = ObservableBoolean()

    fun getLastCachedLocation(): Location? = orderInteractor.lastCachedLocation

    fun getAccountDetails(): DriverModel? = accountInteractor.getDriverDetails()

    fun startNavigation(origin: Location, destination: Location) {
        Timber.d("Fetch route from: (${origin.latitude}, ${origin.longitude}) to " +
                "(${destination.latitude}, ${destination.longitude})")
        fetchRoute(
            origin,
            destination,
            null,
            onSuccess = {
                mapEventsSubject.onNext(Triple(MapEvents.START_NAVIGATION, it.second, null))
            },
            onFailure = {
                Timber.e(it.second)
                notifyCommunicationError()
            }
        )
    }

    fun destinationSetByDriver(destination: Address) {
        compositeDisposable.add(
            orderInteractor.setRequestDestinationAddress(activeOrder.get()?.requestId ?: 0L, destination)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success and after error alike, so the local order,
                    // address and icon take the driver's destination even when the server call
                    // fails.
                    activeOrder.get()?.destination = destination
                    orderCurrentDestination.set(destination.address)
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_stop_address, R.color.st_red))
                    // A destination with either coordinate exactly 0.0 counts as unset and starts
                    // no route.
                    activeOrder.get()?.destination
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { destLatLong -> doOnValidLocation { origin ->
                            startNavigation(origin, Location("address").apply {
                                latitude = destLatLong.lat
                                longitude = destLatLong.long
                            })
                        } }
                }
                .subscribe(
                    {},
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun requestAppReview(activity: Activity, callback: () -> Unit) {
        compositeDisposable.add(
            systemInteractor.requestAppReview(activity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The callback runs on success and on error alike, so the caller continues
                        // whether or not the review flow worked.
                        callback()
                    },
                    {
                        Timber.e(it)
                        // The callback runs here too, so a failed review never blocks the caller.
                        callback()
                    }
                )
        )
    }

    private fun checkAppReview() {
        // 15 days is 15 * 86,400,000 = 1,296,000,000 ms.
        val period = 15L * DateUtils.DAY_IN_MILLIS
        // A missing timestamp reads as 0L, so the difference is the whole current epoch time and
        // the first check always passes.
        val difference = System.currentTimeMillis() -
                (SharedPrefsKey.storage.getLong("app_review_last_shown") ?: 0L)
        if (difference > period) {
            // The timestamp is stored before the event is emitted, so a second call within the
            // period shows nothing.
            SharedPrefsKey.storage.putLong("app_review_last_shown",
                System.currentTimeMillis())
            mapEventsSubject.onNext(Triple(MapEvents.SHOW_APP_REVIEW, null, null))
        }
    }

    private fun forceDriverStateBusy() {
        // Busy is forced only while the map is hidden, the driver is not hired, and there is no
        // order or only an incoming one.
        if (!mapFragmentVisible.get() && !onlineState.hired.get() &&
            activeOrderState.get() in listOf(OrderStates.NO_ORDER, OrderStates.INCOMING)
        ) {
            didForceBusy = true
            // clear() cancels route work but keeps the container usable for later routes, and
            // leaves compositeDisposable untouched.
            routeCompositeDisposable.clear()
            activeOrderState.set(OrderStates.NO_ORDER)
            activeOrder.set(null)
            mapEventsSubject.onNext(Triple(MapEvents.HIDE_PICKUP_PREVIEW, null, null))
            sendDriverStateBusy()
        }
    }

    // updates the navigation views for the current order state
    private fun updateUiByOrderState() {
        when (activeOrderState.get()) {
            OrderStates.INCOMING -> {
                orderExtraInfoDistanceDuration.set(SpannableString(""))
            }
            OrderStates.ON_MY_WAY -> {
                // Driving to the pickup clears the order list before the pickup details are shown.
                clearOrderList()
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(),
                    activeOrder.get()?.pickup?.distance, activeOrder.get()?.pickup?.duration,
                    null, false, true, false))
                activeOrder.get()?.pickup?.let { pickup ->
                    doOnValidLocation { lastLocation ->
                        startNavigation(lastLocation, Location("address").apply {
                            latitude = pickup.lat
                            longitude = pickup.long
                        })
                    }
                }
                // A missing pickup address shows as an empty string.
                orderCurrentDestination.set(activeOrder.get()?.pickup?.address ?: "")
                currentDestinationDrawableAndTint.set(
                    Pair(R.drawable.ic_start_address, R.color.st_green))
                checkDriverInPickupArea()
            }
            OrderStates.AT_PICKUP -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                // At the pickup, distance and duration are shown as zero.
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(), 0.0, 0.0,
                    null, false, false, false))
                orderCurrentDestination.set("")
                mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
            }
            OrderStates.JOURNEY -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(spannableDetails(activeOrder.get(),
                    activeOrder.get()?.destination?.distance,
                    activeOrder.get()?.destination?.duration,
                    null, false, true, false))
                val nextStopIndex = activeOrder.get()?.nextStopIndex
                // A null or -1 nextStopIndex means no pending stop, so the final destination is
                // shown instead.
                if (nextStopIndex != -1 && nextStopIndex != null) {
                    // getOrNull turns an out-of-range index into null, giving an empty address and
                    // no navigation.
                    val nextStopLocation = activeOrder.get()?.stops?.getOrNull(
                        activeOrder.get()?.nextStopIndex ?: -1)
                    orderCurrentDestination.set(nextStopLocation?.address ?: "")
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_pause, currentDestinationDrawableTint.get()))
                    updateNavigationDetails(0.0, 0.0)
                    nextStopLocation
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { stopLatLong -> doOnValidLocation { lastLocation ->
                            startNavigation(lastLocation, Location("address").apply {
                                latitude = stopLatLong.lat
                                longitude = stopLatLong.long
                            })
                        } }
                } else {
                    orderCurrentDestination.set(activeOrder.get()?.destination?.address ?: "")
                    currentDestinationDrawableAndTint.set(
                        Pair(R.drawable.ic_stop_address, R.color.st_red))
                    updateNavigationDetails(
                        activeOrder.get()?.destination?.distance,
                        activeOrder.get()?.destination?.duration)
                    activeOrder.get()?.destination
                        ?.takeIf { it.lat != 0.0 && it.long != 0.0 }
                        ?.let { destLatLong -> doOnValidLocation { lastLocation ->
                            startNavigation(lastLocation, Location("address").apply {
                                latitude = destLatLong.lat
                                longitude = destLatLong.long
                            })
                        } }
                }
            }
            OrderStates.AT_DESTINATION -> {
                // Navigation buttons are hidden at the destination but shown again for
                // END_PAYMENT.
                navigationButtonsVisibility.set(View.GONE)
                orderExtraInfoDistanceDuration.set(SpannableString(""))
                orderCurrentDestination.set("")
                mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
            }
            OrderStates.END_PAYMENT -> {
                navigationButtonsVisibility.set(View.VISIBLE)
                orderExtraInfoDistanceDuration.set(SpannableString(""))
            }
            OrderStates.NO_STATE -> {
                orderExtraInfoDistanceDuration.set(SpannableString(""))
                orderCurrentDestination.set("")
            }
            OrderStates.IDLE -> {
                setToIdle()
            }
            else -> {
            }
        }
    }

    private fun setToIdle() {
        // When idle, the driver is set free only while the map is visible. Otherwise the driver
        // goes busy and didForceBusy records that.
        if (mapFragmentVisible.get()) {
            sendDriverStateFree()
        } else {
            sendDriverStateBusy()
            didForceBusy = true
        }
        clearChatMessagesList()
        navigationButtonsVisibility.set(View.GONE)
        orderExtraInfoDistanceDuration.set(SpannableString(""))
        orderCurrentDestination.set("")
        mapEventsSubject.onNext(Triple(MapEvents.STOP_NAVIGATION, null, null))
    }

    private fun updatePickupEta(duration: Double) {
        // A pickup ETA is sent only while driving to the pickup. In any other state the duration
        // is dropped.
        if (activeOrderState.get() == OrderStates.ON_MY_WAY) {
            compositeDisposable.add(
                orderInteractor.sendPickupEta(duration)
                    .subscribe(
                        {
                        },
                        {
                            Timber.e(it)
                        }
                    )
            )
        }
    }

    private var didForceBusy = false

    /**
     * resetUnpaidSubscriptionNotification throws if this has not been assigned yet.
     */
    private lateinit var unpaidSubscriptions: MutableSet<UnpaidSubscription>
    private var subscriptionDialogVisible: Boolean = false

    private var lastBalanceInfoAcknowledged: BalanceWarning? = null
    fun resetUnpaidSubscriptionNotification() {
        subscriptionDialogVisible = false
        unpaidSubscriptions.clear()
    }

    fun balanceWarningAcknowledged(balanceWarning: BalanceWarning) {
        lastBalanceInfoAcknowledged = balanceWarning
    }

    fun resetBalanceWarningNotification() {
        lastBalanceInfoAcknowledged = null
    }

    /**
     * When there is no order to resume ([orderToResume] == 0), sets the driver free
     * if not hired, otherwise busy.
     */
    private fun processOrderResumeDriverState(
        orderToResume: Long,
        resumeForMissingInstance: Boolean = false
    ) {
        // A non-zero orderToResume leaves the driver state unchanged here.
        if (orderToResume == 0L) {
            if (!onlineState.hired.get()) {
                sendDriverStateFree(CompletableCallbacks(onComplete = {
                    if (!resumeForMissingInstance) {
                        // The app review is checked only after the free state completes, and never
                        // on a resume for a missing instance.
                        checkAppReview()
                    }
                }))
            } else {
                sendDriverStateBusy()
            }
        }
    }
}
