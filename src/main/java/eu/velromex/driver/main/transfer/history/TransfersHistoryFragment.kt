/*
 * Shows the driver's transfer history as a paged list whose adapter, paging counters and filters
 * all live in TransfersHistoryViewModel. onViewCreated connects the shimmer and error observers,
 * item clicks, a scroll listener that requests further pages, the filter chip, pull-to-refresh and
 * the retry button. Every refresh path goes through reloadData, which resets the paging state
 * before fetching the first page. The filter dialog, opened from the options menu, writes into the
 * view model's filter map and then reloads.
 */
package eu.velromex.driver.main.transfer.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTransfersHistoryBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.transfer.TransferListBaseFragment
import eu.velromex.driver.main.transfer.TransfersFragment
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.widget.filters.FiltersDialogFragment
import timber.log.Timber

/**
 * Fragment for the History tab.
 */
class TransfersHistoryFragment : TransferListBaseFragment() {

    private lateinit var binding: FragmentTransfersHistoryBinding
    /**
     * Scoped to this fragment rather than its view, so the adapter and paging counters are kept
     * when the view is destroyed and recreated.
     */
    private val viewModel: TransfersHistoryViewModel by viewModels()

    /**
     * Initialize menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, and
        // the filter action would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle("${resources.getString(R.string.title_transfers)}")

        binding = FragmentTransfersHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update the views, and stop updating them, in step with
        // the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForShimmer(viewModel, { showShimmer() }, { hideShimmer() })
        startListenForError(viewModel, { binding.errorLayout.showErrorLayout() }, { binding.errorLayout.hideErrorLayout() })

        binding.transfersList.apply {
            // Clicks are ignored while the view model is not accepting transfers. Otherwise the
            // clicked item's index is stored in the view model before navigating to its details.
            viewModel.adapter.itemClickListener = { item ->
                Timber.d("[itemClickListener] ${item.transferId}")

                if (viewModel.isAcceptingTransfers()) {
                    viewModel.clickedPositionInList = viewModel.adapter.getIndex(item)
                    (activity as MainActivity).navigateToTransferDetails(item.transferId)
                }
            }
            adapter = viewModel.adapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with a zero delta after layout, so only
                    // real vertical scrolling can trigger paging.
                    if (dy == 0) {
                        return
                    }// else continue

                    if (viewModel.loadDataCompleted) {
                        return
                    }// else continue

                    // For example, with the first visible position at 5 and 6 items visible this
                    // gives 11, which triggers a fetch when the adapter holds 12 items.
                    val lastVisibleItem = firstVisiblePosition(recyclerView) + visibleItemCount(recyclerView)

                    val totalItemCount = recyclerView.adapter!!.itemCount

                    // Load the next page once the second-to-last item comes into view
                    if (lastVisibleItem == totalItemCount - 1 && (viewModel.preLastItem != lastVisibleItem || viewModel.hasError())) {
                        viewModel.preLastItem = lastVisibleItem
                        viewModel.lastWasError.value = false
                        // The offset is derived from loadCount, so a loadCount of 2 with a
                        // FETCH_COUNT of 20 requests items from index 40.
                        viewModel.startIdx = viewModel.loadCount * TransfersFragment.FETCH_COUNT
                        viewModel.fetchTransfersHistory(viewModel.startIdx, TransfersFragment.FETCH_COUNT)
                    }
                }
            })
        }

        with(binding.chip) {
            // Both the chip tap and its close icon end by clearing the filters and reloading from
            // the first page.
            val func = {
                viewModel.clearFilters()
                reloadData()
            }
            setOnClickListener { func() }
            setOnCloseIconClickListener {
                viewModel.clearFilters()
                func()
            }
            // Keeps a tap from toggling the chip's checked state, since the chip only acts as a
            // clear-filters button.
            isCheckable = false
        }

        // Pull-to-refresh uses the same reset-and-fetch path as the chip and the retry button.
        setPullToRefreshListener(binding.swipeRefreshLayout, this::reloadData)

        binding.errorLayout.setOnRetryClickListener { reloadData() }
    }

    /**
     * Create options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuRes = R.menu.menu_transfers_history
        inflater.inflate(menuRes, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Option menu selected.
     * @param item The selected item.
     * @return True if the selection was handled, else false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                showTransferFilterDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Resetting the completed flag, preLastItem, startIdx and loadCount makes the scroll listener
     * treat the list as fresh, so paging starts again at offset 0.
     */
    override fun reloadData() {
        viewModel.loadDataCompleted = false
        viewModel.preLastItem = 0
        viewModel.startIdx = 0
        viewModel.loadCount = 0
        viewModel.fetchTransfersHistory(viewModel.startIdx, TransfersFragment.FETCH_COUNT)
    }

    /**
     * Show the shimmer loading effect and hides the other views.
     */
    private fun showShimmer() {
        binding.apply {
            // The error layout is hidden first so it is never shown together with the loading
            // placeholder.
            errorLayout.hideErrorLayout()
            shimmerContainer.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        }
    }

    /**
     * Hides the shimmer loading effect.
     */
    private fun hideShimmer() {
        binding.apply {
            shimmerContainer.apply {
                stopShimmer()
                // GONE, rather than INVISIBLE, frees the space the placeholder took up once
                // loading ends.
                visibility = View.GONE
            }
        }
    }

    /**
     * Brings up the filter dialog and applies selected filters to the active filter set.
     * Also clears selected filters on the active set.
     */
    private fun showTransferFilterDialog() {
        // Offers the date and status filters, starting from the current filters or an empty map.
        // On confirm, the current filters are cleared and the chosen entries are copied into the
        // view model's existing map before reloading.
        FiltersDialogFragment(setOf(FilterOption.TransferDate, FilterOption.DriverTransferStatus), viewModel.filters.value
                ?: mutableMapOf(), { newFilters ->
            viewModel.clearFilters()
            Timber.d("$newFilters")
            viewModel.filters.value?.putAll(newFilters)
            reloadData()
        }).showIfNotShown(parentFragmentManager, "TransferFilterDialogFragment")

    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.transfersList.adapter = null
        super.onDestroyView()
    }
}
