/*
 * The notification travels as a Serializable in the fragment arguments, so newInstance is the way
 * to create this dialog. onViewCreated reads it back and fills the title and message, and a
 * missing or mismatched argument closes the dialog at once.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogNotificationBinding
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.getMessageToShow

/** Shows one notification: its title and message, closed with the OK button. */
class NotificationDialogFragment : BaseMessageDialogFragment() {

    companion object {
        private const val ARG_NOTIFICATION = "ARG_NOTIFICATION"

        @JvmStatic
        fun newInstance(notification: Notification) = NotificationDialogFragment().apply {
            // Arguments survive the fragment being recreated, which fields set by a constructor
            // would not.
            arguments = Bundle().apply { putSerializable(ARG_NOTIFICATION, notification) }
        }
    }

    private lateinit var binding: DialogNotificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNotificationBinding.inflate(inflater, container, false)
        // Gives the dialog window its background drawable; when there is no dialog or window, the
        // null-safe calls skip it.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val notification = arguments?.getSerializable(ARG_NOTIFICATION) as? Notification ?: run {
            dismiss()
            return
        }
        // A null title falls back to the app name.
        binding.titleTv.text = notification.title ?: getString(R.string.app_name)
        binding.msgTv.text = notification.getMessageToShow()
        binding.promoIv.visibility = View.GONE
        binding.okBtn.setOnClickListener { dismissIfShown() }
    }
}
