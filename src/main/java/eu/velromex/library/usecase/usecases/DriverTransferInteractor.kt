/*
 * Implements DriverTransferUseCase by handing each call, with its arguments untouched, to the
 * injected DriverTransferRepository and returning the repository's Rx type as it is. The class
 * keeps no state of its own. Any order of calls, such as ending the event stream with
 * stopListenForEvents after listenForEvents, is left to the repository and the caller. Nothing is
 * subscribed or scheduled here, so the caller chooses the thread and lifetime of each call.
 */
package eu.velromex.library.usecase.usecases

import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransfers
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import eu.velromex.library.repository.repos.DriverTransferRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Use cases of transfers, delegating every call to DriverTransferRepository. Nothing is retried
 * here, so the first error of a call reaches the caller.
 */
class DriverTransferInteractor @Inject constructor(
    private val driverTransferRepository: DriverTransferRepository
) : DriverTransferUseCase {

    /**
     * The repository's own Flowable comes back unchanged, so keeping the subscription alive and
     * ending it through stopListenForEvents is up to the caller.
     */
    override fun listenForEvents(): Flowable<DriverEvent> = driverTransferRepository.listenForEvents()

    override fun stopListenForEvents(): Completable = driverTransferRepository.stopListenForEvents()

    /**
     * The filters map goes on exactly as given, so an empty map is passed on as empty rather than
     * replaced by a default here.
     */
    override fun fetchTransfers(
        type: String,
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<DriverTransfers> = driverTransferRepository.fetchTransfers(type, startIndex, endIndex, filters)

    override fun fetchTransferItem(transferId: Long): Single<DriverTransferItem> =
        driverTransferRepository.fetchTransferItem(transferId)

    override fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel> =
        driverTransferRepository.fetchTransferPenalties(transferId, bidAmount)

    /**
     * A null orderRequestToRequestId reaches the repository unchanged, since it is not checked or
     * defaulted here.
     */
    override fun fetchTransferCurrentPenalty(orderRequestToRequestId: Long?): Single<TransferPenaltiesListModel> =
        driverTransferRepository.fetchTransferCurrentPenalty(orderRequestToRequestId)

    override fun transferBid(transferId: Long, amount: Float): Completable =
        driverTransferRepository.transferBid(transferId, amount)

    override fun transferCancelBid(transferId: Long): Completable = driverTransferRepository.transferCancelBid(transferId)

    override fun transferIgnore(transferId: Long): Completable = driverTransferRepository.transferIgnore(transferId)

    override fun transferCancel(transferId: Long, penaltyAmount: Float): Completable =
        driverTransferRepository.transferCancel(transferId, penaltyAmount)

    override fun transfersRegister(registerRequest: DriverTransfersRegisterRequest): Single<DriverStatus> =
        driverTransferRepository.transfersRegister(registerRequest)
}
