/*
 * Shows one transfer's details to the driver and reacts to everything that happens to that
 * transfer while the screen is open. onCreateView copies the navigation arguments into the view
 * model and picks an origin tab from the event type. onViewCreated wires the loading and error
 * listeners and starts the fetch. Each successful load runs onDataFetchCompleted, which binds the
 * views and subscribes to three streams: UI actions from the view model, transfer events and new
 * chat messages from the shared main view model. The screen reports its final origin tab to its
 * parent when its view is destroyed.
 */
package eu.velromex.driver.main.transfer.details

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTransferDetailsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.transfer.TransferBaseFragment
import eu.velromex.driver.main.transfer.TransferEvent
import eu.velromex.driver.main.transfer.destinationAddress
import eu.velromex.driver.main.transfer.formatDistanceAndDuration
import eu.velromex.driver.main.transfer.getChildSeatsCountSpannedString
import eu.velromex.driver.main.transfer.getCurrency
import eu.velromex.driver.main.transfer.getLuggagesCountSpannedString
import eu.velromex.driver.main.transfer.getPassengersCountSpannedString
import eu.velromex.driver.main.transfer.getStatusColor
import eu.velromex.driver.main.transfer.getTextResId
import eu.velromex.driver.main.transfer.pickupAddress
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.ui.dialog.TransferBidAmountDialogFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.toCoordinate
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.chat.ChatFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Relies on TransferBaseFragment for mainViewModel, eventsCompositeDisposable and the shimmer and
 * error listener helpers used below.
 */
class TransferDetailsFragment : TransferBaseFragment() {
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    internal val viewModel: TransferDetailsViewModel by viewModels()

    /**
     * transferId is read on every fetch and also used to tell this screen's events apart from
     * events about other transfers.
     */
    private val args by navArgs<TransferDetailsFragmentArgs>()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTransferDetailsBinding

    /**
     * Holds the subscription to the view model's action stream. subscribeToTransferActions clears
     * it before adding, so repeated loads leave at most one subscription from that method.
     */
    private val actionsCompositeDisposable = CompositeDisposable()

    /**
     * Same pattern as actionsCompositeDisposable, for new chat message events.
     */
    private val newTransferChatEventsCompositeDisposable = CompositeDisposable()

    /**
     * Null until the first showChat; each showChat replaces it with a new instance after
     * dismissing the old one.
     */
    private var chatFragment: ChatFragment? = null

    /**
     * Set when SHOW_TRANSFER_BID_AMOUNT_DIALOG arrives. Later loading, error and hide actions
     * reach it through safe calls, so they do nothing if no bid dialog was created yet.
     */
    internal var transferBidAmountDialog: TransferBidAmountDialogFragment? = null

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which the activity result API allows. Whatever result comes back, the screen
     * pops the back stack; the result contents are ignored.
     */
    internal val registrationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // findNavControllerSafely returns null when no controller is found, in which case
            // nothing happens.
            findNavControllerSafely()?.popBackStack()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logs both navigation arguments so a screen opened from a notification can be traced.
        Timber.d("[onCreateView] transferId : ${args.transferId} transferEventType : ${args.transferEventType}")

        (activity as MainActivity).setTitle(R.string.title_transfers)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentTransferDetailsBinding.inflate(inflater, container, false)

        // Must be set before the originTab mapping below, which reads viewModel.transferEventType.
        viewModel.transferEventType = args.transferEventType

        // Gives the view model the same chat events subject this fragment subscribes to through
        // mainViewModel, so both see the same messages.
        viewModel.chatEventsSubject = mainViewModel.newTransferChatEventsSubject

