/*
 * Shows the partner offers held by the view model in a list and opens a tapped entry's URL in any
 * app that can view it. onCreateView sets the activity title and inflates the binding.
 * onViewCreated then wires the click callback and attaches the adapter. onDestroyView unhooks the
 * adapter, which lives in the view model and outlives this view.
 */
package eu.velromex.driver.main.partners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentPartnersBinding
import eu.velromex.driver.main.MainActivity

class PartnersFragment : BaseFragment() {

    private lateinit var binding: FragmentPartnersBinding

    private val viewModel: PartnersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.menu_discounts)
        binding = FragmentPartnersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reassigned on every view creation, so the long-lived adapter always calls back into the
        // current fragment.
        viewModel.partnersAdapter.itemClickListener = { url ->
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app handles the URL, the tap only logs the exception and nothing opens.
                e.printStackTrace()
            }
        }

        binding.partnersList.apply {
            adapter = viewModel.partnersAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onDestroyView() {
        viewModel.waitingVisible.removeObservers(viewLifecycleOwner)
        // Dropping the adapter stops the view model's adapter from holding on to the destroyed
        // RecyclerView.
        binding.partnersList.adapter = null
        super.onDestroyView()
    }
}
