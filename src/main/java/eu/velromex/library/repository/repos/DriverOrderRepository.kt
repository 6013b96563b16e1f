/*
 * Carries the driver's order traffic with the server. Pushed event frames are filtered and parsed
 * into typed message streams, and both streams end through one shared stop signal. Device
 * locations are pushed one at a time through sendLocationUpdates, which records the last one and
 * can replace each with a fake location. The order chat is exposed as a single-page Paging flow,
 * loaded from a caller's cache or the server. The upcoming-orders flag and service categories are
 * read from shared storage under keys that DriverAccountRepository's login also writes. All other
 * methods are single requests.
 */
package eu.velromex.library.repository.repos

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import eu.velromex.library.network.NetworkClient
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.generic.DeviceDisconnect
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AirportEnrollmentStatus
import eu.velromex.library.repository.model.order.ClientOnboardConfirmation
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderStatusResponse
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.system.logging.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Orders of the driver on the server. Each call sends the request of the same name with its
 * arguments; the order messages are the server's event frames, read into their classes by the
 * event's name. The location last received, the fake location, the upcoming-orders flag and the
 * service categories are kept here (the last two in the shared preferences).
 */
class DriverOrderRepository(
    private val client: NetworkClient,
    private val storage: SharedPrefsStorage,
    private val accountRepository: DriverAccountRepository,
    private val context: Context
) {

    /**
     * Shared stop signal. Each onNext ends only the streams subscribed at that moment, because a
     * PublishProcessor replays nothing. Calling stopListenForEvents before subscribing therefore
     * has no effect on the later stream.
     */
    private val stopEvents = PublishProcessor.create<Unit>()

    /**
     * Written on the location pipeline's threads and read by any caller of getLastCachedLocation,
     * hence volatile.
     */
    @Volatile
    private var lastLocation: Location? = null

    /**
     * setFakeLocation only takes non-null values, so once set, the fake replaces every device fix
     * for the life of this repository.
     */
    @Volatile
    private var fakeLocation: Location? = null

    /**
     * The order messages pushed to the driver, until stopListenForEvents. Fails at once with
     * MissingLoginDetailsException when no driver ever logged in.
     */
    fun fetchPendingMessages(): Flowable<PendingMessage> = Flowable.defer {
        // Checked on each subscription because of defer. A login or logout between subscriptions
        // changes the outcome.
        if (!accountRepository.hasLoginDetails()) {
            Flowable.error(MissingLoginDetailsException())
        } else {
            // A null from toPendingMessage gives an empty Maybe, so unknown or unreadable events
            // are dropped without ending the stream. concatMapMaybe keeps the events in arrival
            // order.
            client.events()
                .concatMapMaybe { event -> Maybe.fromCallable<PendingMessage> { toPendingMessage(event.name, event.data) } }
                .takeUntil(stopEvents)
        }
    }

    /**
     * Maps an event name to its message class. Names not listed return null and are skipped.
     * nextOrderStart is not listed here; it goes only to listenForNextOrderStart.
     */
    private fun toPendingMessage(name: String, data: JsonElement): PendingMessage? {
        val type: Class<out PendingMessage> = when (name) {
            "orderRequest" -> OrderRequest::class.java
            "orderWon" -> OrderWon::class.java
            "orderResume" -> OrderResume::class.java
            "orderCanceled" -> OrderCanceled::class.java
            "orderState" -> OrderStatusResponse::class.java
            "clientOnboardConfirmation" -> ClientOnboardConfirmation::class.java
            "standbyForClient" -> StandbyForClient::class.java
            "airportEnrollmentStatus" -> AirportEnrollmentStatus::class.java
            "unpaidSubscription" -> UnpaidSubscription::class.java
            "fsmData" -> FsmData::class.java
            "balanceWarning" -> BalanceWarning::class.java
            "fareLiveCalculation" -> FareLiveCalculation::class.java
            "switchProtocol" -> SwitchProtocol::class.java
            "deviceDisconnect" -> DeviceDisconnect::class.java
            "newChatMessage" -> return driverEvent(name, data)?.takeIf { it.transferId == 0L }
            else -> return null
        }
        return try {
            // An event with JSON null data is read from an empty object, so it still yields an
            // instance instead of null.
            client.gson.fromJson(if (data.isJsonNull) JsonObject() else data, type)
        } catch (e: RuntimeException) {
            Logger.e(e, "[orders] unreadable $name")
            null
        }
    }

    /**
     * A separate subscription to client.events with the same login check and stop signal. Frames
     * that fail to parse are dropped the same way.
     */
    fun listenForNextOrderStart(): Flowable<NextOrderStart> = Flowable.defer {
        if (!accountRepository.hasLoginDetails()) {
            Flowable.error(MissingLoginDetailsException())
        } else {
            client.events()
                .filter { it.name == "nextOrderStart" }
                .concatMapMaybe { event ->
                    Maybe.fromCallable<NextOrderStart> {
                        runCatching { client.gson.fromJson(event.data, NextOrderStart::class.java) }.getOrNull()
                    }
                }
                .takeUntil(stopEvents)
        }
    }

    /**
     * Sends each location the device gives (or the fake one in its place) and emits it once the
     * server took it; a location the server did not take is skipped.
     */
    @SuppressLint("MissingPermission")
    fun sendLocationUpdates(): Flowable<Location> = Flowable.create<Location>({ emitter ->
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With LATEST backpressure, fixes that arrive while a send is still running collapse to
        // the newest one.
        val listener = LocationListener { location -> emitter.onNext(location) }
        try {
            // Only providers the device has are registered, and both feed the same listener, so
            // GPS and network fixes interleave in the stream.
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.allProviders.contains(it) }
                .forEach {
                    // Asks for a fix about every 5 seconds, with no minimum distance, and delivers
                    // callbacks on the main looper.
                    manager.requestLocationUpdates(it, LOCATION_INTERVAL_MILLIS, 0f, listener, Looper.getMainLooper())
                }
            // Set after all registrations, so unsubscribing removes the listener from every
            // provider at once.
            emitter.setCancellable { manager.removeUpdates(listener) }
        } catch (e: SecurityException) {
            // tryOnError does not throw if the subscriber is already gone.
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.LATEST)
        .map { fakeLocation ?: it }
        .concatMapMaybe { location ->
            lastLocation = location
            // concatMapMaybe sends one location at a time, in order. lastLocation is set just
            // before the send, so getLastCachedLocation reflects it even when the send fails.
            client.complete("sendLocationUpdates", client.params("location" to location))
                .andThen(Maybe.just(location))
                .onErrorResumeNext { error: Throwable ->
                    Logger.e(error, "[location] not sent")
                    // A failed send is logged and skipped, so one error does not end the location
                    // stream.
                    Maybe.empty()
                }
        }

    /**
     * Ends the streams of order messages and next-order notices.
     */
    fun stopListenForEvents(): Completable = Completable.fromAction { stopEvents.onNext(Unit) }

    /**
     * The fake location wins over the last real one whenever it is set.
     */
    fun getLastCachedLocation(): Location? = fakeLocation ?: lastLocation

    fun setFakeLocation(location: Location) {
        fakeLocation = location
    }

    fun sendGpsState(enabled: Boolean): Completable =
        client.complete("sendGpsState", client.params("enabled" to enabled))

    fun acceptOrder(requestId: Long, tripEstimate: Int): Completable =
        client.complete("acceptOrder", client.params("requestId" to requestId, "tripEstimate" to tripEstimate))

    fun cancelOrder(requestId: Long, message: String): Completable =
        client.complete("cancelOrder", client.params("requestId" to requestId, "message" to message))

    fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse> =
        client.call(
            "sendOrderMilestone",
            client.params("requestId" to requestId, "milestone" to milestone),
            OrderMilestoneResponse::class.java
        )

    fun sendPickupEta(eta: Double): Completable = client.complete("sendPickupEta", client.params("eta" to eta))

    fun updateTripFare(amount: Float): Completable = client.complete("updateTripFare", client.params("amount" to amount))

    fun reviewOrder(requestId: Long, rating: Int, message: String): Completable =
        client.complete(
            "reviewOrder",
            client.params("requestId" to requestId, "rating" to rating, "message" to message)
        )

    fun setRequestDestinationAddress(requestId: Long, destination: Address): Completable =
        client.complete(
            "setRequestDestinationAddress",
            client.params("requestId" to requestId, "destination" to destination)
        )

    fun logRequestEvent(requestId: Int, event: RequestEvent): Completable =
        client.complete("logRequestEvent", client.params("requestId" to requestId, "event" to event))

    fun triggerResumeOrder(): Single<DriverModel> =
        client.call("triggerResumeOrder", client.params(), DriverModel::class.java)

    fun subscribeToAirport(subscribe: Boolean): Completable =
        client.complete("subscribeToAirport", client.params("subscribe" to subscribe))

    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> =
        client.call("getRoute", client.params("routeOptions" to routeOptions), DirectionsResponse::class.java)

    /**
     * The order's chat as one page: the messages cachedItemsProducer holds when
     * forceLocalCacheFetch says so, else those the server gives. Each refresh of the paging data
     * loads the page again, so that a refresh shows the cache as it is then.
     */
    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>> = Flowable.create({ emitter ->
        val pager = Pager(PagingConfig(pageSize = CHAT_PAGE_SIZE)) {
            // The refresh key is always null and both neighbour keys of the page are null, so
            // every refresh reloads from the start and no further page is ever requested.
            object : PagingSource<Int, ChatMessage>() {
                override fun getRefreshKey(state: PagingState<Int, ChatMessage>): Int? = null

                /**
                 * Any failure of the cache producer or the request becomes LoadResult.Error, so
                 * the exception does not escape load.
                 */
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatMessage> = runCatching {
                    // Checked on every load, so a later refresh can switch between cache and
                    // server. A null producer always means the server.
                    if (cachedItemsProducer != null && forceLocalCacheFetch()) {
                        cachedItemsProducer()
                    } else {
                        // blockingGet waits for the request on the IO dispatcher, off the thread
                        // that called load.
                        withContext(Dispatchers.IO) {
                            client.call<List<ChatMessage>>(
                                "fetchOrderChatHistoryPaginated",
                                client.params("requestId" to requestId),
                                typeOf<List<ChatMessage>>()
                            ).blockingGet()
                        }
                    }
                }.fold({ LoadResult.Page(it, null, null) }, { LoadResult.Error(it) })
            }
        }
        // The Unconfined scope starts collecting on the subscribing thread and forwards each
        // PagingData the pager produces.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { pager.flow.collect { emitter.onNext(it) } }
        // Cancelling the collection when the Flowable is disposed stops the pager flow.
        emitter.setCancellable { collecting.cancel() }
    }, BackpressureStrategy.LATEST)

    /**
     * Int::class.javaObjectType asks the parser for a boxed Integer. transferId may be null, for
     * example for an order chat.
     */
    fun sendChatMessage(requestId: Long, transferId: Long?, receiverId: Long, message: String): Single<Int> =
        client.call(
            "sendChatMessage",
            client.params(
                "requestId" to requestId,
                "transferId" to transferId,
                "receiverId" to receiverId,
                "message" to message
            ),
            Int::class.javaObjectType
        )

    fun setOrderDistanceRange(range: Int): Completable =
        client.complete("setOrderDistanceRange", client.params("range" to range))

    /**
     * False until a login answer or setUpcomingOrdersEnabled has written it.
     */
    fun getUpcomingOrdersEnabled(): Boolean = storage.getBoolean(KEY_UPCOMING_ORDERS_ENABLED) ?: false

    /**
     * Kept once the server took it.
     */
    fun setUpcomingOrdersEnabled(enabled: Boolean): Completable =
        client.complete("setUpcomingOrdersEnabled", client.params("enabled" to enabled))
            .doOnComplete { storage.putBoolean(KEY_UPCOMING_ORDERS_ENABLED, enabled) }

    /**
     * Null when nothing was stored or the stored JSON cannot be parsed. The value is written by
     * the login answer or by setServiceCategories.
     */
    fun getServiceCategories(): List<DriverServiceCategory>? =
        storage.getString(KEY_SERVICE_CATEGORIES)?.let {
            runCatching { client.gson.fromJson<List<DriverServiceCategory>>(it, typeOf<List<DriverServiceCategory>>()) }.getOrNull()
        }

    /**
     * Kept once the server took them.
     */
    fun setServiceCategories(categories: List<DriverServiceCategory>): Completable =
        client.complete("setServiceCategories", client.params("categories" to categories))
            .doOnComplete { storage.putString(KEY_SERVICE_CATEGORIES, client.gson.toJson(categories)) }

    companion object {
        /**
         * Internal so DriverAccountRepository's login writes under the same keys these getters
         * read.
         */
        internal const val KEY_UPCOMING_ORDERS_ENABLED = "upcoming_orders_enabled"
        internal const val KEY_SERVICE_CATEGORIES = "service_categories"
        private const val LOCATION_INTERVAL_MILLIS = 5000L
        /**
         * load ignores params.loadSize, so the single page holds whatever list the source returns.
         */
        private const val CHAT_PAGE_SIZE = 50
    }
}
