/*
 * Balance, minimum and callback are kept as constructor fields. The OK listener parses the typed
 * amount and checks it against the minimum and, when paying by balance, against the balance. The
 * first rule that fails is shown in errTv. Only a valid amount dismisses the dialog and then hands
 * the pair to the callback.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogOilCardChargeBinding

/**
 * Asks for the amount to load on a fuel card and how to pay it. The callback gets the amount and
 * the route: 0 pays from the balance, 1 by card.
 */
class OilCardChargeDialogFragment(
    private val balance: Double,
    private val topUpMinVal: Float,
    private val callback: (Pair<Float, Int>) -> Unit
) : BaseDialogFragment(backEnabled = true) {

    private lateinit var binding: DialogOilCardChargeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOilCardChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTv.setText(R.string.oil_card_charge_title)
        binding.currencyTV.setText(R.string.oil_card_charge_currency)
        binding.tvPaymentMethod.setText(R.string.oil_card_charge_payment_method)
        binding.radioBalance.text = getString(R.string.oil_card_charge_balance, String.format("%.2f", balance))
        binding.radioCard.setText(R.string.oil_card_charge_card)
        binding.radioBalance.isChecked = true
        // The prefilled minimum is written with a dot even where the default locale formats a
        // comma, so it parses the same way as typed text below.
        binding.costInput.setText(String.format("%.2f", topUpMinVal).replace(',', '.'))

        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.okBtn.setOnClickListener {
            // Commas become dots before parsing, so 12,5 reads as 12.5. Text that is still not a
            // number gives null and shows the minimum message. An amount equal to the minimum
            // passes.
            val amount = binding.costInput.text.toString().replace(',', '.').toFloatOrNull()
            val byBalance = binding.radioBalance.isChecked
            when {
                amount == null || amount < topUpMinVal -> binding.errTv.text =
                    getString(R.string.oil_card_charge_min_amount, String.format("%.2f", topUpMinVal))
                // Card payment skips this check: with a balance of 20.00, an amount of 25 fails
                // here by balance but passes by card.
                byBalance && amount > balance -> binding.errTv.text = getString(R.string.oil_card_charge_low_balance)
                else -> {
                    binding.errTv.text = ""
                    dismiss()
                    callback(Pair(amount, if (byBalance) 0 else 1))
                }
            }
        }
    }
}
