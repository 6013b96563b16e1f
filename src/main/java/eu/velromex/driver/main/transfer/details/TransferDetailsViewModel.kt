/*
 * Backs the transfer details screen. It loads one DriverTransferItem into the observable
 * transferItem and derives the button and row visibilities, the client rating and a chat contract
 * from it. User actions (bid, ignore, cancel, navigation, chat and call) call the transfer, order
 * and account use cases. Every outcome the screen must react to is pushed into eventsSubject as a
 * Triple of a TransferActions value and up to two payloads. Requests are added to
 * compositeDisposable and deliver results on the main thread. Most actions read transferItem when
 * called, and several dereference it with !!, so a successful fetchTransferItem must come first.
 */
package eu.velromex.driver.main.transfer.details

import android.text.SpannedString
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.paging.PagingData
import eu.velromex.driver.R
import eu.velromex.driver.main.transfer.TransferBaseViewModel
import eu.velromex.driver.main.transfer.TransferEvent
import eu.velromex.driver.main.transfer.TransferTab
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.network.exceptions.BidAmountTooHighException
import eu.velromex.library.network.exceptions.BidAmountTooLowException
import eu.velromex.library.network.exceptions.BidPickupNotAccessibleException
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.exceptions.MissingCompanyException
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.utils.getCancelPenaltySpannedString
import eu.velromex.library.utils.getPenaltyInfoSpannedString
import eu.velromex.library.widget.chat.ChatConfig
import eu.velromex.library.widget.chat.ChatContract
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Maps each OriginTab to the matching TransferTab. The when has no else branch, so any new
 * OriginTab value needs a branch here before the code compiles.
 */
fun OriginTab.toTransferTab(): TransferTab = when (this) {
  OriginTab.MY_TRANSFERS -> TransferTab.MyTransfers
  OriginTab.INCOMING -> TransferTab.Incoming
  OriginTab.HISTORY -> TransferTab.History
}

class TransferDetailsViewModel : TransferBaseViewModel() {

    /**
     * Reading this before it is assigned throws. The bid, ignore and cancel success paths
     * overwrite it just before they emit HIDE_TRANSFER.
     */
    lateinit var originTab: OriginTab

    var transferEventType: TransferEvent? = null

    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.getDriverTransferInteractor()
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.getDriverOrderInteractor()
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()

    var transferItem: ObservableField<DriverTransferItem?> = ObservableField()

    var orderRateVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    val transferRatingValue = ObservableFloat(0f)

    var buttonBidVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var buttonIgnoreTransferVisibility: ObservableInt = ObservableInt(View.GONE)
    var buttonCancelTransferVisibility: ObservableInt = ObservableInt(View.GONE)
    var buttonCancellationPolicyVisibility: ObservableInt = ObservableInt(View.GONE)
    var fareAmountRowVisibility: ObservableInt = ObservableInt(View.VISIBLE)

    val loadingVisibility = ObservableInt(View.GONE)

    /**
     * Each event is a Triple of an action and two optional payloads whose types depend on the
     * action; for example, SHOW_COMMUNICATION_ERROR carries a string resource id first and null
     * second. As a PublishSubject, it delivers only to subscribers present at emission, so an
     * event emitted with none subscribed is lost.
     */
    val eventsSubject = PublishSubject.create<Triple<TransferActions, Any?, Any?>>()

    /**
     * Read from the driver details on first access and cached afterwards. It falls back to 50.0
     * when maxReportedDeviation is null.
     */
    val maxAllowedDifference by lazy {
        return@lazy accountInteractor.getDriverDetails().maxReportedDeviation ?: 50.0
    }

    /**
     * Assigning a new subject does not redirect flowables already returned by
     * newChatMessageFromServerFlowable, because each one is built on the subject that was current
     * when it was created.
     */
    var chatEventsSubject = PublishSubject.create<DriverNewChatMessage>()

