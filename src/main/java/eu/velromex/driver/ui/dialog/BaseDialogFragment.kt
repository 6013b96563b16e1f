/*
 * Dialog base with show and dismiss helpers keyed on isAdded, plus one-shot callbacks: a show
 * action runs in onViewCreated, a dismiss action runs in onDetach, and each is cleared after it
 * runs.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dev.chrisbanes.insetter.Insetter
import io.reactivex.disposables.CompositeDisposable

/**
 * Base DialogFragment class that implements the following extensions:
 *
 * - Show dialog only when not already shown
 * - Dismiss dialog only when not already hidden
 * - Execute action [doOnDismiss] when dismissed either programmatically or by the user
 *
 * @property backEnabled whether the back key may close the dialog
 */
open class BaseDialogFragment(private val backEnabled: Boolean = false) : DialogFragment() {

    private var pendingOnDismissAction: (() -> Unit)? = null

    private var pendingOnShowAction: (() -> Unit)? = null

    val compositeDisposable = CompositeDisposable()

    open fun onApplyFullScreen() {
        dialog?.window?.let {
            Insetter.builder()
                    .setOnApplyInsetsListener(null)
                    .applyToView(it.decorView)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning true for the back key consumes it, so back cannot close the dialog, and other
        // keys pass through.
        if (!backEnabled) dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        onApplyFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so that a recreated view does not repeat the action.
        pendingOnShowAction?.invoke()
        pendingOnShowAction = null
    }

    /**
     * Removing first keeps an instance already held by the manager from being added twice.
     * Allowing state loss avoids the exception thrown after onSaveInstanceState.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            remove(this@BaseDialogFragment)
            add(this@BaseDialogFragment, tag)
        }.commitAllowingStateLoss()
    }

    fun show(manager: FragmentManager, animations: Pair<Int, Int>, tag: String?) {
        manager.beginTransaction().apply {
            remove(this@BaseDialogFragment)
            add(this@BaseDialogFragment, tag)
            setCustomAnimations(animations.first, animations.second)
        }.commitAllowingStateLoss()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after detachment, whether the user or the code dismissed the dialog.
        pendingOnDismissAction?.invoke()
        pendingOnDismissAction = null
    }

    override fun dismiss() {
        if (isAdded) {
            childFragmentManager.beginTransaction().apply {
                super.dismissAllowingStateLoss()
            }.commitAllowingStateLoss()
        }
    }

    fun dismiss(doOnDismiss: () -> Unit) {
        dismiss()
        // Stored after dismiss(), which is safe because the dismissal is committed asynchronously,
        // so onDetach comes later.
        pendingOnDismissAction = doOnDismiss
    }

    fun dismissIfShown(): Boolean = if (isAdded) {
        dismiss()
        true
    } else {
        false
    }

    fun dismissIfShown(doOnDismiss: () -> Unit) = if (isAdded) {
        dismiss(doOnDismiss)
    } else {
        // When the dialog is not shown, the action runs at once, since no detach will follow.
        doOnDismiss.invoke()
    }

    fun showIfNotShown(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded) show(fragmentManager, tag)
    }

    fun showIfNotShown(fragmentTransaction: FragmentTransaction, tag: String?) {
        if (!isAdded) show(fragmentTransaction, tag)
    }

    fun showIfNotShownAndApply(fragmentManager: FragmentManager, tag: String?, doOnShow: () -> Unit) {
        // Already shown, so the action runs now.
        if (isAdded) doOnShow.invoke()
        else {
            pendingOnShowAction = doOnShow
            show(fragmentManager, tag)
        }
    }
}
