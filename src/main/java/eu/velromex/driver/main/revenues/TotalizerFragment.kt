/*
 * Shows the driver's balance totals for a selected month and lets them top up or request a manual
 * payout. The month picker's start and end interval is passed to the view model's
 * fetchBalanceTotalizer in two cases: when the user selects a month, and through fetchBalance.
 * fetchBalance runs once when the view is created and again after a payout result dialog is
 * closed. The binding is set in onCreateView, so onViewCreated and fetchBalance must not run
 * before it. The payout button either confirms and requests a payout or explains why no payout is
 * possible.
 */
package eu.velromex.driver.main.revenues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTotalizerBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import eu.velromex.library.widget.monthpicker.MonthSelectedListener

class TotalizerFragment : BaseFragment() {

    internal val viewModel: RevenuesViewModel by viewModels()
    private lateinit var binding: FragmentTotalizerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(resources.getString(R.string.menu_revenues))
        binding = FragmentTotalizerBinding.inflate(inflater, container, false).apply {
            // Gives the inflated layout the fragment's view model so its data binding expressions
            // can read from it.
            viewModel = this@TotalizerFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        binding.monthPicker.setOnItemSelectedListener(object : MonthSelectedListener {
            override fun onMonthSelected(startDate: Long, endDate: Long) {
                viewModel.fetchBalanceTotalizer(startDate, endDate)
            }
        })

        // The navigation arguments are built once, when the listener is attached, so getDriverType
        // is read at view creation rather than at click time.
        binding.topUpBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                RevenuesFragmentDirections.revenuesToSubscriptions(
                    SubscriptionTypeToPay(
                        SubscriptionType.Cash,
                        SubscriptionDueType.FLEXI
                    ),
                    viewModel.getDriverType()
                )
            )
        )
        binding.payoutButton.setOnClickListener {
            if (viewModel.manualPayoutEnabled) {
                DialogUtil.showOkCancelDialog(
                    message = String.format(getString(R.string.balance_withdraw_info), viewModel.manualPayoutFee),
                    callbackPositive = {
                        viewModel.requestManualPayout {
                            // A true first value means success; on failure, the second value is
                            // shown unless it is blank, in which case the generic failure text is
                            // used.
                            val message = if (it.first) getString(R.string.balance_withdraw_success) else it.second.ifBlank { getString(R.string.balance_withdraw_failure) }
                            DialogUtil.showInfoDialog(
                                message = message,
                                callbackOk = {
                                    fetchBalance()
                                },
                                fragmentManager = parentFragmentManager
                            )
                        }
                    },
                    fragmentManager = parentFragmentManager
                )
            } else {
                // While the minimum-limit flag is false, the dialog shows the limit value; once it
                // is true, the no-method text is shown instead.
                val message = if (!viewModel.manualPayoutMinLimitExceeded)
                    String.format(getString(R.string.balance_withdraw_min_limit_info), viewModel.manualPayoutMinLimit)
                else
                    getString(R.string.balance_withdraw_no_method_info)
                DialogUtil.showInfoDialog(message = message, fragmentManager = parentFragmentManager)
            }
        }

        fetchBalance()
    }

    /**
     * Reloads totals for whatever interval the picker currently holds, which lets the payout
     * dialog refresh the same month.
     */
    internal fun fetchBalance() {
        binding.monthPicker.getSelectedMonthInterval().let {
            viewModel.fetchBalanceTotalizer(it.first, it.second)
        }
    }
}
