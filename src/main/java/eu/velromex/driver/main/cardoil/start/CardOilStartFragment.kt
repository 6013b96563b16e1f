/*
 * Shows the start screen of a partner card-oil campaign. It reads the PartnerCampaign passed under
 * the "campaign" argument and stores it in the view model. It then fills the title and description
 * and makes the continue button open the terms screen with the same campaign. onCreateView must
 * run first, because onViewCreated uses the binding it creates.
 */
package eu.velromex.driver.main.cardoil.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentCardOilStartBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.account.PartnerCampaign

class CardOilStartFragment : BaseFragment() {

    private val viewModel: CardOilStartViewModel by viewModels()
    private lateinit var binding: FragmentCardOilStartBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as MainActivity).setTitle(R.string.menu_card_oil)

        binding = FragmentCardOilStartBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Binding to the view lifecycle lets layout expressions follow viewModel fields only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)

        // The cast does not allow null, so a missing or differently typed "campaign" argument
        // throws here, before anything is shown.
        val oilCampaign = arguments?.getSerializable("campaign") as PartnerCampaign

        viewModel.oilCampaign.set(oilCampaign)
        binding.tvTitle.text = oilCampaign.title
        binding.tvDescription.text = oilCampaign.description
        binding.continueButton.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                CardOilStartFragmentDirections.toCardOilTerms(oilCampaign)
            )
        )
    }
}
