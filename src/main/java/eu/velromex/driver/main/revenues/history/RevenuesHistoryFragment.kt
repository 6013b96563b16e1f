/*
 * Shows a paged list of balance transactions whose adapter and paging state live in the view
 * model, so both survive recreation of the view. A scroll listener asks for the next page of ten
 * rows when the list reaches the adapter's last row. The filter chip and the filter dialog both
 * reset paging state and reload from offset zero. The options menu opens the filter dialog, seeded
 * with the current filters.
 */
package eu.velromex.driver.main.revenues.history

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

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentRevenuesHistoryBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.widget.filters.FiltersDialogFragment

import timber.log.Timber

class RevenuesHistoryFragment : BaseFragment() {

    private val viewModel: RevenuesHistoryViewModel by viewModels()

    private lateinit var binding: FragmentRevenuesHistoryBinding

    /**
     * Last-visible position that most recently triggered a page request, so the same position does
     * not request again; it is reset to 0 whenever the list reloads from the start.
     */
    private var preLastItem: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and the filter action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity as MainActivity).setTitle(resources.getString(R.string.menu_revenues))

        binding = FragmentRevenuesHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)

        binding.revenuesList.apply {
            adapter = viewModel.revenuesAdapter
            layoutManager = LinearLayoutManager(this.context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Callbacks with no vertical movement are ignored, and so is every callback
                    // once the view model reports that all data is loaded.
                    if (dy == 0 || viewModel.loadDataCompleted) return

                    // Load the next page once the list is scrolled near its end
                    val lastItem =
                        firstVisiblePosition(recyclerView) + visibleItemCount(recyclerView)
                    // With first visible position 5 and 5 visible items, lastItem is 10, which
                    // triggers a request only when the adapter holds 11 items.
                    if (lastItem == recyclerView.adapter!!.itemCount - 1) {
                        // A repeat of the same position is skipped unless the previous fetch
                        // failed, so scrolling again retries a failed page.
                        if (preLastItem != lastItem || viewModel.lastWasError) {
                            preLastItem = lastItem
                            viewModel.lastWasError = false
                            // After three successful pages loadCount is 3, so the next request
                            // starts at offset 30.
                            val offsetFromPosition = viewModel.loadCount * 10
                            viewModel.fetchBalanceTransactions(
                                offsetFromPosition,
                                10
                            )
                        }
                    }
                }
            })
        }

        binding.chip.apply {
            // Tapping the chip or its close icon drops all filters and reloads the first page.
            val onClick = {
                preLastItem = 0
                viewModel.clearFilters()
                viewModel.fetchBalanceTransactions(0, 10)
            }
            setOnClickListener { onClick() }
            setOnCloseIconClickListener { onClick() }
            isCheckable = false
        }

        // Fetches the first page only if nothing has loaded yet; after the view is recreated, the
        // retained adapter already holds the rows.
        if (viewModel.loadCount == 0) {
            viewModel.fetchBalanceTransactions(0, 10)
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

    private fun showOrderFilterDialog() {
        // The callback resets paging, writes the chosen filters into the fresh map that
        // clearFilters installs, and reloads from zero; putAll must run after clearFilters or the
        // selection would be discarded.
        FiltersDialogFragment(
            setOf(
                FilterOption.OrderDate, FilterOption.TransactionType, FilterOption.TransactionStatus
            ),
            viewModel.filters.value ?: mutableMapOf()
        ) {
            preLastItem = 0
            viewModel.clearFilters()
            Timber.d("$it")
            viewModel.filters.value?.putAll(it)
            viewModel.fetchBalanceTransactions(0, 10)
        }.showIfNotShown(parentFragmentManager, "OrderFilterDialogFragment")
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.revenuesList.adapter = null
        super.onDestroyView()
    }
}
