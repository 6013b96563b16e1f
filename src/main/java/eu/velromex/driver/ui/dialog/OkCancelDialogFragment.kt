/*
 * Shows a non-cancelable confirm dialog whose title, message, button labels and callbacks all come
 * from an OkCancelDialogBundle stored in the fragment arguments under ARG_BUNDLE. onCreateView
 * inflates the layout. onViewCreated reads the bundle, renders it or dismisses when it is absent,
 * clears the arguments, then locks the dialog. renderView keeps the bundle in a field so that
 * onDismiss can later run callbackDismiss. Callers must put the bundle into the Bundle passed to
 * newInstance.
 */
package eu.velromex.driver.ui.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogOkCancelBinding
import eu.velromex.library.utils.ClickHelper
import java.io.Serializable

open class OkCancelDialogFragment : BaseMessageDialogFragment() {

    companion object {

        const val ARG_BUNDLE = "ARG_BUNDLE_DIALOG_OK_CANCEL"

        @JvmStatic
        fun newInstance(bundle: Bundle) = OkCancelDialogFragment().apply {
            arguments = bundle
        }
    }

    protected lateinit var binding: DialogOkCancelBinding
    private var bundle: OkCancelDialogBundle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOkCancelBinding.inflate(inflater, container, false)
        // Gives the dialog window the rounded white background; the layout is inflated without
        // attaching it to the container.
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed getSerializable overload exists only from API 33; on older versions the safe
        // cast yields null for a wrong type, which then takes the dismiss branch.
        val bundle =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                arguments?.getSerializable(ARG_BUNDLE, OkCancelDialogBundle::class.java)
            else
                arguments?.getSerializable(ARG_BUNDLE) as? OkCancelDialogBundle

        bundle?.run {
            renderView(this)
        } ?: run {
            // This branch is also taken by a recreated fragment, because its arguments were
            // cleared below.
            dismiss()
        }
        // Arguments are consumed once; the bundle holds callbacks that must not be restored
        arguments?.clear()

        setupDialog()
    }

    /**
     * The field is set only by renderView, so if the bundle was missing no dismiss callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bundle?.callbackDismiss?.invoke()
    }

    private fun renderView(bundle: OkCancelDialogBundle) {
        this.bundle = bundle

        // With title = null the heading shows the app_name string. message wins over
        // messageSpanned when both are set.
        binding.titleTv.text = bundle.title ?: getString(R.string.app_name)
        binding.msgTv.text = bundle.message ?: bundle.messageSpanned
        binding.msgTv.movementMethod = ScrollingMovementMethod()

        binding.okBtn.setOnClickListener {
            ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack on this one.
                dismissIfShown()
                bundle.callbackPositive?.invoke()
            }
        }

        binding.cancelBtn.setOnClickListener {
            ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                dismissIfShown()
                bundle.callbackNegative?.invoke()
            }
        }

        // yesNo overrides positiveActionText and negativeActionText. Without it, a null text
        // leaves the layout's default label.
        if (bundle.yesNo) {
            binding.okBtn.text = getText(R.string.button_yes)
            binding.cancelBtn.text = getText(R.string.button_no)
        } else {
            bundle.positiveActionText?.run {
                binding.okBtn.text = this
            }
            bundle.negativeActionText?.run {
                binding.cancelBtn.text = this
            }
        }
    }

    /**
     * With cancel and outside-touch turned off, only the two buttons or a programmatic dismiss
     * close the dialog. FLAG_KEEP_SCREEN_ON keeps the display awake while the dialog is shown.
     */
    private fun setupDialog() {
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        setCancelable(false)
    }

    /**
     * The callbacks are lambdas held inside a Serializable, so they only work when the bundle is
     * read back in the same process.
     */
    data class OkCancelDialogBundle(
        var title: String? = null,
        val message: String? = null,
        val messageSpanned: SpannedString? = null,
        val yesNo: Boolean = false,
        val positiveActionText: String? = null,
        val negativeActionText: String? = null,
        val callbackPositive: (() -> Unit)? = null,
        val callbackNegative: (() -> Unit)? = null,
        val callbackDismiss: (() -> Unit)? = null
    ) : Serializable
}
