/*
 * Shows a non-cancelable info dialog built from an InfoDialogBundle that is stored in the fragment
 * arguments under ARG_BUNDLE. newInstance attaches that Bundle. onCreateView inflates the layout
 * and sets a rounded background. onViewCreated then reads the bundle and renders the title,
 * message, optional checkbox, buttons and image, or dismisses the dialog when no bundle is found.
 * The OK and close buttons each dismiss the dialog before invoking their matching callback.
 */
package eu.velromex.driver.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogInfoBinding
import eu.velromex.library.utils.ClickHelper
import java.io.Serializable

class InfoDialogFragment : BaseMessageDialogFragment() {
    private lateinit var binding: DialogInfoBinding
    /**
     * Holds everything the dialog shows, including its callbacks, and travels inside the Bundle as
     * a Serializable.
     */
    data class InfoDialogBundle(
        var title: String?,
        var message: String?,
        var messageSpanned: SpannedString?,
        var drawable: Drawable?,
        val showCheckBox: Boolean = false,
        val actionOk: String?,
        val actionClose: String?,
        val closeButtonShown: Boolean = false,
        val callback: ((Boolean) -> Unit)?,
        val callbackClose: (() -> Unit)? = null
    ) : Serializable

    companion object {
        const val ARG_BUNDLE = "ARG_BUNDLE_DIALOG_INFO"
        @JvmStatic
        fun newInstance(bundle: Bundle): InfoDialogFragment = InfoDialogFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInfoBinding.inflate(inflater, container, false)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getSerializable is used. Below that, the as? cast yields null for
        // a value of another type, and that null leads to dismiss().
        val arguments = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(ARG_BUNDLE, InfoDialogBundle::class.java)
        } else {
            arguments?.getSerializable(ARG_BUNDLE) as? InfoDialogBundle
        }
        arguments?.run { renderView(this) } ?: run { dismiss() }
        // Clears the fragment's own arguments, not the local copy, once the info has been read.
        this.arguments?.clear()
        setupDialog()
    }

    private fun renderView(info: InfoDialogBundle) {
        binding.titleTv.text = info.title ?: getString(R.string.app_name)
        // A plain message takes precedence, and messageSpanned is used only when message is null.
        binding.msgTv.text = info.message?:info.messageSpanned
        binding.msgTv.movementMethod = ScrollingMovementMethod()
        binding.checkbox.isVisible = info.showCheckBox
        binding.okBtn.setOnClickListener {
            ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                dismissIfShown()
                // Passes true only when the checkbox is shown and checked. If showCheckBox is
                // false, the callback gets false regardless of the checkbox state.
                info.callback?.invoke(info.showCheckBox && binding.checkbox.isChecked)
            }
        }
        info.actionOk?.run { binding.okBtn.text = this }

        binding.closeBtn.isVisible = info.closeButtonShown
        binding.closeBtn.setOnClickListener {
            ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                dismissIfShown()
                info.callbackClose?.invoke()
            }
        }
        info.actionClose?.run { binding.closeBtn.text = this }

        // The image view is made visible only when a drawable is given. Otherwise its visibility
        // stays as the layout sets it.
        info.drawable?.run {
            binding.optionalDrawable.setImageDrawable(info.drawable)
            binding.optionalDrawable.isVisible = true
        }

    }

    private fun setupDialog() {
        // Both the Dialog and the fragment are marked non-cancelable, so neither back nor an
        // outside touch closes it, and the screen stays on while it is shown.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        isCancelable = false
    }
}
