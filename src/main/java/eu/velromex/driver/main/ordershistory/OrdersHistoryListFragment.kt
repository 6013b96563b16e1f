/*
 * Shows the order history as a list that is fetched from the view model ten items at a time. The
 * fragment tracks its own paging position in startIdx and preLastItem. Scrolling to the end of the
 * list requests the next page. Applying the filter dialog or tapping the chip resets both values
 * to zero and fetches the first page again. onResume fetches the page at the current offset. View
 * model events, such as item clicks that open the details screen, are handled only while the
 * fragment is resumed.
 */
package eu.velromex.driver.main.ordershistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentOrdersHistoryBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.widget.filters.FiltersDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class OrdersHistoryListFragment : BaseFragment() {

    private lateinit var binding: FragmentOrdersHistoryBinding
    private val viewModel: OrdersHistoryListViewModel by viewModels()

    /**
     * Offset of the most recently requested page, which grows in steps of ten.
     */
    private var startIdx = 0
    /**
     * The end position that last triggered a load, so the same position does not request the same
     * page twice.
     */
    private var preLastItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // listenForEvents returns as soon as it subscribes, so this block runs once each time the
        // fragment reaches RESUMED, and the subscription is rebuilt on every resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listenForEvents()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).setTitle(R.string.order_history)

        binding = FragmentOrdersHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)

        binding.ordersList.apply {
            adapter = viewModel.ordersAdapter
            layoutManager = LinearLayoutManager(context)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Skips callbacks with no vertical movement, such as the one fired after
                    // layout.
                    if (dy == 0) return
                    if (viewModel.loadDataCompleted) return

                    // Pagination
                    val currentPosition = firstVisiblePosition(recyclerView)
                    val lastVisiblePosition = currentPosition + visibleItemCount(recyclerView)
                    // A load starts only when the last visible index equals the final adapter
                    // index. For example, a first visible index of 14 plus 5 visible items gives
                    // 19, which matches an itemCount of 20 minus 1.
                    if (lastVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                        // If lastWasError is set, the same end position may trigger again as a
                        // retry. The flag is cleared before the new fetch.
                        if (preLastItem != lastVisiblePosition || viewModel.lastWasError) {
                            preLastItem = lastVisiblePosition
                            viewModel.lastWasError = false
                            // From 0 the next request starts at 10, then at 20, and so on.
                            startIdx += 10
                            viewModel.fetchOrderHistory(startIdx, 10)
                        }
                    }
                }
            })
        }

        binding.blockedClientsLayout.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                OrdersHistoryListFragmentDirections.toBlockedClientsList()
            )
        )

        binding.chip.apply {
            // The chip body and its close icon share this listener: both clear the filters and
            // restart paging from offset 0.
            val onClick = View.OnClickListener {
                viewModel.clearFilters()

                startIdx = 0
                preLastItem = 0
                viewModel.fetchOrderHistory(startIdx, 10)
            }
            setOnClickListener(onClick)
            setOnCloseIconClickListener(onClick)
            // Keeps the chip from toggling a checked state when tapped.
            isCheckable = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_orders_history, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                showOrderFilterDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetches only the page at the current offset. After two scroll loads this requests items
        // 20 to 29.
        viewModel.fetchOrderHistory(startIdx, 10)
    }

    private fun showOrderFilterDialog() {
        // Opens the dialog with date, payment and status options, seeded with the current filters
        // or an empty map. The callback replaces the filters with the selection and reloads from
        // offset 0.
        FiltersDialogFragment(
            setOf(
                FilterOption.OrderDate, FilterOption.PaymentMethod, FilterOption.OrderStatus
            ), viewModel.filters.value ?: mutableMapOf(), {
                Timber.d(it.toString())

                viewModel.clearFilters()

                Timber.d(it.toString())
                // If filters.value is null, the safe call skips putAll and the selection is not
                // stored.
                viewModel.filters.value?.putAll(it)

                startIdx = 0
                preLastItem = 0
                viewModel.fetchOrderHistory(startIdx, 10)


            }).showIfNotShown(parentFragmentManager, "OrderFilterDialogFragment")
    }

    private fun listenForEvents() {
        // Drops earlier subscriptions so repeated resumes do not stack duplicate handlers.
        compositeDisposable.clear()

        val observable =
            viewModel.events.observeOn(AndroidSchedulers.mainThread())
        fun onEvent(pair: Pair<OrdersHistoryListViewModel.Events, Any>) {
            // A payload that is not an OrderHistoryItem makes the cast throw. The exception is
            // caught and logged here, so the stream keeps running.
            try {
                when (pair.first) {
                    OrdersHistoryListViewModel.Events.ITEM_CLICK -> {
                        findNavControllerSafely()?.apply {
                            val dir =
                                OrdersHistoryListFragmentDirections.toOrdersHistoryDetails(
                                    pair.second as OrderHistoryItem
                                )
                            navigate(dir)
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // On a stream error, this logs it and calls listenForEvents again, which clears this
        // subscription and subscribes anew.
        compositeDisposable.add(observable.subscribe({ onEvent(it) }, {
            // Errors
            Timber.e(it)

            // Resubscribe
            listenForEvents()
        }))
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.ordersList.adapter = null
        super.onDestroyView()
    }
}