        // Maps the event that opened the screen to the tab the list should return to: created goes
        // to INCOMING, accepted or new chat message goes to MY_TRANSFERS, and canceled, request
        // canceled, lost or timeout go to HISTORY. Any other value falls back to INCOMING.
        // Transfer events received later can overwrite this value.
        viewModel.originTab = when (viewModel.transferEventType) {
            TransferEvent.TRANSFER_CREATED -> OriginTab.INCOMING

            TransferEvent.TRANSFER_CANCELED -> OriginTab.HISTORY

            TransferEvent.TRANSFER_REQUEST_CANCELED -> OriginTab.HISTORY

            TransferEvent.TRANSFER_ACCEPTED -> OriginTab.MY_TRANSFERS

            TransferEvent.TRANSFER_LOST -> OriginTab.HISTORY

            TransferEvent.TRANSFER_TIMEOUT -> OriginTab.HISTORY

            TransferEvent.TRANSFER_NEW_CHAT_MESSAGE -> OriginTab.MY_TRANSFERS

            else -> OriginTab.INCOMING
        }

        // Hands the view model to the layout so its data binding expressions can read it.
        binding.setViewModl(viewModel)

        return binding.root
    }

    /**
     * Listeners are registered before the first refreshData so their callbacks are already in
     * place when the fetch starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hide callback is the only path to onDataFetchCompleted, so views are bound and
        // streams subscribed only after a load ends without an error.
        startListenForShimmer(
            baseViewModel = viewModel,
            callbackShowShimmer = {
                showShimmer()
            },
            callbackHideShimmer = {
                hideShimmer()

                if (!viewModel.hasError()) {
                    // Runs after every successful load, both the first one and later ones from
                    // retry or RefreshDataAction.
                    onDataFetchCompleted()
                }
            }
        )

        // The error layout is toggled only from the view model's error state. showShimmer also
        // hides it when a new load begins.
        startListenForError(
            baseViewModel = viewModel,
            callbackShowError = {
                binding.errorLayout.showErrorLayout()
            },
            callbackHideError = {
                binding.errorLayout.hideErrorLayout()
            }
        )

        // Retry repeats the same fetch, so the shimmer and error callbacks above run again.
        binding.errorLayout.setOnRetryClickListener {
            refreshData()
        }

        // First load. Nothing else on the screen is bound until it ends without an error.
        refreshData()
    }

    /**
     * Clears subscriptions instead of disposing them, so the same composites can be reused if the
     * view is created again while the fragment still exists.
     */
    override fun onDestroyView() {
        newTransferChatEventsCompositeDisposable.clear()

        actionsCompositeDisposable.clear()

        // eventsCompositeDisposable is inherited from TransferBaseFragment and holds the transfer
        // event subscription.
        eventsCompositeDisposable.clear()

        // Pass result back with originTab value
        setFragmentResult(
            requestKey = "originTabFromDetails",
            result = bundleOf("originTabFromDetails" to viewModel.originTab)
        )

        super.onDestroyView()
    }

    /**
     * Disposes the composites for good. With RxJava, anything added to a disposed
     * CompositeDisposable is disposed at once.
     */
    override fun onDestroy() {
        newTransferChatEventsCompositeDisposable.dispose()

        actionsCompositeDisposable.dispose()

        eventsCompositeDisposable.dispose()

        super.onDestroy()
    }

    /**
     * The bid dialog is shown on parentFragmentManager, so leaving this screen would not remove
     * it. It is dismissed first.
     */
    fun navigateUp() {
        transferBidAmountDialog?.dismiss()

        findNavControllerSafely()?.navigateUp()
    }

    /**
     * Always fetches the transfer given in the navigation arguments, never one picked from an
     * event.
     */
    internal fun refreshData() {
        viewModel.fetchTransferItem(transferId = args.transferId)
    }

    /**
     * Binds the loaded transfer, then subscribes to the streams. Subscribing only here means
     * actions and events are handled only once data is present.
     */
    private fun onDataFetchCompleted() {
        viewModel.apply {
            // The view model computes these visibility states for the layout bindings from the
            // freshly loaded transfer.
            setFareAmountRowVisibility()

            setButtonCancelTransferVisibility()

            setButtonIgnoreTransferVisibility()

            setButtonBidVisibility()
        }

        binding.apply {
            // Stays hidden until the first successful load, so the driver never sees empty fields.
            scrollView.visibility = View.VISIBLE

            // Chat and call buttons show for a confirmed or in-progress transfer only.
            chatButtons.visibility =
                if (viewModel.shouldShowChatButtons(viewModel.originTab)) View.VISIBLE else View.GONE

            // Clicks only notify the view model. Any resulting UI work comes back as actions
            // through subscribeToTransferActions.
            buttonChat.setOnClickListener {
                viewModel.onChatClick()
            }

            buttonCall.setOnClickListener {
                viewModel.onCallClick()
            }
        }

        // If the loaded item is null, every field below keeps its previous content. The
        // subscriptions and auto chat after this block still run.
        viewModel.transferItem.get()?.also { transferItem ->
            binding.apply {
                // The status label depends on the status and on whether the driver already bid,
                // and is shown in upper case.
                statusTv.text = SystemUtils.getStringRes(
                    transferItem.transferStatus.getTextResId(transferItem.driverHasBid())
                )
                    .uppercase()
                statusTv.setTextColor(
                    DriverApplication.resourceProvider.getColor(
                        transferItem.transferStatus.getStatusColor()
                    )
                )

                // Builds label, space, time, with only the time in bold. start is the length after
                // the label and space. For example, with a 12-character label the span covers 13
                // up to the end of the appended time.
                dateTimeTv.text = SpannableStringBuilder()
                    .apply {
                        append(SystemUtils.getStringRes(R.string.pickup_date))
                        append(" ")

                        val start = length
                        append(
                            TimeUtils.getTransferFormattedTime(
                                ts = transferItem.dateTs
                            )
                        )
                        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start
                        // but not at its end. The builder is then frozen into an immutable
                        // SpannedString.
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    .let(::SpannedString)

                tripLayout.pickupAddrTv.text = transferItem.pickupAddress()
                tripLayout.distanceTv.text = formatDistanceAndDuration(
                    transferItem.distance,
                    transferItem.duration
                )
                tripLayout.destAddrTv.text = transferItem.destinationAddress()

                // A count of zero hides the row. Any other value, negative included, shows the
                // formatted text.
                if (transferItem.passengersCount == 0) {
                    passengersCountTv.visibility = View.GONE
                } else {
                    passengersCountTv.visibility = View.VISIBLE
                    passengersCountTv.text =
                        getPassengersCountSpannedString(transferItem.passengersCount)
                }

                // Same rule as passengers: zero hides the row.
                if (transferItem.baggagesCount == 0) {
                    baggagesCountTv.visibility = View.GONE
                } else {
                    baggagesCountTv.visibility = View.VISIBLE
                    baggagesCountTv.text =
                        getLuggagesCountSpannedString(transferItem.baggagesCount)
                }

                // Same rule: zero hides the child seat row.
                if (transferItem.childSeatCount == 0) {
                    childSeatTv.visibility = View.GONE
                } else {
                    childSeatTv.visibility = View.VISIBLE
                    childSeatTv.text =
                        getChildSeatsCountSpannedString(transferItem.childSeatCount)
                }

                notesTv.text = transferItem.notes

                // Null, empty or whitespace-only notes hide both the label and the text.
                val notesVisible = !transferItem.notes.isNullOrBlank()
                notesTv.visibility = if (notesVisible) View.VISIBLE else View.GONE
                notesLabel.visibility = if (notesVisible) View.VISIBLE else View.GONE
            }
        }

        // All three subscribe methods clear their composite first, so running this block after
        // each load does not stack handlers.
        subscribeToTransferActions()

        subscribeToTransferEvents()

        subscribeToNewTransferChatEvents()

        // A screen opened from a chat message event opens the chat after loading. Because this
        // runs after every successful load, a refresh reopens it.
        if (viewModel.transferEventType == TransferEvent.TRANSFER_NEW_CHAT_MESSAGE) {
            showChat()
        }
    }

    /**
     * Each item carries the action in first and optional payloads in second and third, which are
     * cast per action. Exceptions inside the handler are caught so one failing action does not end
     * the subscription. A stream error is logged and answered by subscribing again.
     */
    private fun subscribeToTransferActions() {
        actionsCompositeDisposable.clear()

        actionsCompositeDisposable.add(
            viewModel
                .eventsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        try {
                            when (pair.first) {
                                // Falls back to "LEI" and a commission of 10 when the item or its
                                // values are null. A new dialog is created each time and stored
                                // for later actions.
                                TransferActions.SHOW_TRANSFER_BID_AMOUNT_DIALOG -> {
                                    val currency = viewModel.transferItem.get()?.getCurrency() ?: "LEI"

                                    val fare = viewModel.transferItem.get()?.commissionPercentage ?: 10
                                    val maxAllowedDifference = viewModel.maxAllowedDifference

                                    transferBidAmountDialog = TransferBidAmountDialogFragment(
                                        currency,
                                        fare,
                                        maxAllowedDifference,
                                        TransferBidAction(this)
                                    ).also {
                                        it.show(
                                            parentFragmentManager,
                                            "TransferBidAmountDialogFragment"
                                        )
                                    }
                                }

                                TransferActions.HIDE_TRANSFER_BID_AMOUNT_DIALOG -> {
                                    transferBidAmountDialog?.dismiss()
                                }

                                TransferActions.SHOW_BID_AMOUNT_DIALOG_LOADING -> {
                                    transferBidAmountDialog?.showLoading()
                                }

                                TransferActions.HIDE_BID_AMOUNT_DIALOG_LOADING -> {
                                    transferBidAmountDialog?.hideLoading()
                                }

                                // Uses the payload as the message when it is a String, otherwise a
                                // generic sending error text.
                                TransferActions.ERROR_TRANSFER_BID_AMOUNT_DIALOG -> {
                                    transferBidAmountDialog?.showError(
                                        pair.second as? String ?: getString(R.string.error_sending_message)
                                    )
                                }

                                // Always shows a toast with the payload as a string resource. For
                                // any resource other than generic_error it also shows a dialog
                                // whose OK dismisses the bid dialog and navigates. generic_error
                                // therefore gets the toast only.
                                TransferActions.SHOW_COMMUNICATION_ERROR -> {
                                    context?.also {
                                        UiUtils.showToast(
                                            msgResId = pair.second as Int,
                                            context = it
                                        )
                                    }

                                    pair.second?.let { message ->
                                        (message as? Int)?.let { res ->
                                            if (res != R.string.generic_error) {
                                                DialogUtil.showInfoDialog(
                                                    message = getString(res),
                                                    callbackOk = DismissBidDialogThenNavigateAction(this, res),
                                                    fragmentManager = childFragmentManager
                                                )
                                            }
                                        }
                                    }
                                }

                                // Goes through navigateUp so an open bid dialog is dismissed too.
                                TransferActions.HIDE_TRANSFER -> {
                                    navigateUp()
                                }

                                TransferActions.SHOW_CHAT -> {
                                    showChat()
                                }

                                TransferActions.HIDE_CHAT -> {
                                    hideChat()
                                }

                                // requestId may be null when no item is loaded. Success goes to
                                // PerformCallAction and failure only to LogErrorAction.
                                TransferActions.SHOW_CALL_PHONE -> {
                                    viewModel.fetchCallInfo(
                                        requestId = viewModel.transferItem.get()?.requestId,
                                        onSuccess = PerformCallAction(this),
                                        onError = LogErrorAction
                                    )
                                }

                                // The payload is the end timestamp, formatted into the message. A
                                // payload that is not an Int shows nothing.
                                TransferActions.CHAT_FORBIDDEN_UNTIL -> {
                                    (pair.second as? Int)?.let { endTs ->
                                        DialogUtil.showInfoDialog(
                                            message = String.format(
                                                getString(R.string.transfer_chat_disabled_description),
                                                TimeUtils.getTransferFormattedTime(endTs)
                                            ),
                                            fragmentManager = childFragmentManager
                                        )
                                    }
                                }

                                // Same handling as the chat restriction, with the call message.
                                TransferActions.CALL_FORBIDDEN_UNTIL -> {
                                    (pair.second as? Int)?.let { endTs ->
                                        DialogUtil.showInfoDialog(
                                            message = String.format(
                                                getString(R.string.call_disabled_description),
                                                TimeUtils.getTransferFormattedTime(endTs)
                                            ),
                                            fragmentManager = childFragmentManager
                                        )
                                    }
                                }

                                // Confirming runs CancelConfirmedAction; choosing cancel only
                                // closes the dialog.
                                TransferActions.SHOW_CANCEL_CONFIRM_DIALOG -> {
                                    DialogUtil.showOkCancelDialog(
                                        message = getString(R.string.transfer_cancel_confirm_message),
                                        callbackPositive = CancelConfirmedAction(this),
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // Shown only when the payload is a SpannedString, so the styling
                                // of the policy text is kept.
                                TransferActions.SHOW_CANCELLATION_POLICY_DIALOG -> {
                                    (pair.second as? SpannedString)?.let { description ->
                                        DialogUtil.showInfoDialog(
                                            title = getString(R.string.transfer_cancel_policy_button),
                                            messageSpanned = description,
                                            actionOk = getString(R.string.ok_button),
                                                                                        fragmentManager = childFragmentManager
                                        )
                                    }
                                }

                                TransferActions.SHOW_IGNORE_CONFIRM_DIALOG -> {
                                    DialogUtil.showOkCancelDialog(
                                        message = getString(R.string.transfer_ignore_confirm_message),
                                        callbackPositive = IgnoreConfirmedAction(this),
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // The whole item, not only the description, is passed to
                                // DoTransferBidAction, so the bid can go ahead with the data from
                                // this action once the driver accepts the penalty.
                                TransferActions.SHOW_BID_PENALTY_DIALOG -> {
                                    (pair.second as? SpannedString)?.let { description ->
                                        DialogUtil.showInfoDialog(
                                            messageSpanned = description,
                                            actionOk = getString(R.string.action_bid),
                                            actionClose = getString(R.string.cancel),
                                            closeButtonShown = true,
                                            callbackOk = DoTransferBidAction(this, pair),
                                            fragmentManager = childFragmentManager
                                        )
                                    }
                                }

                                // Same pattern as the bid penalty dialog, passing the item to
                                // DoCancelTransferAction.
                                TransferActions.SHOW_CANCEL_PENALTY_DIALOG -> {
                                    (pair.second as? SpannedString)?.let { description ->
                                        DialogUtil.showInfoDialog(
                                            messageSpanned = description,
                                            actionOk = getString(R.string.action_cancel_transfer_bid),
                                            actionClose = getString(R.string.cancel),
                                            closeButtonShown = true,
                                            callbackOk = DoCancelTransferAction(this, pair),
                                            fragmentManager = childFragmentManager
                                        )
                                    }
                                }

                                // OK dismisses the bid dialog, since a bid is not possible here.
                                TransferActions.SHOW_BID_PICKUP_NOT_ACCESSIBLE_DIALOG -> {
                                    DialogUtil.showInfoDialog(
                                        message = getString(R.string.bid_pickup_not_accessible),
                                        actionOk = getString(R.string.ok_button),
                                                                                callbackOk = DismissBidDialogAction(this),
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // OK only stops the bid dialog's loading state. The amount dialog
                                // stays open so another amount can be entered.
                                TransferActions.SHOW_BID_AMOUNT_TOO_LOW_DIALOG -> {
                                    DialogUtil.showInfoDialog(
                                        message = getString(R.string.bid_amount_too_low),
                                        actionOk = getString(R.string.ok_button),
                                                                                callbackOk = { _ -> transferBidAmountDialog?.hideLoading() },
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // Same as the too low case: only the loading state is cleared.
                                TransferActions.SHOW_BID_AMOUNT_TOO_HIGH_DIALOG -> {
                                    DialogUtil.showInfoDialog(
                                        message = getString(R.string.bid_amount_too_high),
                                        actionOk = getString(R.string.ok_button),
                                                                                callbackOk = { _ -> transferBidAmountDialog?.hideLoading() },
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // OK dismisses the bid dialog in the same way as the pickup case.
                                TransferActions.SHOW_BID_MISSING_COMPANY_DIALOG -> {
                                    DialogUtil.showInfoDialog(
                                        message = getString(R.string.msg_register_for_transfers),
                                        actionOk = getString(R.string.ok_button),
                                                                                callbackOk = DismissBidDialogAction(this),
                                        fragmentManager = childFragmentManager
                                    )
                                }

                                // Both addresses must be Address values; otherwise
                                // return@subscribe ends handling of this item without starting
                                // navigation.
                                TransferActions.SHOW_WAZE -> {
                                    val origin = pair.second as? Address ?: return@subscribe
                                    val destination = pair.third as? Address ?: return@subscribe

                                    UiUtils.startWazeNavigation(
                                        context = requireContext(),
                                        pickup = origin.toCoordinate(),
                                        destination = destination.toCoordinate()
                                    )
                                }

                                // Same rule as Waze: both endpoints are required.
                                TransferActions.SHOW_GMAPS -> {
                                    val origin = pair.second as? Address ?: return@subscribe

                                    val destination = pair.third as? Address ?: return@subscribe

                                    UiUtils.startGMapsNavigation(
                                        context = requireContext(),
                                        pickup = origin.toCoordinate(),
                                        destination = destination.toCoordinate()
                                    )
                                }

                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                            // Caught here, so the subscription stays alive and later actions are
                            // still handled.
                            e.printStackTrace()

                            logToCrashlytics(e)
                        }
                    },
                    { throwable ->
                        throwable.printStackTrace()

                        logToCrashlytics(throwable)

                        // Subscribing again clears the composite first, so the ended subscription
                        // is replaced rather than added to.
                        subscribeToTransferActions()
                    }
                )
        )
    }

    /**
     * A request started event always shows its message and then leaves the screen, whatever its
     * transferId. Events for other transfers, or with a transferId of zero or less, only show a
     * snackbar that opens that transfer. For example, while transfer 42 is open, an event for 57
     * gives a snackbar, while a cancel event for 42 moves the origin tab to HISTORY and leaves
     * after OK.
     */
    private fun subscribeToTransferEvents() {
        eventsCompositeDisposable.clear()

        eventsCompositeDisposable.add(
            mainViewModel
                .transferEventsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        (pair.second as? DriverTransferRequestStarted)?.also {
                            DialogUtil.showInfoDialog(
                                message = it.messageToShow,
                                callbackOk = NavigateUpAction(this),
                                fragmentManager = parentFragmentManager
                            )

                            // Returns before the transferId check, so request started events never
                            // reach the branches below.
                            return@subscribe
                        }

                        // Treats a missing or non-positive id like another transfer's event, so it
                        // never changes this screen.
                        if (pair.second.transferId <= 0 ||
                            pair.second.transferId != args.transferId
                        ) {
                            val mainActivity = activity as MainActivity
                            val event = pair.second

                            mainActivity.showSnackBarBelowToolbar(
                                newEvt = event,
                                clickAction = NavigateToTransferDetails(mainActivity, event),
                                rootLayout = if (chatFragment?.isVisible == true) {
                                    // While the chat is visible, the snackbar goes into the chat
                                    // view's container so the chat does not cover it. Otherwise
                                    // null is passed.
                                    chatFragment?.view?.findViewById(R.id.snackbar_below_toolbar)
                                } else {
                                    null
                                }
                            )

                            return@subscribe
                        }

                        when (pair.second) {
                            is DriverTransferCanceled,
                            is DriverTransferRequestCanceled,
                            is DriverTransferTimeout,
                            is DriverTransferLost -> {
                                // Ends in history, so the tab reported in onDestroyView changes
                                // before the dialog leaves the screen.
                                viewModel.originTab = OriginTab.HISTORY

                                DialogUtil.showInfoDialog(
                                    message = pair.second.messageToShow,
                                    callbackOk = NavigateUpAction(this),
                                    fragmentManager = parentFragmentManager
                                )
                            }

                            is DriverTransferAccepted -> {
                                // An accepted transfer stays on screen: OK reloads it, which
                                // rebinds the views and buttons for the new status.
                                viewModel.originTab = OriginTab.MY_TRANSFERS

                                DialogUtil.showInfoDialog(
                                    message = pair.second.messageToShow,
                                    callbackOk = RefreshDataAction(this),
                                    fragmentManager = parentFragmentManager
                                )
                            }

                            else -> {
                                // Do nothing
                            }
                        }
                    },
                    { throwable ->
                        throwable.printStackTrace()

                        logToCrashlytics(throwable)

                        // Re-entering clears eventsCompositeDisposable, replacing the ended
                        // subscription.
                        subscribeToTransferEvents()
                    }
                )
        )
    }

    /**
     * While the chat is visible nothing is shown here. Otherwise a snackbar offers to open the
     * chat the message belongs to.
     */
    private fun subscribeToNewTransferChatEvents() {
        newTransferChatEventsCompositeDisposable.clear()

        newTransferChatEventsCompositeDisposable.add(
            mainViewModel
                .newTransferChatEventsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { message ->
                        if (!isChatVisible()) {
                            val mainActivity = activity as MainActivity

                            mainActivity.showSnackBarBelowToolbar(
                                newEvt = message,
                                clickAction = NavigateToTransferChatAction(mainActivity, message)
                            )
                        }
                    },
                    { throwable ->
                        logToCrashlytics(throwable)

                        // On error it only logs, then subscribes again after clearing the
                        // composite.
                        subscribeToNewTransferChatEvents()
                    }
                )
        )
    }

    /**
     * Hides the error layout first so it and the placeholder are never shown together during a
     * retry.
     */
    private fun showShimmer() {
        binding
            .errorLayout
            .hideErrorLayout()

        binding
            .shimmerContainer
            .apply {
                visibility = View.VISIBLE
                startShimmer()
            }
    }

    /**
     * Stops the animation before hiding the container.
     */
    private fun hideShimmer() {
        binding
            .shimmerContainer
            .apply {
                stopShimmer()
                visibility = View.GONE
            }
    }

    // Chat
    private fun showChat() {
        // Dismissing the previous chat is wrapped so an exception, such as from a chat no longer
        // attached, is swallowed and a new chat is still created.
        runCatching {
            chatFragment?.dismiss()
        }

        // A fresh chat is built each time with the view model's chat contract. Null suggestions
        // become an empty list.
        chatFragment = ChatFragment(
            contactAvatarRes = R.drawable.male_avatar_big,
            myAvatarRes = R.drawable.driver_avatar_big,
            initTitle = getString(R.string.chat_with_client),
            chatContract = viewModel.chatContract,
            suggestions = viewModel.getAccountDetails().chatSuggestions ?: emptyList()
        )

        // The chat is shown only when it is not already added, visible or being removed.
        if (chatFragment?.isAdded == false &&
            chatFragment?.isVisible == false &&
            chatFragment?.isRemoving == false
        ) {
            // Shown on parentFragmentManager with slide in and out animations, under a fixed tag.
            chatFragment?.show(
                parentFragmentManager,
                "TransferChatFragment",
                Pair(R.anim.slide_in_up, R.anim.slide_out_down)
            )
        }
    }

    /**
     * Only a visible chat is dismissed, so a HIDE_CHAT action with no chat open does nothing.
     */
    private fun hideChat() {
        if (chatFragment?.isVisible == true) {
            chatFragment?.dismiss()
        }
    }

    /**
     * Used to decide whether incoming chat messages need a snackbar.
     */
    private fun isChatVisible(): Boolean {
        return chatFragment?.isVisible == true
    }
}
