/*
 * Shows one fuel card campaign with lists of enrolled and not-enrolled cards, and lets the driver
 * enroll with a validated company or top up an enrolled card. The campaign comes in through
 * navigation arguments and goes to the view model, which owns both list adapters and does the
 * fetching, enrolling and top-up. Tapping a card fetches a balance, then opens a charge dialog
 * that either tops up directly or navigates to card payment. The continue button either enrolls at
 * once or sends the driver to add company details first. Results from those other screens come
 * back through this back stack entry's saved state under the two companion keys and lead into the
 * same enroll and status dialogs.
 */
package eu.velromex.driver.main.cardoil.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentCardOilDetailsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.ui.dialog.OilCardChargeDialogFragment
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.OilCard
import timber.log.Timber

class CardOilDetailsFragment: BaseFragment() {

    /**
     * Keys under which results are read from this screen's back stack saved state: COMPANY_SAVE
     * holds a Company, PAYMENT_SUCCESS a Boolean.
     */
    companion object{
        const val PAYMENT_SUCCESS = "payment_success"
        const val COMPANY_SAVE = "company_save"
    }

    private val args: CardOilDetailsFragmentArgs by navArgs()
    private val viewModel: CardOilDetailsViewModel by viewModels()

    private lateinit var binding: FragmentCardOilDetailsBinding

    private var costDialog: OilCardChargeDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setTitle(R.string.menu_card_oil)
        // Set before the binding gets the view model, so layout expressions see the campaign from
        // the first bind.
        viewModel.oilCampaign = args.campaign
        binding = FragmentCardOilDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)
        startListenForCompany()
        binding.rvActiveCards.apply {
            adapter = viewModel.enrolledCardsAdapter.apply {
                // Opening the charge dialog waits for the balance totalizer fetch, so the dialog
                // always receives the current balance.
                cardClick = { oilCard ->
                    viewModel.fetchBalanceTotalizer { balance ->
                        showPaymentMethodDialog(oilCard, balance)
                    }
                }
            }
            layoutManager = LinearLayoutManager(binding.rvActiveCards.context)
        }
        binding.rvInactiveCards.apply {
            adapter = viewModel.notEnrolledAdapter
            layoutManager = LinearLayoutManager(binding.rvInactiveCards.context)
        }
        binding.continueButton.setOnClickListener {
            // Enrollment needs a company whose validated flag is true. A null company, or one not
            // validated, goes to the add-company screen with the CardOil purpose. The company read
            // back under COMPANY_SAVE then resumes enrollment in startListenForCompany.
            viewModel.fetchPaymentMethod { company ->
                if(company?.validated == true) {
                    enrollForOilCard(company)
                } else {
                   findNavControllerSafely()?.navigate(CardOilDetailsFragmentDirections.toAddBankAccount(company, AddCompanyDetailsPurpose.CardOil))
                }
            }
        }
    }

    private fun startListenForCompany() {
        // Results from screens popped back to this one arrive through this entry's saved state.
        // LiveData gives its latest stored value to each new observer, so each result is removed
        // once handled to keep it from being delivered again when the view is recreated.
        val savedStateHandle = findNavControllerSafely()?.currentBackStackEntry?.savedStateHandle
        savedStateHandle
            ?.getLiveData<Company>(COMPANY_SAVE)
            ?.observe(
                viewLifecycleOwner
            ) {
                it?.let {
                    savedStateHandle.remove<Company>(COMPANY_SAVE)
                    // Enrolls exactly as a tap on the continue button would with a validated
                    // company.
                    enrollForOilCard(it)
                }
            }
        savedStateHandle
            ?.getLiveData<Boolean>(CardOilDetailsFragment.PAYMENT_SUCCESS)
            ?.observe(
                viewLifecycleOwner
            ) { success ->
                savedStateHandle.remove<Boolean>(CardOilDetailsFragment.PAYMENT_SUCCESS)
                showPaymentStatus(success)
            }
    }

    private fun enrollForOilCard(company: Company) {
        // Reached from the continue button and from the COMPANY_SAVE result; the view model's
        // boolean picks which info dialog text is shown.
        viewModel.enrollForOilCard(company) { success ->
            DialogUtil.showInfoDialog(
                message = if (success) {
                    "Card inrolat cu success! Veti primi un mesaj in momentul aprobarii de catre administrator."
                } else {
                    "Cardul nu a putut fi inrolat. Va rugam sa reincercati."
                },
                fragmentManager = parentFragmentManager
            )
        }
    }

    private fun showPaymentMethodDialog(oilCard: OilCard, balanceTotalizer: Double) {
        try {
            costDialog = OilCardChargeDialogFragment(balanceTotalizer, oilCard.topUpMinVal) {
                // The dialog's value carries the amount in first and the chosen method in second:
                // 0 tops up through the view model, 1 opens card payment, and any other value does
                // nothing.
                when (it.second) {
                    0 -> viewModel.topUpOilCard(oilCard.id, it.first) {
                        showPaymentStatus(it)
                    }
                    1 -> showCardPayment(oilCard.id, it.first)
                }
            }.also {
                it.show(parentFragmentManager, "OilCardChargeDialogFragment")
            }
        } catch (error: Exception) {
            // A failure while building or showing the dialog is only logged, so the tap has no
            // visible effect.
            Timber.e(error)
        }
    }

    private fun showCardPayment(cardId: Int, chargeCost: Float) {
        // This side reads the outcome of card payment only through the PAYMENT_SUCCESS observer.
        findNavControllerSafely()?.navigate(
            CardOilDetailsFragmentDirections.toCardOilPayment(cardId,chargeCost))
    }

    /**
     * Shared by direct top-up and the PAYMENT_SUCCESS result, so both paths show the same
     * messages.
     */
    private fun showPaymentStatus(success: Boolean) {
        DialogUtil.showInfoDialog(
            message = if (success) {
                "Cererea de incarcare card este in asteptare"
            } else {
                "Cardul nu a putut fi incarcat. Va rugam sa reincercati."
            },
            fragmentManager = parentFragmentManager
        )
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.rvActiveCards.adapter = null
        binding.rvInactiveCards.adapter = null
        // Adapters are cleared before calling super, while the binding's views are still attached.
        super.onDestroyView()
    }
}
