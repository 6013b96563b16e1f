/*
 * Shows the driver's own transfers in a paged RecyclerView whose adapter and paging counters live
 * in MyTransfersViewModel, with a category label above the list that follows scrolling. onCreate
 * registers a receiver for the system time tick, sent each minute, so the adapter can refresh its
 * "starts in" values. onViewCreated wires the shimmer, error and registration listeners, item
 * taps, scroll-driven paging, an empty-list callback, pull-to-refresh and transfer events from the
 * shared main view model. reloadData resets the paging state before fetching the first page, and
 * onDestroyView and onDestroy undo the registrations made earlier.
 */
package eu.velromex.driver.main.transfer.mytransfers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentMyTransfersBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.transfer.TransferListBaseFragment
import eu.velromex.driver.main.transfer.TransfersFragment
import eu.velromex.driver.main.transfer.details.OriginTab
import eu.velromex.driver.main.transfer.details.toTransferTab
import eu.velromex.driver.main.transfer.getCategoryHeaderTitleResId
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.transfer.driver.DriverBidsCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.utils.SystemUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class MyTransfersFragment : TransferListBaseFragment() {
    private lateinit var binding: FragmentMyTransfersBinding

    private val viewModel by viewModels<MyTransfersViewModel>()

    @Suppress("PrivatePropertyName")
    private var lastUpdatedPos: Int = -1

    /**
     * Kept so onDestroyView can remove this exact callback from listEmpty, which lives in the view
     * model and outlives the view.
     */
    private var listEmptyCallback: Observable.OnPropertyChangedCallback? = null

    private val timeTickBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            updateWatch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity here and unregistered in onDestroy, so ticks keep arriving
        // while the view is destroyed; updateWatch only touches the view model's adapter, not the
        // binding.
        ContextCompat.registerReceiver(requireActivity(), timeTickBroadcastReceiver, IntentFilter(Intent.ACTION_TIME_TICK), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTransfersBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets LiveData used in the layout bindings follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForShimmer(viewModel, { showShimmer() }, { hideShimmer() })

        startListenForError(viewModel, { binding.errorLayout.showErrorLayout() }, { binding.errorLayout.hideErrorLayout() })

        // When registered, the parent's tabs are enabled. Otherwise they are disabled, and the
        // user is moved to the incoming tab unless an in-progress transfer exists. The casts
        // assume this fragment is always hosted by TransfersFragment.
        startListenForRegisteredPendingPair(viewModel,
                callbackRegistered = {
                    (parentFragment as TransfersFragment).setTransferTabsActive(true)
                    Logger.d("[startListenForRegisteredPendingPair] callbackRegistered")
                },
                callbackNotRegistered = {
                    val inProgressTransferAvailable = viewModel.findTransferByStatus(TransferStatus.IN_PROGRESS)
                    (parentFragment as TransfersFragment).setTransferTabsActive(false, inProgressTransferAvailable)
                    Logger.d("[startListenForRegisteredPendingPair] callbackNotRegistered")

                    if (!inProgressTransferAvailable)
                        switchToIncomingTab()
                },
                callbackPendingRegistration = {
                    val inProgressTransferAvailable = viewModel.findTransferByStatus(TransferStatus.IN_PROGRESS)
                    (parentFragment as TransfersFragment).setTransferTabsActive(false, inProgressTransferAvailable)
                    Logger.d("[startListenForRegisteredPendingPair] callbackPendingRegistration")
                    if (!inProgressTransferAvailable)
                        switchToIncomingTab()
                })

        with(binding.myList) {
            adapter = viewModel.adapter.apply {
                // Taps open details only for IN_PROGRESS, CONFIRMED and CREATED transfers. They do
                // so only while the driver accepts transfers or has an in-progress one; otherwise
                // any tap sends the user to the incoming tab.
                itemClickListener = {
                    val mainActivity = activity as MainActivity

                    if (viewModel.isAcceptingTransfers()) {
                        // The tapped index is stored in the view model before navigating, for use
                        // after returning from the details screen.
                        viewModel.clickedPositionInList = viewModel.adapter.getIndex(it)
                        when (it.transferStatus) {
                            TransferStatus.IN_PROGRESS -> mainActivity.navigateToTransferDetails(it.transferId)
                            TransferStatus.CONFIRMED -> mainActivity.navigateToTransferDetails(it.transferId)
                            TransferStatus.CREATED -> mainActivity.navigateToTransferDetails(it.transferId)
                            else -> { /* no-op */
                            }
                        }

                    } else if (viewModel.findTransferByStatus(TransferStatus.IN_PROGRESS)) {
                        when (it.transferStatus) {
                            TransferStatus.IN_PROGRESS -> mainActivity.navigateToTransferDetails(it.transferId)
                            TransferStatus.CONFIRMED -> mainActivity.navigateToTransferDetails(it.transferId)
                            TransferStatus.CREATED -> mainActivity.navigateToTransferDetails(it.transferId)
                            else -> { /* no-op */
                            }
                        }
                    } else {
                        switchToIncomingTab()
                    }
                }
            }
            layoutManager = LinearLayoutManager(context)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every callback, including the dy == 0 calls that follow layout
                    // changes, before the early returns below.
                    evaluateCategoryTitle()

                    super.onScrolled(recyclerView, dx, dy)

                    if (dy == 0) {
                        return
                    }
                    // Once the view model marks loading complete, scrolling requests no further
                    // pages.
                    if (viewModel.loadDataCompleted) {
                        return
                    }

                    val visibleItemCount: Int = visibleItemCount(recyclerView)
                    val firstPosition = firstVisiblePosition(recyclerView)
                    // Load the next page when only this many items remain below the visible ones
                    val loadMoreTransferAfter = 1

                    // Fires when the last visible row is the second-to-last item. For example, 3
                    // visible rows starting at 6 with 10 items gives 6 + 3 = 9 = 10 - 1. The
                    // preLastItem check stops repeated scroll callbacks at the same threshold from
                    // fetching again. hasError lets scrolling retry a failed load.
                    if (firstPosition + visibleItemCount == recyclerView.adapter!!.itemCount - loadMoreTransferAfter
                        && (viewModel.preLastItem != firstPosition + visibleItemCount || viewModel.hasError())
                    ) {
                        viewModel.preLastItem = firstPosition + visibleItemCount
                        viewModel.lastWasError.value = false
                        // The page offset is loadCount pages of FETCH_COUNT each, so loadCount 2
                        // requests from index 2 * FETCH_COUNT.
                        viewModel.startIdx = viewModel.loadCount * TransfersFragment.FETCH_COUNT
                        viewModel.fetchMyTransfers(viewModel.startIdx, TransfersFragment.FETCH_COUNT)
                    }
                }

            })

            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                    // Only a change to true switches tabs; a change to false is ignored.
                    if ((sender as? ObservableBoolean)?.get() == true) {
                        switchToIncomingTab()
                    }
                }
            }
            listEmptyCallback = callback
            viewModel.listEmpty.addOnPropertyChangedCallback(callback)

        }


        setPullToRefreshListener(binding.swipeRefreshLayout) { reloadData() }

        binding.errorLayout.setOnRetryClickListener { reloadData() }

        subscribeToTransferEvents()
    }

    override fun onDestroyView() {
        // Removing the callback stops the view model from holding a reference to this destroyed
        // view's fragment.
        listEmptyCallback?.let { viewModel.listEmpty.removeOnPropertyChangedCallback(it) }
        listEmptyCallback = null
        // The adapter belongs to the view model, which outlives this view.
        binding.myList.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; the exception is logged so
        // the rest of destruction still runs.
        try {
            requireActivity().unregisterReceiver(timeTickBroadcastReceiver)
        } catch (exception: Exception) {
            Logger.e(exception)
        }
        super.onDestroy()
    }

    /**
     * Clears every paging counter so the scroll listener's threshold logic starts over from the
     * first page.
     */
    override fun reloadData() {
        lastUpdatedPos = -1

        viewModel.loadDataCompleted = false
        viewModel.preLastItem = 0
        viewModel.startIdx = 0
        viewModel.loadCount = 0

        viewModel.fetchMyTransfers(viewModel.startIdx, TransfersFragment.FETCH_COUNT)

        // Together with lastUpdatedPos = -1, this lets the next evaluateCategoryTitle set the
        // label again from scratch.
        binding.transferCategory.text = ""
    }

    /**
     * Events are handled on the main thread and ignored while the fragment is not visible.
     * Removals reset lastUpdatedPos so the label is recomputed for the shifted rows.
     */
    private fun subscribeToTransferEvents() {
        eventsCompositeDisposable.add(mainViewModel.transferEventsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (_, event) ->
                if (!isVisible) return@subscribe
                when (event) {
                    is DriverTransferCanceled, is DriverTransferRequestCanceled -> {
                        removeTransfer(event.transferId)
                        lastUpdatedPos = -1
                        evaluateCategoryTitle()
                    }

                    is DriverBidsCanceled -> {
                        // A null id list leaves the list and label unchanged.
                        event.transferIds?.let { transferIds ->
                            removeTransfers(transferIds)
                            lastUpdatedPos = -1
                            evaluateCategoryTitle()
                        }
                    }

                    is DriverTransferAccepted -> reloadData()
                }
            }, { throwable ->
                throwable.printStackTrace()
                logToCrashlytics(throwable)
                // RxJava ends a subscription after onError, so the error is logged and a fresh
                // subscription is added to keep receiving events.
                subscribeToTransferEvents()
            }))
    }

    /**
     * If the first visible row's own category header is on screen, that header already names its
     * category. The label then shows the previous row's category: first visible 4 with its header
     * showing gives showCategory(3). Rows without a categoryHeader view count as not on screen.
     */
    private fun evaluateCategoryTitle() {
        var firstVisiblePosition = (binding.myList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val categoryHeader = binding.myList.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView?.findViewById<TextView>(R.id.categoryHeader)

        if (!isViewOnScreen(categoryHeader)) {
            showCategory(firstVisiblePosition)
        } else {
            firstVisiblePosition -= 1
            showCategory(firstVisiblePosition)
        }
    }

    private fun showCategory(itemPos: Int) {
        if (lastUpdatedPos == itemPos) {
            return
        }
        lastUpdatedPos = itemPos

        // A null item leaves the label as it was, although lastUpdatedPos has already moved to
        // this position.
        val item = (viewModel.adapter.getItem(itemPos)) ?: return

        // The hide branch runs only for NO_POSITION (-1), for example row 0 with its header
        // visible minus one, and only if getItem returned an item for it.
        if (itemPos != RecyclerView.NO_POSITION) {
            // The title resource is picked from the transfer's status and shown in upper case.
            binding.transferCategory.text = SystemUtils.getStringRes(getCategoryHeaderTitleResId(item.transferStatus)).uppercase()
            binding.transferCategory.visibility = View.VISIBLE
        } else {
            binding.transferCategory.text = ""
            binding.transferCategory.visibility = View.GONE
        }
    }

    private fun isViewOnScreen(view: View?): Boolean {
        if (view == null) {
            return false
        }

        if (!view.isShown) {
            return false
        }

        // The full display size from the system resources serves as the screen bounds.
        val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val element = Rect()
        // Fills element with the part of the view that is visible, in root coordinates. intersect
        // then returns true only when that area overlaps the screen rectangle.
        view.getGlobalVisibleRect(element)

        return element.intersect(screen)
    }

    private fun showShimmer() {
        // The error layout is hidden first so it never shows together with the loading
        // placeholder.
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

    private fun switchToIncomingTab() {
        Logger.d("switchToIncomingTab")
        (parentFragment as TransfersFragment).selectTab(OriginTab.INCOMING.toTransferTab())
    }

    /**
     * Called on each time tick so the adapter's "starts in" values stay current.
     */
    private fun updateWatch() {
        viewModel.adapter.updateStartsIn()
    }


}
