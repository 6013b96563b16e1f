package eu.velromex.library.widget.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dev.chrisbanes.insetter.Insetter

/**
 *  An base implementation of DialogFragment.
 *
 *  To implement a code for dialog:
 *  ~ extend your base dialog to BaseDialogFragment
 *
 *  To show dialog:
 *  ~ call `exampleDialogFragment.show( requireActivity().supportFragmentManager, "TAG_OF_DIALOG" )`
 *  ~ to show dialog with custom animations use `exampleDialogFragment.show( requireActivity().supportFragmentManager, "TAG_OF_DIALOG", R.anim.animation_enter to R.anim.animation_exit )`
 *
 *  To hide dialog use `exampleDialogFragment.dismiss()`
 */

open class BaseDialogFragment(private val backEnabled: Boolean = false) : DialogFragment() {

    /**
     * Actions waiting for the dialog to become ready, to be shown or to be dismissed
     */
    private var pendingOnDialogReady: (() -> Unit)? = null
    /**
     * Each pending action runs at most once and is then cleared. Registering a new one replaces
     * the previous one.
     */
    private var pendingOnDismissAction: (() -> Unit)? = null
    private var pendingOnShowAction: (() -> Unit)? = null


    /**
     * Applies insets to the dialog's decor view.
     * It's open for override in other class, in case to change default behavior
     *
     * This method is invoked in `onResume` event of `dialog` ( so after opening )
     */
    open fun onApplyFullScreen() {
        dialog?.window?.let { window ->
            Insetter.builder()
                .setOnApplyInsetsListener(null)
                .applyToView(window.decorView)
        }
    }

    /**
     * This method is invoked to set system navigationBar and statusBar color
     */
    fun setStatusBarAndNavigationColor(lightStatusBars: Boolean, lightNavigationBars: Boolean) {
        dialog?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                lightStatusBars
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightNavigationBars = lightNavigationBars
        }
    }

    /**
     * When back is disabled, the back key is consumed so it does not close the dialog.
     * The dialog window is also laid out behind the system bars.
     */
    override fun onResume() {
        super.onResume()
        // Returning true for the back key consumes it, so back reaches the dialog's default
        // handling only when backEnabled is set.
        if(!backEnabled) {
            dialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        // Lets the window draw behind the system bars, and onApplyFullScreen then handles the
        // insets.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        onApplyFullScreen()
    }

    /**
     * Runs the action registered by [showIfNotShownAndApply] once the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared after running so a later view recreation does not repeat it.
        pendingOnShowAction?.invoke()
        pendingOnShowAction = null

    }

    /**
     * Shows the dialog without custom animations
     */
    override fun show(manager: FragmentManager, tag: String?) {
        show(manager, tag, null)
    }

    /**
     * Removes and re-adds this dialog in a new transaction, applying the optional
     * enter/exit [animations], and runs the pending ready action once the transaction commits.
     */
    fun show(manager: FragmentManager, tag: String?, animations: Pair<Int, Int>? = null) {
        val transaction = manager.beginTransaction().apply {
            animations?.let { setCustomAnimations(it.first, it.second) }

            // Removing first lets this transaction add this same instance again.
            remove(this@BaseDialogFragment)
            add(this@BaseDialogFragment, tag)
            // Runs after the transaction executes, not at commit time. The action is cleared so it
            // fires only once.
            runOnCommit {
                pendingOnDialogReady?.invoke()
                pendingOnDialogReady = null
            }
        }

        // Commits even after the host has saved its state, and such a transaction is not restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Dismisses the dialog allowing state loss.
     *
     * The pending dismiss action is invoked when the extra transaction commits
     */
    override fun dismiss() {
        // Read before dismissing, while the fragment is still attached.
        val parentFragmentManager = parentFragmentManager
        val transaction = parentFragmentManager.beginTransaction()

        // Queues its own removal before the extra transaction is committed, so the dismiss
        // callback runs after that removal.
        super.dismissAllowingStateLoss()
        transaction.runOnCommit {
            pendingOnDismissAction?.invoke()
            pendingOnDismissAction = null
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Invokes given action on successful dismiss
     * @see [dismiss]
     */
    fun dismiss(doOnDismiss: () -> Unit) {
        // Overwrites any earlier pending dismiss action.
        pendingOnDismissAction = doOnDismiss
        dismiss()
    }

    /**
     * Checks whether dialog is added to fragment manager. If yes, closes it.
     * @see [dismiss]
     */
    open fun dismissIfShown() : Boolean {
        // Returns true only when a dismiss was started.
        isAdded.let { contains ->
            if (contains) dismiss()
            return contains
        }
    }

    /**
     * Checks whether dialog is added to fragment manager. If yes, closes it
     * and invokes [doOnDismiss] afterwards.
     *
     * @see [dismiss]
     */
    fun dismissIfShown(doOnDismiss: () -> Unit) {
        isAdded.let { contains ->
            if (contains) dismiss(doOnDismiss)
        }
    }

    fun showIfNotShown(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded) {
            show(fragmentManager, tag)
        }
    }

    fun showIfNotShown(fragmentTransaction: FragmentTransaction, tag: String?) {
        if (!isAdded) {
            // Goes through DialogFragment's own show, so this path applies no custom animations
            // and runs no pending ready action.
            show(fragmentTransaction, tag)
        }
    }

    fun showIfNotShownAndApply(fragmentManager: FragmentManager, tag: String?, doOnShow: () -> Unit) {
        when (isAdded) {
            true -> {
                // Already added, so the action runs now instead of waiting for onViewCreated.
                doOnShow.invoke()
            }
            false -> {
                pendingOnShowAction = doOnShow
                show(fragmentManager, tag)
            }
        }
    }

    fun doWhenDialogIsReady(doOnViewCreated: () -> Unit) {
        // Checks visibility, not isAdded. A dialog that is added but not visible stores the action
        // until the next show commit, replacing any earlier one.
        when (isVisible) {
            true -> {
                doOnViewCreated.invoke()
            }
            false -> {
                pendingOnDialogReady = doOnViewCreated
            }
        }
    }
}
