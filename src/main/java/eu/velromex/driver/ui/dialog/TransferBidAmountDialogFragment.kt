/*
 * Collects a bid amount in a dialog and hands a positive value to the optional callback when OK is
 * pressed. A text watcher rewrites every keystroke into a two-decimal amount and shows what the
 * driver keeps after the fee percentage. The binding is created in onCreateView and then used by
 * the listeners, the delayed focus task and the loading and error helpers that the caller can
 * invoke while the dialog is open. The input is cleared 300 ms after the view is created, which
 * makes the watcher show "0.00".
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogTransferBidAmountBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils

import java.util.Locale

class TransferBidAmountDialogFragment(private val currency: String,
                                      private val feePercentage: Int,
                                      private val maxAllowedDifference: Double,
                                      val callback:((Float)->Unit)?=null): BaseMessageDialogFragment() {
    lateinit var binding: DialogTransferBidAmountBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogTransferBidAmountBinding.inflate(inflater, container, false)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.addTextChangeListener()

        binding.currencyTV.text = currency
        binding.feeTv.text = feePercentage.toString()

        binding.okBtn.setOnClickListener {
            ClickHelper.executeClickHandler(
                "TransferBidAmountDialogFragment",
            ) {
                // Clears any earlier error, because checkInputValid only writes a message when the
                // input fails.
                binding.errTv.text = ""
                // Returns 0 after setting an error message, so the callback only ever receives an
                // amount above zero.
                val bidAmount = checkInputValid()
                if (bidAmount > 0) {
                    callback?.let {
                        it(bidAmount)
                    }
                }
            }
        }
        binding.closeWindow.setOnClickListener {
            this.dismiss()
        }

        setupDialog()

        // Setting empty text here fires the watcher: the empty string fails the pattern and
        // becomes "0.00". The host activity must be a MainActivity, or the cast fails.
        Handler(Looper.getMainLooper()).postDelayed({
            val edt = binding.bidInput
            edt.isEnabled = true
            edt.requestFocus()
            edt.setText("")
            activity?.let {
                UiUtils.showKbd(it as MainActivity, edt)
            }
        }, 300)
    }

    private fun setupDialog() {
        dialog?.let {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        isCancelable = true
    }

    internal fun showLoading() {
        binding.layoutProgress.visibility = View.VISIBLE
    }

    internal fun hideLoading() {
        binding.layoutProgress.visibility = View.GONE
    }

    internal fun showError(error: String) {
        binding.errTv.text = error
    }
    private fun addTextChangeListener() {
        binding.bidInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reformat the digits as an amount with two decimals and update the driver income
                if (!s.toString().matches("^(\\d{1,4}(,\\d{4})*|(\\d+))(\\.\\d{2})?\$".toRegex())) {
                    var userInput: String = "" + s.toString().replace("[^\\d]".toRegex(), "")
                    val sb = StringBuilder(userInput)
                    // Strips leading zeros but keeps at least three digits. For example, typing
                    // "5" after "0.00" gives digits "0005", which becomes "005" and then "0.05".
                    while (sb.length > 3 && sb[0] == '0') {
                        sb.deleteCharAt(0)
                    }
                    // Pads short input so there is always a whole-number digit, for example "00"
                    // after a backspace becomes "000" and then "0.00".
                    while (sb.length < 3) {
                        sb.insert(0, '0')
                    }
                    sb.insert(sb.length - 2, decimalPoint)
                    binding.bidInput.setText(sb.toString())
                    // setText moves the cursor to the start, so it is put back at the end for the
                    // next digit.
                    Selection.setSelection(binding.bidInput.text, sb.toString().length)
                    var bidAmount = 0.0f
                    if (sb.isNotEmpty()) {
                        bidAmount = sb.toString().toFloat()
                    }
                    // With "12.34" and a fee of 10, this gives 12.34 * 90 / 100 = 11.106, shown as
                    // "11.11". Locale.US keeps the dot as the separator.
                    binding.driverIncomeTv.text = String.format(Locale.US, "%.2f",  bidAmount * (100 - feePercentage)/100)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }
    /**
     * Returns the parsed amount, or 0 with an error message when the text is blank, unparsable or
     * not positive.
     */
    fun checkInputValid(): Float {
        if (binding.bidInput.text.isNullOrBlank()){
            binding.errTv.text = getString(R.string.err_missing_value)
            return 0.0f
        }

        val bidAmount = binding.bidInput.text.toString().toFloatOrNull()?:0.0f

        if (bidAmount <= 0.0f){
            binding.errTv.text = getString(R.string.err_missing_value)
            return 0.0f
        }

        return bidAmount
    }

    companion object {
        private const val decimalPoint = '.'
    }
}
