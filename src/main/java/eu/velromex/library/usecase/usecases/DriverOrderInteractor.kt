/*
 * Implements DriverOrderUseCase as a stateless pass-through to DriverOrderRepository: arguments go
 * down unchanged, and the repository's Flowable, Single or Completable comes back as is, without
 * schedulers or error mapping. The preference properties have no backing field, so each read calls
 * the repository getter again and two reads can differ. setFakeLocation and getLastCachedLocation
 * run synchronously on the caller's thread.
 */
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
import eu.velromex.library.repository.repos.DriverOrderRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Use cases of the driver's orders, delegating every call to DriverOrderRepository. Nothing is
 * retried here; the streams of server messages end only by stopListenForEvents or by the caller.
 */
class DriverOrderInteractor @Inject constructor(
    private val driverOrderRepository: DriverOrderRepository
) : DriverOrderUseCase {

    /**
     * Returned unsubscribed; the interactor keeps no reference, so disposing the subscription is
     * the caller's job.
     */
    override fun fetchPendingMessages(): Flowable<PendingMessage> = driverOrderRepository.fetchPendingMessages()

    override fun listenForNextOrderStart(): Flowable<NextOrderStart> = driverOrderRepository.listenForNextOrderStart()

    override fun sendLocationUpdates(): Flowable<Location> = driverOrderRepository.sendLocationUpdates()

    /**
     * Ending the streams above goes through this call; this class does not dispose anything
     * itself.
     */
    override fun stopListenForEvents(): Completable = driverOrderRepository.stopListenForEvents()

    /**
     * A plain read of the location held in memory.
     */
    override fun getLastCachedLocation(): Location? = driverOrderRepository.getLastCachedLocation()

    /**
     * Synchronous and without an error channel; the override only forwards the location, with no
     * debug-build check here.
     */
    override fun setFakeLocation(location: Location) {
        driverOrderRepository.setFakeLocation(location)
    }

    override fun sendGpsState(enabled: Boolean): Completable = driverOrderRepository.sendGpsState(enabled)

    /**
     * tripEstimate is an Int forwarded unchanged; no range check happens at this layer.
     */
    override fun acceptOrder(requestId: Long, tripEstimate: Int): Completable =
        driverOrderRepository.acceptOrder(requestId, tripEstimate)

    override fun cancelOrder(requestId: Long, message: String): Completable =
        driverOrderRepository.cancelOrder(requestId, message)

    /**
     * Unlike most order actions this returns a Single, so the caller receives the milestone
     * response body.
     */
    override fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse> =
        driverOrderRepository.sendOrderMilestone(requestId, milestone)

    override fun sendPickupEta(eta: Double): Completable = driverOrderRepository.sendPickupEta(eta)

    override fun updateTripFare(amount: Float): Completable = driverOrderRepository.updateTripFare(amount)

    override fun reviewOrder(requestId: Long, rating: Int, message: String): Completable =
        driverOrderRepository.reviewOrder(requestId, rating, message)

    override fun setRequestDestinationAddress(requestId: Long, destination: Address): Completable =
        driverOrderRepository.setRequestDestinationAddress(requestId, destination)

    /**
     * requestId is an Int here while the other order calls take a Long; a caller narrowing a Long
     * must keep it in range.
     */
    override fun logRequestEvent(requestId: Int, event: RequestEvent): Completable =
        driverOrderRepository.logRequestEvent(requestId, event)

    override fun triggerResumeOrder(): Single<DriverModel> = driverOrderRepository.triggerResumeOrder()

    override fun subscribeToAirport(subscribe: Boolean): Completable = driverOrderRepository.subscribeToAirport(subscribe)

    override fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> =
        driverOrderRepository.getRoute(routeOptions)

    /**
     * Both lambdas are forwarded uninvoked, so when and how often they run is up to the
     * repository; a null cachedItemsProducer is passed on as null.
     */
    override fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>> =
        driverOrderRepository.fetchOrderChatHistoryPaginated(forceLocalCacheFetch, requestId, cachedItemsProducer)

    /**
     * requestId, transferId and receiverId are all Long, so the compiler cannot catch them
     * swapped; keep the order matching the repository.
     */
    override fun sendChatMessage(requestId: Long, transferId: Long?, receiverId: Long, message: String): Single<Int> =
        driverOrderRepository.sendChatMessage(requestId, transferId, receiverId, message)

    /**
     * range is forwarded with no bounds check here.
     */
    override fun setOrderDistanceRange(range: Int): Completable = driverOrderRepository.setOrderDistanceRange(range)

    /**
     * The stored flag, read on each access.
     */
    override val upcomingOrdersEnabled: Boolean
        get() = driverOrderRepository.getUpcomingOrdersEnabled()

    /**
     * This class does not order a read of upcomingOrdersEnabled against this write, even while the
     * Completable is still pending.
     */
    override fun setUpcomingOrdersEnabled(enabled: Boolean): Completable =
        driverOrderRepository.setUpcomingOrdersEnabled(enabled)

    /**
     * The stored categories, read on each access.
     */
    override val serviceCategories: List<DriverServiceCategory>?
        get() = driverOrderRepository.getServiceCategories()

    /**
     * The list is forwarded as given, empty or not.
     */
    override fun setServiceCategories(categories: List<DriverServiceCategory>): Completable =
        driverOrderRepository.setServiceCategories(categories)
}
