/*
 * Shows the settlements screen, binds its view model into the layout, loads the current payment
 * method, and wires four actions: add a company, add a card, add a bank account, and clear the
 * withdraw method after a confirmation dialog. The navigation targets come from
 * SettlementsFragmentDirections, and the company-bearing routes read viewModel.company when they
 * are clicked.
 */
package eu.velromex.driver.main.settlements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentSettlementsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.payment.CompanyPaymentType

/**
 * Settlements screen fragment class
 */
class SettlementsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettlementsBinding
    /**
     * Created lazily and scoped to this fragment, so the same instance is reused across view
     * recreations while the fragment lives.
     */
    internal val viewModel by viewModels<SettlementsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setTitle(R.string.menu_settlements)
        binding = FragmentSettlementsBinding.inflate(inflater, container, false)
        // Exposes the view model to the layout's binding expressions.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        // Runs on every onViewCreated, including when the view is rebuilt after returning from the
        // back stack.
        viewModel.fetchPaymentMethod()

        // The directions, with the company in them, are built on each click, not once when the
        // view is created.
        binding.tvAddCompany.setOnClickListener {
            Navigation.findNavController(it).navigate(
                SettlementsFragmentDirections.toAddCompany(viewModel.company))
        }

        // This route is built once here with a null company, so the card flow never receives
        // viewModel.company.
        binding.tvAddCard.setOnClickListener(Navigation.createNavigateOnClickListener(
            SettlementsFragmentDirections.toSettlementsTermsAndConds(CompanyPaymentType.Card, null)
        ))

        binding.tvAddBankAccount.setOnClickListener {
            Navigation.findNavController(it).navigate(
                SettlementsFragmentDirections.toSettlementsTermsAndConds(CompanyPaymentType.BankTransfer, viewModel.company))
        }

        binding.tvClearWithdrawMethod.setOnClickListener {
            // clearWithdrawMethod runs only from the positive button; cancelling leaves the method
            // unchanged.
            DialogUtil.showOkCancelDialog(
                    message = getString(R.string.clear_withdraw_method_confirmation),
                    fragmentManager = parentFragmentManager,
                    callbackPositive = { viewModel.clearWithdrawMethod() }
            )
        }
    }
}
