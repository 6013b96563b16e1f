/*
 * Shows a blocking dialog with a message that the user cannot dismiss. The companion show methods
 * build the instance with the message stored in its arguments and show it. onCreate reads the
 * message back, and onCreateView puts it into the text view. The caller gets the instance back and
 * must dismiss it itself.
 */
package eu.velromex.driver.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import eu.velromex.driver.databinding.DialogWaitBinding

class WaitDialogFragment: BaseMessageDialogFragment() {
    private var msg:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, so instances must come from
        // newInstance.
        msg = requireArguments().getString(ARG_MSG)
    }

    private lateinit var binding: DialogWaitBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogWaitBinding.inflate(inflater, container, false)
        binding.msgTv.text = msg
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // Back press and outside taps are both ignored, so only code can close it.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // A transparent window background leaves only the layout's own drawing visible.
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val ARG_MSG = "extra_message"

        private fun newInstance(msg: String) : WaitDialogFragment {
            val frgInstance = WaitDialogFragment()
            // Set before show as well as on the dialog, so the fragment itself also refuses
            // cancellation.
            frgInstance.isCancelable = false
            val args = Bundle().apply {
                putString(ARG_MSG, msg)
            }
            frgInstance.arguments = args
            return frgInstance
        }

        fun show(message: String, fragment: Fragment): WaitDialogFragment {
            val frgInstance = newInstance(message)
            // Uses the given fragment's parent manager without a tag, so a lookup by tag cannot
            // find it later. Callers keep the returned instance instead.
            frgInstance.show(fragment.parentFragmentManager, null)
            return frgInstance
        }
        /**
         * Resolves the string resource through the fragment, then uses the String overload.
         */
        fun show(msgResId: Int, fragment: Fragment): WaitDialogFragment {
            val message = fragment.getString(msgResId)
            return show(message, fragment)
        }

        fun show(message: String, activity: AppCompatActivity
        ): WaitDialogFragment {
            val frgInstance = newInstance(message)
            frgInstance.show(activity.supportFragmentManager, null)
            return frgInstance
        }
    }
}