    /**
     * Exposes this transfer's chat to the chat widget. Apart from senderUserId, every id and the
     * config are recomputed from transferItem on each read, so the ids are null until a transfer
     * is loaded.
     */
    val chatContract = object : ChatContract {

        // Resolved once, on first read; the !! throws at that point if the driver details have no
        // userId.
        override val senderUserId: Long? by lazy {
            return@lazy accountInteractor.getDriverDetails().userId!!
        }

        override val receiverUserId: Long?
            get() = transferItem.get()?.client?.id

        override val transferId: Long?
            get() = transferItem.get()?.transferId

        override val requestId: Long?
            get() = transferItem.get()?.requestId

        // In debug builds the title gets a "[Transfer] " prefix. A missing first or last name
        // becomes an empty string, so a client with only a first name yields that name followed by
        // a space.
        override val chatConfig: ChatConfig get() = ChatConfig(
            fragmentTitle = (if (BuildConfigHelper.isDebug()) "[Transfer] " else "") + "${transferItem.get()?.client?.firstName
                ?: ""} ${transferItem.get()?.client?.lastName ?: ""}",
            subfragmentTitle = Pair("Transfer #${transferItem.get()?.transferId}", null)
        )

        override fun fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch: () -> Boolean,
            requestId: Long,
            cachedItemsProducer: (() -> List<ChatMessage>)?
        ): Flowable<PagingData<ChatMessage>> =
            orderInteractor.fetchOrderChatHistoryPaginated(
                forceLocalCacheFetch,
                requestId,
                cachedItemsProducer
            )

        override fun sendChatMessage(
            requestId: Long,
            transferId: Long?,
            receiverId: Long,
            message: String
        ): Single<Int> =
            orderInteractor.sendChatMessage(requestId, transferId, receiverId, message)

        // Converts each DriverNewChatMessage pushed into chatEventsSubject to a ChatMessage. The
        // BUFFER strategy keeps every message when the consumer lags instead of dropping any.
        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> =
            chatEventsSubject
                .map { newChatMessageEvent ->
                    newChatMessageEvent.toChatMessage()
                }
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    init {
        // Runs on every change of transferItem, including a change to null.
        transferItem.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // When the new client has no rating, the previous rating value stays in place
                // rather than being reset.
                transferItem.get()?.client?.rating?.let {
                    transferRatingValue.set(transferItem.get()!!.client!!.rating!!.toFloat())
                }
                orderRateVisibility.set(View.VISIBLE)
            }
        })
    }

    fun getAccountDetails(): DriverModel = accountInteractor.getDriverDetails()

    fun buttonWazeClick() {
        ClickHelper.executeClickHandler(::buttonWazeClick.name) {
            showExternalNavigation(TransferActions.SHOW_WAZE)
        }
    }

    fun buttonGMapsClick() {
        ClickHelper.executeClickHandler(::buttonGMapsClick.name) {
            showExternalNavigation(TransferActions.SHOW_GMAPS)
        }
    }

    fun fetchTransferItem(transferId: Long) {
        compositeDisposable.add(
            transferInteractor.fetchTransferItem(transferId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The error flag is cleared when the request starts and set only on failure. A
                    // failed fetch keeps the previous transferItem and only logs the error.
                    lastWasError.value = false
                    showWaitFetchData()

                }
                .doFinally {
                    hideWaitFetchData()
                }
                .subscribe(
                    {
                        // Setting the item triggers the callback registered in init, which
                        // refreshes the rating and the rating row.
                        transferItem.set(it)
                    },
                    {
                        lastWasError.value = true
                        Timber.e(it)
                    }
                ))
    }

    /**
     * Emits only when both pickup and destination are present, with pickup as the second element
     * and destination as the third. Otherwise the click does nothing.
     */
    private fun showExternalNavigation(type: TransferActions) {
        transferItem.get()?.pickup?.let { pickup ->
            transferItem.get()?.destination?.let { destination ->
                eventsSubject.onNext(
                    Triple(
                        type,
                        pickup,
                        destination
                    )
                )
            }
        }
    }

    /**
     * With no loaded transfer, the chat is opened anyway. Only a loaded transfer whose chatEnabled
     * is false yields CHAT_FORBIDDEN_UNTIL, carrying chatEnabledTs as its payload.
     */
    private fun checkChatEnabled() {
        if (transferItem.get() != null) {
            if (!transferItem.get()!!.chatEnabled) {
                eventsSubject.onNext(
                    Triple(
                        TransferActions.CHAT_FORBIDDEN_UNTIL,
                        transferItem.get()!!.chatEnabledTs,
                        null
                    )
                )
            } else {
                eventsSubject.onNext(
                    Triple(
                        TransferActions.SHOW_CHAT,
                        null,
                        null
                    )
                )
            }

        } else {
            eventsSubject.onNext(
                Triple(
                    TransferActions.SHOW_CHAT,
                    null,
                    null
                )
            )
        }


    }

    /**
     * Makes the same decision as checkChatEnabled, using callEnabled and callEnabledTs instead.
     */
    private fun checkCallEnabled() {
        if (transferItem.get() != null) {
            if (!transferItem.get()!!.callEnabled) {
                eventsSubject.onNext(
                    Triple(
                        TransferActions.CALL_FORBIDDEN_UNTIL,
                        transferItem.get()!!.callEnabledTs,
                        null
                    )
                )
            } else {
                eventsSubject.onNext(
                    Triple(
                        TransferActions.SHOW_CALL_PHONE,
                        null,
                        null
                    )
                )
            }

        } else {
            eventsSubject.onNext(
                Triple(
                    TransferActions.SHOW_CALL_PHONE,
                    null,
                    null
                )
            )
        }


    }

    fun fetchCallInfo(
        requestId: Long? = null,
        onSuccess: (CallInfoModel) -> Unit,
        onError: (Throwable) -> Unit,
        doOnSubscribe: (() -> Unit)? = null,
        doFinally: (() -> Unit)? = null
    ) {
        // A null requestId makes the whole call a no-op: no request, no callback and no wait
        // indicator. Otherwise the base wait indicator is shown before the caller's doOnSubscribe
        // runs and hidden before the caller's doFinally runs.
        requestId?.let { orderId ->
            compositeDisposable.add(
                accountInteractor.fetchCallInfo(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showWaitFetchData()
                        doOnSubscribe?.invoke()
                    }
                    .doFinally {
                        hideWaitFetchData()
                        doFinally?.invoke()
                    }
                    .subscribe(
                        {
                            onSuccess(it)
                        },
                        {
                            onError(it)
                        }
                    )
            )
        }
    }

    fun setFareAmountRowVisibility() {
        // Requires a loaded transfer, because the !! throws when transferItem is null. A bid of 0
        // hides the fare row, and any positive bid shows it.
        val visibility = if (transferItem.get()?.driverBid!! > 0f) {
            View.VISIBLE
        } else {
            View.GONE
        }
        fareAmountRowVisibility.set(visibility)
    }

    fun setButtonBidVisibility() {
        // A CREATED transfer on which the driver has not bid shows the bid button. A CREATED
        // transfer with a bid, any other status, or no transfer hides it. The ignore button below
        // uses the same condition.
        val visibility = if (transferItem.get()?.transferStatus == TransferStatus.CREATED && transferItem.get() != null && !transferItem.get()!!.driverHasBid()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonBidVisibility.set(visibility)
    }

    fun setButtonIgnoreTransferVisibility() {
        val visibility = if (transferItem.get()?.transferStatus == TransferStatus.CREATED && transferItem.get() != null && !transferItem.get()!!.driverHasBid()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonIgnoreTransferVisibility.set(visibility)
    }

    fun setButtonCancelTransferVisibility() {
        // For both buttons: CREATED without a bid hides both; CREATED with a bid shows both;
        // CONFIRMED shows both; IN_PROGRESS shows only the cancellation policy; any other status,
        // or no transfer, hides both.
        val cancelTransferVisibility = if ((transferItem.get()?.transferStatus == TransferStatus.CONFIRMED) || (transferItem.get()?.transferStatus == TransferStatus.CREATED && transferItem.get() != null && transferItem.get()!!.driverHasBid())) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonCancelTransferVisibility.set(cancelTransferVisibility)

        val cancellationPolicyVisibility = if (listOf(TransferStatus.CONFIRMED, TransferStatus.IN_PROGRESS).contains(transferItem.get()?.transferStatus) || (transferItem.get()?.transferStatus == TransferStatus.CREATED && transferItem.get() != null && transferItem.get()!!.driverHasBid())) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonCancellationPolicyVisibility.set(cancellationPolicyVisibility)
    }

    fun shouldShowChatButtons(originTab: OriginTab): Boolean {
        // The result depends only on the status: true for CONFIRMED or IN_PROGRESS, and false
        // otherwise, including when no transfer is loaded.
        return (transferItem.get()?.transferStatus == TransferStatus.CONFIRMED || transferItem.get()?.transferStatus == TransferStatus.IN_PROGRESS)
    }

    fun showBidTransferDialog() {
        eventsSubject.onNext(
            Triple(
                TransferActions.SHOW_TRANSFER_BID_AMOUNT_DIALOG,
                null,
                null
            )
        )
    }


    /**
     * Does not place the bid. It fetches penalties for the entered amount and emits
     * SHOW_BID_PENALTY_DIALOG with the penalty text and that amount; the bid request itself is
     * made by doTransferBid. With no loaded transfer, nothing happens.
     */
    fun transferBid(amount: Float) {
        transferItem.get()?.let { transfer ->

            fetchTransferPenalties(
                transfer.transferId,
                amount
            ) { penalties ->
                val penaltyInfoSpannedString = penalties.getPenaltyInfoSpannedString(
                    transferDate = transfer.dateTs,
                    includeCancelInfo = false,
                    showCurrencyAsHeader = true
                )
                showPenaltyDialog(
                    TransferActions.SHOW_BID_PENALTY_DIALOG,
                    penaltyInfoSpannedString,
                    amount
                )
            }

        }
    }

    /**
     * Errors are logged and reported as a communication error, and the callback never runs. A
     * failed penalty fetch therefore shows no penalty dialog and cancels nothing, and nothing
     * signals loading meanwhile.
     */
    private fun fetchTransferPenalties(
        transferId: Long,
        bidAmount: Float,
        callback: (TransferPenaltiesListModel) -> Unit
    ) {
        compositeDisposable.add(
            transferInteractor.fetchTransferPenalties(transferId, bidAmount)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doFinally {
                }
                .subscribe(
                    {
                        callback.invoke(it)
                    },
                    {
                        Timber.e(it)
                        notifyCommunicationError(
                            (it as? GenericException)?.errorResId
                                ?: R.string.generic_error
                        )
                    }
                )
        )
    }

    fun doTransferBid(amount: Float) {
        // Requires a loaded transfer, since the !! throws otherwise. The dialog loading state is
        // shown on subscription and hidden again in doFinally whichever way the request ends.
        compositeDisposable.add(
            transferInteractor.transferBid(
                transferItem.get()!!.transferId,
                amount
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showBidAmountDialogLoading()
                }
                .doFinally {
                    hideBidAmountDialogLoading()
                }
                .subscribe({
                    hideBidAmountDialogLoading()
                    hideBidAmountDialog()
                    // originTab is changed before HIDE_TRANSFER is emitted, so a subscriber that
                    // reads it while handling that event sees MY_TRANSFERS.
                    originTab = OriginTab.MY_TRANSFERS
                    hideFragment()
                },
                    {
                        hideBidAmountDialogLoading()
                        // Each known bid rejection maps to its own dialog event. Any other error
                        // becomes SHOW_COMMUNICATION_ERROR, carrying the exception's errorResId
                        // for a GenericException and generic_error for anything else.
                        if (it is BidPickupNotAccessibleException) {
                            eventsSubject.onNext(
                                Triple(
                                    TransferActions.SHOW_BID_PICKUP_NOT_ACCESSIBLE_DIALOG,
                                    null,
                                    null
                                )
                            )
                        } else if (it is BidAmountTooLowException) {
                            eventsSubject.onNext(
                                Triple(
                                    TransferActions.SHOW_BID_AMOUNT_TOO_LOW_DIALOG,
                                    null,
                                    null
                                )
                            )
                        } else if (it is BidAmountTooHighException) {
                            eventsSubject.onNext(
                                Triple(
                                    TransferActions.SHOW_BID_AMOUNT_TOO_HIGH_DIALOG,
                                    null,
                                    null
                                )
                            )
                        } else if (it is MissingCompanyException) {
                            eventsSubject.onNext(
                                Triple(
                                    TransferActions.SHOW_BID_MISSING_COMPANY_DIALOG,
                                    null,
                                    null
                                )
                            )
                        } else {
                            notifyCommunicationError(
                                (it as? GenericException)?.errorResId
                                    ?: R.string.generic_error
                            )
                        }
                    }
                ))
    }

    fun ignoreTransfer() {
        // Only asks for confirmation; the request itself is sent by onIgnoreConfirmed.
        showIgnoreConfirmDialog()
    }

    fun onIgnoreConfirmed() {
        // Requires a loaded transfer. On success it plays the cancel sound and switches originTab
        // to HISTORY before emitting HIDE_TRANSFER. On failure the screen stays open and a
        // communication error is emitted.
        compositeDisposable.add(
            transferInteractor.transferIgnore(
                transferItem.get()!!.transferId,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({
                    UiUtils.playOrderCanceledSound()
                    hideLoading()
                    originTab = OriginTab.HISTORY
                    hideFragment()
                },
                    {
                        hideLoading()
                        notifyCommunicationError(
                            (it as? GenericException)?.errorResId
                                ?: R.string.generic_error
                        )
                    }
                ))
    }

    fun onCancelButtonClick() {
        showCancelConfirmDialog()
    }

    fun onCancellationPolicyButtonClick() {
        showCancellationPolicyDialog()
    }

    fun onCancelConfirmed() {

        // A CREATED transfer withdraws the driver's bid and a CONFIRMED one cancels the transfer.
        // For any other status, or with no transfer loaded, confirming does nothing.
        if (transferItem.get()?.transferStatus == TransferStatus.CREATED) {
            cancelTransferBid()
        } else if (transferItem.get()?.transferStatus == TransferStatus.CONFIRMED) {
            cancelTransfer()
        }
    }

    private fun cancelTransferBid() {
        // Follows the same flow as onIgnoreConfirmed but withdraws the bid through
        // transferCancelBid.
        compositeDisposable.add(
            transferInteractor.transferCancelBid(
                transferItem.get()!!.transferId,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({
                    UiUtils.playOrderCanceledSound()
                    hideLoading()
                    originTab = OriginTab.HISTORY
                    hideFragment()
                },
                    {
                        hideLoading()
                        notifyCommunicationError(
                            (it as? GenericException)?.errorResId
                                ?: R.string.generic_error
                        )
                    }
                ))
    }

    private fun cancelTransfer() {
        // Goes ahead only when the driver has a bid, and fetches penalties for that bid amount.
        // For example, a current penalty of 12.5 emits SHOW_CANCEL_PENALTY_DIALOG with 12.5 as the
        // third element, while a penalty of 0 calls doCancelTransfer(0) at once.
        transferItem.get()?.takeIf { transfer -> transfer.driverHasBid() }
            ?.let { transfer ->

                fetchTransferPenalties(transfer.transferId, transfer.driverBid) { penalties ->
                        // A positive penalty needs confirmation; otherwise cancel right away
                        if (penalties.currentPenalty.amount > 0f) {
                            val cancelPenaltySpannedString = penalties.getCancelPenaltySpannedString(
                                showCurrencyAsHeader = true
                            )
                            showPenaltyDialog(
                                TransferActions.SHOW_CANCEL_PENALTY_DIALOG,
                                SpannedString(cancelPenaltySpannedString),
                                penalties.currentPenalty.amount
                            )
                        } else {
                            doCancelTransfer(penalties.currentPenalty.amount)
                        }
                    }

            }
    }

    fun doCancelTransfer(penaltyAmount: Float) {
        // Requires a loaded transfer. penaltyAmount is sent with the cancellation exactly as
        // given, and success and failure are handled as in onIgnoreConfirmed.
        compositeDisposable.add(
            transferInteractor.transferCancel(
                transferItem.get()!!.transferId,
                penaltyAmount
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({
                    UiUtils.playOrderCanceledSound()
                    hideLoading()
                    originTab = OriginTab.HISTORY
                    hideFragment()
                },
                    {
                        hideLoading()
                        notifyCommunicationError(
                            (it as? GenericException)?.errorResId
                                ?: R.string.generic_error
                        )
                    }
                ))
    }

    private fun showLoading() {
        // Drives loadingVisibility, which is separate from the base wait indicator used by
        // fetchTransferItem and fetchCallInfo.
        loadingVisibility.set(View.VISIBLE)
    }

    private fun hideLoading() {
        loadingVisibility.set(View.GONE)
    }

    private fun notifyCommunicationError(errorCode: Int = R.string.generic_error) {
        eventsSubject.onNext(
            Triple(
                TransferActions.SHOW_COMMUNICATION_ERROR,
                errorCode,
                null
            )
        )
    }

    private fun hideBidAmountDialog() {
        eventsSubject.onNext(
            Triple(
                TransferActions.HIDE_TRANSFER_BID_AMOUNT_DIALOG,
                null,
                null
            )
        )
    }

    private fun hideFragment() {
        eventsSubject.onNext(
            Triple(
                TransferActions.HIDE_TRANSFER,
                null,
                null
            )
        )
    }

    private fun showBidAmountDialogLoading() {
        eventsSubject.onNext(
            Triple(
                TransferActions.SHOW_BID_AMOUNT_DIALOG_LOADING,
                null,
                null
            )
        )
    }

    private fun hideBidAmountDialogLoading() {
        eventsSubject.onNext(
            Triple(
                TransferActions.HIDE_BID_AMOUNT_DIALOG_LOADING,
                null,
                null
            )
        )
    }

    private fun showCancelConfirmDialog() {
        eventsSubject.onNext(
            Triple(
                TransferActions.SHOW_CANCEL_CONFIRM_DIALOG,
                null,
                null
            )
        )
    }

    private fun showCancellationPolicyDialog() {
        // Uses the driver's current bid as the amount, and includes cancellation terms in the text
        // only for a CONFIRMED transfer. Failures follow fetchTransferPenalties, so the dialog
        // event may never be emitted.
        transferItem.get()?.let { transfer ->
            fetchTransferPenalties(transfer.transferId, transfer.driverBid) { penalties ->
                val penaltyInfoSpannedString = penalties.getPenaltyInfoSpannedString(
                    transferDate = transfer.dateTs,
                    includeCancelInfo = (transfer.transferStatus == TransferStatus.CONFIRMED),
                    showCurrencyAsHeader = true
                )
                eventsSubject.onNext(
                    Triple(
                        TransferActions.SHOW_CANCELLATION_POLICY_DIALOG,
                        penaltyInfoSpannedString,
                        null
                    )
                )
            }
        }
    }

    private fun showIgnoreConfirmDialog() {
        eventsSubject.onNext(
            Triple(
                TransferActions.SHOW_IGNORE_CONFIRM_DIALOG,
                null,
                null
            )
        )
    }

    private fun showPenaltyDialog(action: TransferActions, msg: SpannedString, amount: Float) {
        // The message and the amount travel as the second and third elements, so a handler of
        // either penalty action has the amount without reading this view model's state.
        eventsSubject.onNext(
            Triple(
                action,
                msg,
                amount
            )
        )
    }

    fun onChatClick() {
        // Opens the chat or reports when it becomes available, as decided in checkChatEnabled.
        checkChatEnabled()
    }

    fun onCallClick() {
        checkCallEnabled()
    }
}
