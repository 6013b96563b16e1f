/*
 * Shows the driver's paginated list of incoming transfers. The view model owns the adapter and the
 * paging counters, so both outlive this view. onViewCreated wires the base-class listeners for the
 * waiting dialog, shimmer, errors and registration state, then attaches the adapter, a scroll
 * listener that fetches the next page, pull-to-refresh and a live transfer-event subscription.
 * While the fragment is visible, events insert created transfers in date order or remove ones that
 * timed out or were canceled. A time-tick receiver, registered in onCreate and unregistered in
 * onDestroy, refreshes the adapter's "starts in" values once a minute.
 */
package eu.velromex.driver.main.transfer.incoming

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentIncomingTransfersBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.transfer.TransferListBaseFragment
import eu.velromex.driver.main.transfer.TransfersFragment
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.repository.model.transfer.driver.toDriverTransferItem
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.logToCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class IncomingTransfersFragment : TransferListBaseFragment() {
    private lateinit var binding: FragmentIncomingTransfersBinding
    private val viewModel: IncomingTransfersViewModel by viewModels()

    /**
     * The system sends ACTION_TIME_TICK once a minute, so each tick refreshes the adapter's
     * "starts in" values without reloading data.
     */
    private val timeTickBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) = updateWatch()
    }

    /**
     * Declared as a field initializer because registerForActivityResult must be called before the
     * fragment is created. The list reloads only when the started activity returns RESULT_OK; a
     * cancel leaves it as it is.
     */
    private val registrationResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                reloadData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on the activity, so onDestroy must unregister from requireActivity() as well.
        // RECEIVER_NOT_EXPORTED still receives system broadcasts such as the time tick.
        ContextCompat.registerReceiver(
            requireActivity(),
            timeTickBroadcastReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as MainActivity).setTitle(R.string.title_transfers)
        // Setting viewLifecycleOwner makes bound LiveData stop updating once this view is
        // destroyed, even though the view model lives on.
        binding = FragmentIncomingTransfersBinding.inflate(inflater, container, false).apply {
            viewModel = this@IncomingTransfersFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)
        startListenForShimmer(
            viewModel,
            { showShimmer() },
            { hideShimmer() }
        )
        startListenForError(
            viewModel,
            { binding.errorLayout.showErrorLayout() },
            { binding.errorLayout.hideErrorLayout() },
        )
        // Three callbacks in order. The first sets the normal title and enables the tabs. The
        // second marks the driver inactive, passes any IN_PROGRESS transfer to the parent and
        // offers registration. The third does the same for a pending registration and shows the
        // pending dialog instead.
        startListenForRegisteredPendingPair(viewModel, {
            (activity as MainActivity).setTitle(resources.getString(R.string.title_transfers))
            (parentFragment as TransfersFragment).setTransferTabsActive(true)
        }, {
            (activity as MainActivity).setTitle(resources.getString(R.string.title_transfers_inactive))
            val activeTransfer = viewModel.findTransferByStatus(TransferStatus.IN_PROGRESS)
            (parentFragment as TransfersFragment).setTransferTabsActive(
                false,
                activeTransfer
            )
            showRegisterForTransfersDialog(registrationResultLauncher)
        }, {
            (activity as MainActivity).setTitle(resources.getString(R.string.title_transfers_pending))
            val activeTransfer = viewModel.findTransferByStatus(TransferStatus.IN_PROGRESS)
            (parentFragment as TransfersFragment).setTransferTabsActive(
                false,
                activeTransfer
            )
            showPendingTransfersRegisterDialog()
        })

        binding.transfersList.apply {
            adapter = viewModel.adapter.apply {
                // Clicks follow the same three states: open details when accepting, remind about a
                // pending registration, otherwise offer registration.
                itemClickListener = { transfer ->
                    if (viewModel.isAcceptingTransfers()) {
                        // The index is stored on the view model before navigating, so it survives
                        // this view being torn down.
                        viewModel.clickedPositionInList = viewModel.adapter.getIndex(transfer)
                        (activity as MainActivity).navigateToTransferDetails(transfer.transferId)
                    } else if (viewModel.isPendingRegistration()) {
                        showPendingTransfersRegisterDialog()
                    } else {
                        showRegisterForTransfersDialog(registrationResultLauncher)
                    }
                }
            }
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with dy of 0 after layout changes; only
                    // real vertical scrolls may trigger paging.
                    if (dy == 0) return
                    if (viewModel.loadDataCompleted) return

                    // Example: with the first visible item at 5 and 4 items visible, position is
                    // 9. In a list of 10 items, 9 equals itemCount - 1, so the next page is
                    // requested.
                    val position = firstVisiblePosition(recyclerView) + visibleItemCount(recyclerView)
                    // Start paginating when 1 element is left in list
                    if (position != recyclerView.adapter!!.itemCount - 1) return
                    // Avoid calling of multiple requests
                    if (viewModel.preLastItem == position && !viewModel.hasError()) return

                    // Remembering the trigger position lets the guard above skip repeat calls at
                    // the same spot unless the last request failed.
                    viewModel.preLastItem = position

                    viewModel.lastWasError.value = false
                    // Example: with loadCount 2 and a FETCH_COUNT of 20, the next page starts at
                    // index 40.
                    viewModel.startIdx =
                        viewModel.loadCount * TransfersFragment.FETCH_COUNT

                    viewModel.fetchPendingTransfers(
                        viewModel.startIdx,
                        TransfersFragment.FETCH_COUNT
                    )
                }
            })
        }

        setPullToRefreshListener(binding.swipeRefreshLayout, ::reloadData)
        binding.errorLayout.setOnRetryClickListener { reloadData() }

        subscribeToTransferEvents()
    }

    /**
     * unregisterReceiver throws if the receiver is not registered. The error is logged so
     * destruction still reaches super.onDestroy.
     */
    override fun onDestroy() {
        try {
            requireActivity().unregisterReceiver(timeTickBroadcastReceiver)
        } catch (e: Exception) {
            Logger.e(e)
        }
        super.onDestroy()
    }

    /**
     * Resets every paging field the scroll listener checks, so pagination starts over from the
     * first page.
     */
    override fun reloadData() {
        viewModel.loadDataCompleted = false
        viewModel.preLastItem = 0
        viewModel.startIdx = 0
        viewModel.loadCount = 0

        viewModel.fetchPendingTransfers(viewModel.startIdx, TransfersFragment.FETCH_COUNT)
    }

    /**
     * The subscription is held in eventsCompositeDisposable. Events arrive as pairs, and only the
     * second element is used.
     */
    private fun subscribeToTransferEvents() {
        val observable = mainViewModel.transferEventsSubject

        eventsCompositeDisposable.add(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ transferEventPair ->
                    val event = transferEventPair.second

                    // Events that arrive while the fragment is not visible are dropped and never
                    // applied to the list.
                    if (!isVisible) return@subscribe

                    when (event) {
                        is DriverTransferCreated -> {
                            val transferItem = event.toDriverTransferItem()
                            addTransfer(transferItem, true)
                        }
                        is DriverTransferTimeout, is DriverTransferCanceled, is DriverTransferRequestCanceled -> {
                            removeTransfer(event.transferId)
                        }
                    }
                }, {
                    it.printStackTrace()
                    logToCrashlytics(it)
                    // An Rx subscription ends after onError, so the method subscribes again to
                    // keep receiving events.
                    subscribeToTransferEvents()
                })
        )
    }

    private fun addTransfer(
        transfer: DriverTransferItem,
        newItemAnimationPending: Boolean = false
    ) {
        Timber.d("[addTransfer] ${transfer.transferId} $transfer")
        transfer.newTransferAnimationPending = newItemAnimationPending

        // Finds the position from the transfer's dateTs. An index of -1 means the item is not
        // inserted at all.
        val index = viewModel.adapter.getIndexToInsertAt(transfer.dateTs, true)
        Timber.d("[addTransfer] index: $index")

        if (index != -1) viewModel.adapter.addItem(transfer, index)
    }

    private fun showShimmer() {
        // The error layout is hidden first so it never overlaps the loading shimmer.
        binding.errorLayout.hideErrorLayout()
        binding.shimmerContainer.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    private fun hideShimmer() {
        binding.shimmerContainer.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    private fun updateWatch() {
        viewModel.adapter.updateStartsIn()
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.transfersList.adapter = null
        super.onDestroyView()
    }
}
