/*
 * Drives a subscriptions screen: it loads a driver's available and past subscriptions into two
 * list adapters, checks the current balance before a purchase, and resumes a subscription with a
 * chosen payment type. Results reach the view through subscriptionSubject as a Triple of state,
 * subscription and balance. The subject does not replay, so the view must subscribe to it before
 * calling these methods or it misses their events. Each request shows the waiting dialog and is
 * held in compositeDisposable.
 */
package eu.velromex.driver.main.subscriptions

import androidx.databinding.ObservableBoolean

import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.main.subscriptions.SubscriptionState.PAYMENT_SUCCESS
import eu.velromex.driver.main.subscriptions.SubscriptionState.SHOW_CARD_PAYMENT
import eu.velromex.driver.main.subscriptions.SubscriptionState.SHOW_PAYMENT_DIALOG
import eu.velromex.driver.main.subscriptions.SubscriptionState.SUBSCRIPTIONS_FETCHED
import eu.velromex.driver.ui.adapter.SubscriptionsAvailableAdapter
import eu.velromex.driver.ui.adapter.SubscriptionsHistoryAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.commissions.RideCommission
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ServerTime

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class SubscriptionsViewModel : BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.getDriverAccountInteractor()
    /**
     * Read only when subscriptionsAdapter is first created, so setDriverType affects the adapter
     * only if called before that first access. The fetch methods ignore this field and use their
     * argument or currentDriverType instead.
     */
    private var driverType = OrderDriverType.Default
    /**
     * Subscription and balance are null for SUBSCRIPTIONS_FETCHED, and the balance is 0.0 for
     * PAYMENT_SUCCESS.
     */
    val subscriptionSubject: PublishSubject<Triple<SubscriptionState, Subscription?, Double?>> = PublishSubject.create()

    val subscriptionsAdapter : SubscriptionsAvailableAdapter by lazy { SubscriptionsAvailableAdapter(driverType = driverType) }
    var historyAdapter = SubscriptionsHistoryAdapter()

    /**
     * Reflects only the history list, never the available one, and is recomputed after each fetch.
     */
    val listEmpty = ObservableBoolean(true)

    /**
     * Read from driver details on first access and kept for the life of the view model.
     */
    val rideSubscriptions : List<RideCommission> by lazy {
        accountInteractor.getDriverDetails().rideCommissions
    }

    fun setDriverType(driverType: OrderDriverType) {
        this.driverType = driverType
    }

    fun fetchSubscriptions(driverType : OrderDriverType? = null) {
        // The server call starts two seconds after subscribing, while doOnSubscribe, placed after
        // the delay, shows the dialog at once.
        compositeDisposable.add(accountInteractor.fetchSubscriptions(driverType ?: currentDriverType())
                .delaySubscription(2,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe(
                        { subscriptions ->
                            subscriptions.available.forEach { subscription ->
                                if (subscription.dueType == SubscriptionDueType.FLEXI) {
                                    // Turns FLEXI amounts non-negative in place before the adapter
                                    // sees them, so -15.0 becomes 15.0.
                                    subscription.amount = abs(subscription.amount)
                                }
                            }
                            subscriptionsAdapter.addItems(subscriptions.available)
                            // Sorted so the newest purchase comes first.
                            historyAdapter.addItems(subscriptions.history.sortedByDescending { it.purchaseDate })
                            listEmpty.set(historyAdapter.itemCount == 0)
                            subscriptionSubject.onNext(Triple(SUBSCRIPTIONS_FETCHED, null, null))
                        },
                        { Logger.e(it) }
                )
        )
    }

    fun fetchBalanceTotalizer(subscription: Subscription) {
        // Both range bounds are the same current server time.
        compositeDisposable.add(accountInteractor.fetchBalanceTotalizer(ServerTime.currentTimeMillis(), ServerTime.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe(
                        { totalizer ->
                            if (totalizer.currentBalance >= subscription.amount) {
                                subscriptionSubject.onNext(Triple(SHOW_PAYMENT_DIALOG, subscription, totalizer.currentBalance))
                            } else subscriptionSubject.onNext(Triple(SHOW_CARD_PAYMENT, subscription, totalizer.currentBalance))
                        },
                        { Logger.e(it) }
                )
        )
    }

    fun resumeSubscription(driverType : OrderDriverType? = null, subscription: Subscription, paymentType: PaymentType) {
        compositeDisposable.add(accountInteractor.resumeSubscription(subscription, paymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { fetchSubscriptions(driverType ?: currentDriverType()) }
                .subscribe(
                        { subscriptionSubject.onNext(Triple(PAYMENT_SUCCESS, subscription, 0.0)) },
                        { Logger.e(it) }
                )
        )
    }

    /**
     * Fallback used whenever a caller passes no driver type.
     */
    private fun currentDriverType() = accountInteractor.getDriverDetails().requireDriverType()
}
