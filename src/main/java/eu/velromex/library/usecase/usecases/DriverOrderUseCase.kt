package eu.velromex.library.usecase.usecases

import android.location.Location

import androidx.paging.PagingData

import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RouteOptions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Orders of the driver: the server's order messages, the location sent to the server, bids,
 * milestones, fare, review, chat, routes and the order preferences (distance range, upcoming
 * orders, service categories).
 */
interface DriverOrderUseCase {

    /**
     * Long-lived stream of the order messages the server pushes (requests, won, resume, canceled,
     * status...). Ended by stopListenForEvents.
     */
    fun fetchPendingMessages(): Flowable<PendingMessage>

    fun listenForNextOrderStart(): Flowable<NextOrderStart>

    /**
     * Emits each location sent to the server.
     */
    fun sendLocationUpdates(): Flowable<Location>

    fun stopListenForEvents(): Completable

    /**
     * The last location the library received, null before the first one.
     */
    fun getLastCachedLocation(): Location?

    /**
     * Same as getLastCachedLocation(), read as a property (its JVM getter is named apart so that
     * both forms exist).
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val lastCachedLocation: Location?
        @JvmName("lastCachedLocationProperty") get() = getLastCachedLocation()

    /**
     * Debug: the given location replaces the device's in what is sent to the server.
     */
    fun setFakeLocation(location: Location)

    fun sendGpsState(enabled: Boolean): Completable

    /**
     * Bids on the order request with the driver's tripEstimate.
     */
    fun acceptOrder(requestId: Long, tripEstimate: Int): Completable

    fun cancelOrder(requestId: Long, message: String): Completable

    fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse>

    fun sendPickupEta(eta: Double): Completable

    fun updateTripFare(amount: Float): Completable

    fun reviewOrder(requestId: Long, rating: Int, message: String): Completable

    fun setRequestDestinationAddress(requestId: Long, destination: Address): Completable

    fun logRequestEvent(requestId: Int, event: RequestEvent): Completable

    /**
     * Asks the server again for the order in progress; orderToResume of the answer is 0 when
     * there is none.
     */
    fun triggerResumeOrder(): Single<DriverModel>

    fun subscribeToAirport(subscribe: Boolean): Completable

    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse>

    /**
     * Pages of the order's chat. cachedItemsProducer, when given, supplies the messages already
     * held; forceLocalCacheFetch is asked whether to read only those.
     */
    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>>

    /**
     * transferId is set for a transfer's chat, null for an order's. Gives the sent message's id.
     */
    fun sendChatMessage(requestId: Long, transferId: Long?, receiverId: Long, message: String): Single<Int>

    fun setOrderDistanceRange(range: Int): Completable

    val upcomingOrdersEnabled: Boolean

    fun setUpcomingOrdersEnabled(enabled: Boolean): Completable

    /**
     * The categories the driver takes orders for, null before the server told them.
     */
    val serviceCategories: List<DriverServiceCategory>?

    fun setServiceCategories(categories: List<DriverServiceCategory>): Completable
}
