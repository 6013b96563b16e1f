/*
 * A two-button dialog built on OkCancelDialogFragment: constructor arguments are packed into the
 * argument bundle the parent reads, and once the parent has built its view, the button labels and
 * an optional styled message are applied.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.text.SpannedString
import android.view.View

import eu.velromex.driver.R

class ActionsDialogFragment(
        title: String? = null,
        message: String? = null,
        private val spannedMessage: SpannedString? = null,
        private val leftActionText: String? = null,
        private val rightActionText: String? = null,
        leftActionCallback: (() -> Unit)? = null,
        rightActionCallback: (() -> Unit)? = null
) : OkCancelDialogFragment() {

    init {
        arguments = Bundle().apply {
            // The left callback is passed as the positive callback and the right as the negative,
            // matching the left text on okBtn and the right text on cancelBtn.
            putSerializable(ARG_BUNDLE, OkCancelDialogBundle(title, message, null, true,
                callbackPositive = leftActionCallback, callbackNegative = rightActionCallback))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okBtn.text = leftActionText ?: getText(R.string.ok)
        binding.cancelBtn.text = rightActionText ?: getText(R.string.cancel)


        // msgTv is set here only when a styled message was given.
        spannedMessage?.let { binding.msgTv.setText(spannedMessage) }
    }
}
