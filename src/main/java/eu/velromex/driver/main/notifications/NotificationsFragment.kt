/*
 * Shows the notification history as a list that loads 10 items per page. onCreateView inflates the
 * binding and attaches the view model. onViewCreated connects the view model's adapter to the
 * list, loads the first page, and adds a scroll listener that requests the next page near the end
 * of the list. Paging state (loadCount, loadDataCompleted, lastWasError) lives in the view model
 * and outlives the view. preLastItem lives in the fragment and stops repeated requests for the
 * same position.
 */
package eu.velromex.driver.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentNotificationsHistoryBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.adapter.firstVisiblePosition
import eu.velromex.driver.ui.adapter.visibleItemCount

class NotificationsFragment : BaseFragment() {

    private val viewModel: NotificationsViewModel by viewModels()
    private lateinit var binding: FragmentNotificationsHistoryBinding
    private var preLastItem = 0

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?)
            : View {

        (activity as MainActivity).setTitle(R.string.menu_notifications_history)

        binding = FragmentNotificationsHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        with(binding.notificationsList) {
            adapter = viewModel.notificationsAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A dy of 0 comes from layout passes rather than user scrolling. Once a fetch
                    // returns no new items, loadDataCompleted stops any further requests.
                    if (dy == 0 || viewModel.loadDataCompleted) {
                        return
                    }

                    // For example, if the first visible position is 3 and 6 items are visible,
                    // lastItem is 9. With 10 items, itemCount - 1 is also 9, so a load is
                    // attempted.
                    val lastItem = firstVisiblePosition(recyclerView) + visibleItemCount(recyclerView)
                    if (lastItem == recyclerView.adapter!!.itemCount - 1) {
                        // Scroll events repeat at the same position, so the preLastItem check
                        // fires only once per position. After a failed load, lastWasError allows a
                        // retry at that same position.
                        if (preLastItem != lastItem || viewModel.lastWasError) {
                            preLastItem = lastItem
                            viewModel.lastWasError = false

                            // The page offset comes from the number of successful loads. After two
                            // pages, loadCount is 2, so the request starts at 20.
                            val start = viewModel.loadCount * 10
                            viewModel.fetchNotificationsHistory(start, 10)
                        }
                    }
                }
            })
        }

        // Only the very first view loads page one. A recreated view keeps the pages already in the
        // retained adapter. If the first load failed, loadCount is still 0, so the load is tried
        // again.
        if (viewModel.loadCount == 0) {
            viewModel.fetchNotificationsHistory(0, 10)
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.notificationsList.adapter = null
        super.onDestroyView()
    }
}
