package eu.velromex.library.usecase.usecases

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
import io.reactivex.Single

/**
 * Transfers (booked rides the drivers bid on): the lists, one transfer's details, bids, cancels,
 * penalties, the registration for transfers and the transfer events the server pushes.
 */
interface DriverTransferUseCase {

    /**
     * Long-lived stream of the transfer and chat events pushed to the driver. Ended by
     * stopListenForEvents.
     */
    fun listenForEvents(): Flowable<DriverEvent>

    fun stopListenForEvents(): Completable

    /**
     * type is a DRIVER_TRANSFER_TYPE's name; startIndex and endIndex bound the page (an end index,
     * not a count).
     */
    fun fetchTransfers(
        type: String,
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<DriverTransfers>

    fun fetchTransferItem(transferId: Long): Single<DriverTransferItem>

    /**
     * The penalties that a bid of bidAmount on the transfer would carry.
     */
    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel>

    /**
     * The penalty for cancelling now the transfer behind the order request orderRequestToRequestId.
     */
    fun fetchTransferCurrentPenalty(orderRequestToRequestId: Long?): Single<TransferPenaltiesListModel>

    fun transferBid(transferId: Long, amount: Float): Completable

    fun transferCancelBid(transferId: Long): Completable

    fun transferIgnore(transferId: Long): Completable

    fun transferCancel(transferId: Long, penaltyAmount: Float): Completable

    fun transfersRegister(registerRequest: DriverTransfersRegisterRequest): Single<DriverStatus>
}
