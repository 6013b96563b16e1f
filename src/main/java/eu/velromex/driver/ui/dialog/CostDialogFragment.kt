/*
 * Asks the driver to confirm or enter an order's cost in a dialog that can't be cancelled, then
 * passes the accepted amount to the callback. The field starts at a floor worked out from the
 * estimate and the minimum charge. A text watcher rewrites every edit as a two-decimal amount, and
 * on OK, checkInputValid sorts the value into too low, too far above the estimate, or accepted.
 * After the callback, a progress layout stays up until the host calls hideLoading.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogOrderCostBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils
import kotlin.math.max
import kotlin.math.min

class CostDialogFragment(
    private val costEstimate: Float,
    private val isFixedVoucher: Boolean = false,
    private val isVoucherCorporateFixed: Boolean = false,
    private val maxAllowedDifference: Double,
    private val minPaymentAllowedCharge: Double,
    private val callback: ((Float) -> Unit)? = null,
) : BaseMessageDialogFragment() {

    /**
     * The estimate is raised to the minimum charge and capped at 999.99 unless the voucher is
     * corporate-fixed. With estimate 12.5 and minimum 15 this gives 15; with estimate 1200 it
     * gives 999.99, or 1200 if corporate-fixed.
     */
    private val minCostInputValue =
        if (isVoucherCorporateFixed) {
            max(costEstimate, minPaymentAllowedCharge.toFloat())
        } else {
            min(max(costEstimate, minPaymentAllowedCharge.toFloat()), 999.99f)
        }
    
    private lateinit var binding: DialogOrderCostBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOrderCostBinding.inflate(inflater, container, false)

        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set initial cost and listen for changes to the cost EditText
        setInputValue(minCostInputValue)
        addTextChangeListener()

        binding.subtitleTv.visibility = if (isFixedVoucher) View.VISIBLE else View.GONE
        binding.costInput.isEnabled = !isVoucherCorporateFixed
        binding.changeCostTv.visibility = if (isVoucherCorporateFixed) View.GONE else View.VISIBLE
        // Clearing the text runs the watcher, which turns the empty input into 0.00, so editing
        // starts from zero.
        binding.changeCostTv.setOnClickListener { _ ->
            binding.costInput.apply {
                isEnabled = true
                requestFocus()
                setText("")
            }

            UiUtils.showKbd(activity as MainActivity, binding.costInput)
        }

        binding.okBtn.setOnClickListener { _ ->
            ClickHelper.executeClickHandler("CostDialogFragment") {
                // Only a positive result counts as accepted; 0 means an error was shown or a
                // confirmation dialog took over.
                checkInputValid().takeIf { it > 0 }?.let { value ->
                    callback?.invoke(value)
                    showLoading()
                }
            }
        }

        setupDialog()
    }

    private fun setupDialog() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        isCancelable = false
    }

    internal fun showLoading() {
        binding.layoutProgress.visibility = View.VISIBLE
        binding.errTv.text = ""
    }

    fun hideLoading(error: String) {
        binding.layoutProgress.visibility = View.GONE
        binding.errTv.text = error.ifBlank { context?.getString(R.string.error_sending_message) }
    }

    private fun setInputValue(value: Float) {
        // %.2f uses the default locale, which may give a comma separator; swapping it for '.'
        // keeps the text in the shape that the watcher and toFloatOrNull read.
        binding.costInput.setText(String.format("%.2f", value).replace(',', decimalPoint))
    }

    private fun addTextChangeListener() {
        binding.costInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Text already shaped like 1,234.56, 1234 or 12.34 is left alone, and this also
                // ends the loop that the setText below would otherwise start. Anything else is cut
                // down to its digits and read as cents: typing 5 after 12.50 gives 12505, which
                // becomes 125.05.
                if (!text.matches(Regex("^(\\d{1,3}(,\\d{3})*|(\\d+))(\\.\\d{2})?$"))) {
                    val userInput = "" + s.toString().replace("[^\\d]".toRegex(), "")
                    val builder = StringBuilder(userInput)

                    // Leading zeros are dropped only while more than three digits remain, and
                    // short input is padded to three, so at least one digit sits before the point:
                    // 5 becomes 005, then 0.05.
                    while (builder.length > 3 && builder[0] == '0') {
                        builder.deleteCharAt(0)
                    }

                    while (builder.length < 3) {
                        builder.insert(0, '0')
                    }

                    builder.insert(builder.length - 2, decimalPoint)
                    // replace input value with clean value
                    binding.costInput.setText(builder.toString())

                    // set cursor position
                    Selection.setSelection(binding.costInput.text, builder.toString().length)
                }
            }
        })
    }

    internal fun checkInputValid(): Float {
        if (binding.costInput.text.isNullOrBlank()) {
            binding.errTv.text = getString(R.string.err_missing_value)
            return 0f
        }
        // Text that isn't a plain number, such as 1,234 with a thousands comma, reads as 0 and so
        // falls below the minimum.
        val enteredValue = binding.costInput.text.toString().toFloatOrNull() ?: 0f

       if (enteredValue < minPaymentAllowedCharge) {
            setInputValue(minPaymentAllowedCharge.toFloat())
            binding.errTv.text = String.format(getString(R.string.err_cost_min_value), minPaymentAllowedCharge)
        } else if (enteredValue != minCostInputValue && (enteredValue / costEstimate) - 1 > maxAllowedDifference / 100f) {
           val message = getString(R.string.err_cost_difference)

           DialogUtil.showOkCancelDialog(
               "",
               message,
               callbackPositive = {
                   callback?.invoke(enteredValue)
                   dismiss()
               },
               fragmentManager = parentFragmentManager
           )
        } else {
            return enteredValue
        }

        return 0f
    }

    companion object {
        private val decimalPoint = '.'
    }
}
