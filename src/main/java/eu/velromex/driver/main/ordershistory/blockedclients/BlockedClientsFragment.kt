/*
 * Shows a list whose adapter and data come from BlockedClientsViewModel, and refetches that data
 * each time the fragment resumes. While the fragment is resumed, it subscribes to the view model's
 * event stream on the main thread. An unblock success or error event navigates up, and a client
 * click opens order history details for the clicked item. The adapter is set in onViewCreated and
 * detached in onDestroyView, because the view model keeps it.
 */
package eu.velromex.driver.main.ordershistory.blockedclients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentBlockedClientsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.history.OrderHistoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class BlockedClientsFragment: BaseFragment() {

    private lateinit var binding: FragmentBlockedClientsBinding
    private val viewModel: BlockedClientsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched once in onCreate, so listenForEvents runs again every time the lifecycle
        // re-enters RESUMED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listenForEvents()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.blocked_clients)
        binding = FragmentBlockedClientsBinding.inflate(inflater, container, false)
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)

        binding.clientsList.adapter = viewModel.blockedClientsAdapter
        binding.clientsList.layoutManager = LinearLayoutManager(binding.clientsList.context)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the list after returning from the details screen or
        // from the background.
        viewModel.fetchBlockedClients()
    }

    private fun listenForEvents() {
        // Clearing first leaves a single live subscription, even though this runs on every resume
        // and after every stream error.
        compositeDisposable.clear()
        compositeDisposable.add(
                viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    when(it.first) {
                        BlockedClientsViewModel.Events.CLIENT_UNBLOCKED_SUCCESS -> {
                            findNavControllerSafely()?.navigateUp()
                        }
                        BlockedClientsViewModel.Events.CLIENT_UNBLOCKED_ERROR -> {
                            findNavControllerSafely()?.navigateUp()
                        }
                        BlockedClientsViewModel.Events.CLIENT_CLICK -> {
                            // The payload must be an OrderHistoryItem; any other type throws
                            // ClassCastException here.
                            findNavControllerSafely()?.navigate(BlockedClientsFragmentDirections.toOrdersHistoryDetails(it.second as OrderHistoryItem))
                        }
                    }
                }) {
                    // An Rx error ends the stream, so the error is logged and a fresh subscription
                    // is made.
                    Timber.e(it)
                    listenForEvents()
                }
        )
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.clientsList.adapter = null
        super.onDestroyView()
    }
}
