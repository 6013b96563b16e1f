/*
 * Driver-side transfer work against the server. listenForEvents filters the client's event stream
 * to the names in TRANSFER_EVENTS, turns each frame into a DriverEvent through driverEvent, and
 * ends when stopListenForEvents signals the shared stopEvents processor. Each other method builds
 * its arguments with client.params and sends one request under its own name. Methods with an
 * answer use client.call and read it into the given class; the rest use client.complete and report
 * only success or failure.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.NetworkClient
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransfers
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

/**
 * Transfers on the server. Each call sends the request of the same name with its arguments; the
 * transfer events are the server's event frames of the transfer event names, and the chat messages
 * about a transfer.
 */
class DriverTransferRepository(
    private val client: NetworkClient,
    private val accountRepository: DriverAccountRepository
) {

    /**
     * One processor serves every subscription of listenForEvents, so a single stop ends all
     * streams running at that moment; a PublishProcessor keeps nothing, so a stop sent before a
     * listen does not end the later listen.
     */
    private val stopEvents = PublishProcessor.create<Unit>()

    /**
     * The transfer events pushed to the driver, until stopListenForEvents. Fails at once with
     * MissingLoginDetailsException when no driver ever logged in.
     */
    fun listenForEvents(): Flowable<DriverEvent> = Flowable.defer {
        // Runs inside defer, so the login check happens at each subscription, not when
        // listenForEvents is called.
        if (!accountRepository.hasLoginDetails()) {
            Flowable.error(MissingLoginDetailsException())
        } else {
            client.events()
                .filter { it.name in TRANSFER_EVENTS }
                .concatMapMaybe { event ->
                    Maybe.fromCallable<DriverEvent> {
                        // driverEvent gives null for an unreadable frame, and a chat message whose
                        // transferId is 0 is turned to null too; Maybe.fromCallable then completes
                        // empty and concatMapMaybe emits nothing for that frame, keeping the
                        // frames in order.
                        driverEvent(event.name, event.data)
                            ?.takeIf { event.name != "newChatMessage" || it.transferId != 0L }
                    }
                }
                .takeUntil(stopEvents)
        }
    }

    /**
     * fromAction is lazy, so nothing stops until the returned Completable is subscribed.
     */
    fun stopListenForEvents(): Completable = Completable.fromAction { stopEvents.onNext(Unit) }

    /**
     * filtersJson leaves out items marked ignoredInFinalSelection but keeps their option; an
     * option holding only such items goes as its name with an empty array.
     */
    fun fetchTransfers(
        type: String,
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<DriverTransfers> = client.call(
        "fetchTransfers",
        client.params(
            "type" to type,
            "startIndex" to startIndex,
            "endIndex" to endIndex,
            "filters" to client.filtersJson(filters)
        ),
        DriverTransfers::class.java
    )

    fun fetchTransferItem(transferId: Long): Single<DriverTransferItem> =
        client.call("fetchTransferItem", client.params("transferId" to transferId), DriverTransferItem::class.java)

    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel> =
        client.call(
            "fetchTransferPenalties",
            client.params("transferId" to transferId, "bidAmount" to bidAmount),
            TransferPenaltiesListModel::class.java
        )

    /**
     * The id may be null and is handed to client.params as it is.
     */
    fun fetchTransferCurrentPenalty(orderRequestToRequestId: Long?): Single<TransferPenaltiesListModel> =
        client.call(
            "fetchTransferCurrentPenalty",
            client.params("orderRequestToRequestId" to orderRequestToRequestId),
            TransferPenaltiesListModel::class.java
        )

    /**
     * The bid and the three calls below give back only completion, with no body.
     */
    fun transferBid(transferId: Long, amount: Float): Completable =
        client.complete("transferBid", client.params("transferId" to transferId, "amount" to amount))

    fun transferCancelBid(transferId: Long): Completable =
        client.complete("transferCancelBid", client.params("transferId" to transferId))

    fun transferIgnore(transferId: Long): Completable =
        client.complete("transferIgnore", client.params("transferId" to transferId))

    fun transferCancel(transferId: Long, penaltyAmount: Float): Completable =
        client.complete("transferCancel", client.params("transferId" to transferId, "penaltyAmount" to penaltyAmount))

    /**
     * The server answers the registration with the driver's resulting DriverStatus.
     */
    fun transfersRegister(registerRequest: DriverTransfersRegisterRequest): Single<DriverStatus> =
        client.call("transfersRegister", client.params("registerRequest" to registerRequest), DriverStatus::class.java)

    companion object {
        // Frames with other names are dropped by the filter before any parsing.
        private val TRANSFER_EVENTS = setOf(
            "transferCreated",
            "transferCanceled",
            "transferRequestCanceled",
            "transferRequestStarted",
            "transferAccepted",
            "transferLost",
            "transferTimeout",
            "bidsCanceled",
            "newChatMessage"
        )
    }
}
