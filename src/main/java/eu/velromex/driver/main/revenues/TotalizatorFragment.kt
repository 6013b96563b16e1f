/*
 * Shows balance totals for a chosen month and lets the user top up or request a manual payout. The
 * view model backs the layout through data binding. Both the month picker and the first load call
 * fetchBalanceTotalizer with a start and an end bound. The payout button picks one of three
 * dialogs from view model flags. After a finished payout request, pressing OK on the result dialog
 * refreshes the balance.
 */
package eu.velromex.driver.main.revenues

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTotalizatorBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import eu.velromex.library.widget.monthpicker.MonthSelectedListener

class TotalizatorFragment : BaseFragment() {

    private lateinit var binding: FragmentTotalizatorBinding
    /**
     * Scoped to this fragment by viewModels(), so other fragments get their own instance.
     */
    private val viewModel: RevenuesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).title = resources.getString(R.string.menu_revenues)
        binding = FragmentTotalizatorBinding.inflate(inflater, container, false)
        // Gives the layout the view model so bound views read its values directly.
        binding.viewModel = viewModel

        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        binding.monthPicker.setOnItemSelectedListener(object : MonthSelectedListener {
            override fun onMonthSelected(startDate: Long, endDate: Long) {
                // Each month choice refetches totals for that month's start and end bounds.
                viewModel.fetchBalanceTotalizer(startDate, endDate)
            }
        })

        // Top-up always opens subscriptions preset to SubscriptionType.Cash with the FLEXI due
        // type.
        binding.topUpBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                RevenuesFragmentDirections.revenuesToSubscriptions(
                    SubscriptionTypeToPay(
                        SubscriptionType.Cash, SubscriptionDueType.FLEXI
                    )
                )
            )
        )

        binding.payoutButton.setOnClickListener {
            // Branch order matters: when manual payout is enabled the first branch wins, whatever
            // the limit flag. Otherwise the min-limit flag chooses the notice. For example,
            // enabled false with limit not exceeded shows the minimum-limit dialog, and enabled
            // false with limit exceeded shows the no-method dialog.
            when {
                // Asks for confirmation with the fee formatted into the message; only the positive
                // callback sends the payout request.
                viewModel.manualPayoutEnabled -> DialogUtil.showOkCancelDialog(
                    message = String.format(
                        getString(R.string.balance_withdraw_info),
                        viewModel.manualPayoutFee
                    ),
                    callbackPositive = {
                        viewModel.requestManualPayout { result ->
                            DialogUtil.showInfoDialog(
                                message = if (result.first) {
                                    // result.first marks success, and OK on this info dialog
                                    // refetches the balance for the picker's current month.
                                    getString(R.string.balance_withdraw_success)
                                } else {
                                    // On failure result.second is shown, unless it is blank, in
                                    // which case the generic failure string is used.
                                    result.second.ifBlank {
                                        getString(R.string.balance_withdraw_failure)
                                    }
                                },
                                callbackOk = { fetchBalance() },
                                fragmentManager = parentFragmentManager
                            )
                        }
                    },
                    fragmentManager = parentFragmentManager
                )
                !viewModel.manualPayoutMinLimitExceeded -> DialogUtil.showInfoDialog(
                    message = String.format(
                        getString(R.string.balance_withdraw_min_limit_info),
                        viewModel.manualPayoutMinLimit
                    ),
                    fragmentManager = parentFragmentManager
                )
                else -> DialogUtil.showInfoDialog(
                        message = getString(R.string.balance_withdraw_no_method_info),
                        fragmentManager = parentFragmentManager
                    )
            }
        }

        // Initial load for the picker's preselected month, so totals appear before any month is
        // chosen.
        fetchBalance()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun fetchBalance() {
        // Reads the picker's current interval as a pair and passes it in the same start-then-end
        // order the month listener uses.
        val selectedMonthInterval = binding.monthPicker.getSelectedMonthInterval()
        viewModel.fetchBalanceTotalizer(
            selectedMonthInterval.first,
            selectedMonthInterval.second
        )
    }
}
