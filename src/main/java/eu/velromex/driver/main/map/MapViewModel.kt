package eu.velromex.driver.main.map

import android.app.Application
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.driver.R
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel
import eu.velromex.driver.ui.adapter.OrdersLiveAdapter
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverOnlineState
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.order.DriverAirportState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date

class MapViewModel(application: Application) : ViewModel(), LifecycleEventObserver {

    companion object {
        private const val CLIENT_PICKUP_MIN_ALLOWED_TIME = 120

        /**
         * 3 * 60 = 180 in production builds and 0 in every other build, so this limit is off
         * outside production.
         */
        private val ORDER_FINISH_MIN_ALLOWED_TIME = if (BuildConfigHelper.isProduction()) 3 * 60 else 0
        /**
         * Outside production the radius is ten times wider, 8000.0 against 800.0.
         */
        private val CLIENT_PICKUP_AREA_RADIUS = if (BuildConfigHelper.isProduction()) 800.0 else 8000.0

        const val INVALID_SUSPEND_UNTIL = 1L

    }

    internal val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor
    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.driverTransferInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    private val compositeDisposable = CompositeDisposable()
    private val routeCompositeDisposable = CompositeDisposable()
    /**
     * This is a var so it can be swapped for a fresh instance, because a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var clickCompositeDisposable = CompositeDisposable()

    /**
     * Resolved once at construction, so a later locale change does not update this text.
     */
    private val genericErrorMessage = application.getString(R.string.generic_error_message)


    /**
     * A PublishSubject gives subscribers only the items emitted after they subscribe.
     */
    private val orderChatMessageSubject = PublishSubject.create<DriverNewChatMessage>()


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var unpaidSubscriptions: Set<UnpaidSubscription>

    private val mapEventsSubject = PublishSubject.create<Triple<MapEvents, Any?, Any?>>()


    var activeOrder = ObservableField<OrderRequest>()
    var upcomingOrder = ObservableField<OrderRequest>()
    var activeOrderState = ObservableField<OrderStates>()
    var upcomingOrderState = ObservableField<OrderStates>()

    private val orderCurrentDestination = ObservableField<String>()
    private val currentDestinationDrawableAndTint = ObservableField<Pair<Int, Int?>>()
    private val currentDestinationDrawableTint = ObservableInt(0)
    private val orderExtraInfoDistanceDuration = ObservableField<SpannableString>()

    private val navigationButtonsVisibility = ObservableInt(View.VISIBLE)

    private val activeOrderBottomSheetViewModel =
        OrderBottomSheetViewModel(application.getString(R.string.no_payment_type))
    private val upcomingOrderBottomSheetViewModel =
        OrderBottomSheetViewModel(application.getString(R.string.no_payment_type))

    private val ordersLiveAdapter = OrdersLiveAdapter()

    /**
     * Both values are fetched on first access and then cached for the ViewModel's lifetime, so
     * later changes in accountInteractor are not seen.
     */
    private val maxCardVoucherAllowedDifference by lazy { accountInteractor.getMaxCardVoucherAllowedDifference() }
    private val minPaymentAllowedCharge by lazy { accountInteractor.getMinimumAllowedPaymentsCharge() }

    private var didForceBusy = false
    private var lastBalanceInfoAcknowledged: BalanceWarning? = null

    private val airportState = ObservableField<DriverAirportState>()

    /**
     * A BehaviorSubject replays the latest location to each new subscriber.
     */
    private val locationUpdates: BehaviorSubject<Location> = BehaviorSubject.create<Location>()

    private lateinit var onlineState: DriverOnlineState

    private var subscriptionDialogVisible = false


    /**
     * The public getters below throw if they are read before this backing field is assigned.
     */
    private lateinit var _liveFareCalculation: MutableLiveData<FareLiveCalculation>

    val liveFareCalculation: LiveData<FareLiveCalculation>
        get() = _liveFareCalculation

    private lateinit var _liveDriverType: MutableLiveData<OrderDriverType?>

    val liveDriverType: LiveData<OrderDriverType?>
        get() = _liveDriverType

    private lateinit var _liveFsmData: MutableLiveData<FsmData?>

    val liveFsmData: LiveData<FsmData?>
        get() = _liveFsmData

    private lateinit var _liveOrderRange: MutableLiveData<Spanned>

    val orderRange : LiveData<Spanned>
        get() = _liveOrderRange

    /**
     * This contract always reads activeOrder and the one below always reads upcomingOrder, so each
     * chat follows its own order slot.
     */
    private val activeOrderChatContract = object : OrderChatContract {

        override fun onChatMessagesExpanded() {
            hideNavigationButtonsIfNecessary()
        }

        override fun onNewChatMessage(message: String) {
            val order = activeOrder.get()
            // A message that arrives while no order is set is dropped.
            if (order != null) {
                onNewChatMessage(message, order)
            }
        }

        override fun getTimeUntilOrderPickup(): Long {
            val request = activeOrder.get()
            // Returns 0 when there is no order or no pickup time.
            return request?.getPickupTime()?.diff(Date()) ?: 0L
        }
    }

    private val upcomingOrderChatContract = object : OrderChatContract {

        override fun onChatMessagesExpanded() {
            hideNavigationButtonsIfNecessary()
        }

        override fun onNewChatMessage(message: String) {
            val order = upcomingOrder.get()
            if (order != null) {
                onNewChatMessage(message, order)
            }
        }

        override fun getTimeUntilOrderPickup(): Long {
            val request = upcomingOrder.get()
            return request?.getPickupTime()?.diff(Date()) ?: 0L
        }
    }

    private val mapFragmentVisible = ObservableBoolean(true)

}
