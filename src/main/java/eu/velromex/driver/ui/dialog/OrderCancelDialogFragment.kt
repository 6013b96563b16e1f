/*
 * Shows a list of order cancellation reasons and reports the tapped reason through
 * callbackPositive, or runs callbackNegative when the cancel button is pressed. The reasons and
 * callbacks arrive as constructor parameters rather than arguments. Each path dismisses the dialog
 * before it invokes its callback.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogOrderCancelBinding
import eu.velromex.driver.ui.adapter.OrderCancelReasonsAdapter

class OrderCancelDialogFragment(
    private var reasons: List<String>,
    private val callbackPositive: ((String) -> Unit)? = null,
    private val callbackNegative: (() -> Unit)? = null
) : BaseDialogFragment(true) {

    lateinit var binding: DialogOrderCancelBinding

    // Selecting a reason closes the dialog and reports the chosen reason
    private val cancelReasonsListAdapter by lazy {
        // Built lazily on first access in onViewCreated, so reasons are read at that point.
        // Tapping a row closes the dialog and passes the row's reason string to the callback.
        OrderCancelReasonsAdapter(reasons) { reason ->
            dismiss()
            callbackPositive?.invoke(reason)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set up before the window background, and onViewCreated relies on it.
        binding = DialogOrderCancelBinding.inflate(layoutInflater, container, false)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            cancelBtn.setOnClickListener {
                dismiss()
                callbackNegative?.invoke()
            }

            reasonsList.run {
                // A vertical list with one row per reason, in the order given by the list.
                layoutManager = LinearLayoutManager(context)
                adapter = cancelReasonsListAdapter
            }
        }
    }
}
