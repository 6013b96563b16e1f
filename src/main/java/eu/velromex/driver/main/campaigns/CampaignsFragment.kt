/*
 * Shows the list of active campaigns, bound to CampaignsViewModel. onCreateView sets the activity
 * title, inflates the binding and gives it the view model. onViewCreated then starts listening for
 * the waiting dialog and attaches the view model's adapter to the list.
 */
package eu.velromex.driver.main.campaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentCampaignsBinding
import eu.velromex.driver.main.MainActivity

class CampaignsFragment : BaseFragment() {
    private lateinit var binding: FragmentCampaignsBinding
    /**
     * viewModels() keeps one view model for the fragment's scope, so recreating the view does not
     * fetch the campaigns again.
     */
    private val viewModel: CampaignsViewModel by viewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.menu_campaigns)

        binding = FragmentCampaignsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)



        binding.campaignsList.apply {
            adapter = viewModel.campaignsAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.campaignsList.adapter = null
        super.onDestroyView()
    }
}
