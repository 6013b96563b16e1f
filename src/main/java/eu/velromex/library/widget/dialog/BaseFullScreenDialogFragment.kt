/*
 * Serves as a base for full-screen, non-cancelable dialogs. The FullScreenDialog theme styles the
 * window. Once the view exists and the base class has run any pending show action, the window is
 * configured and, when shown, resized to the target fragment's view.
 */
package eu.velromex.library.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import eu.velromex.library.R

abstract class BaseFullScreenDialogFragment(val backEnabled : Boolean = false) :
    BaseDialogFragment( backEnabled ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialog()

    }

    /**
     * DialogFragment reads this style when it builds the dialog, so every subclass gets it.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    private fun setupDialog() {
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // With this flag, touches outside the window's bounds go to the windows behind it
            // instead of being consumed.
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // Aligns the dialog with the target fragment's width at the top-start corner
            setOnShowListener {
                val wlp: WindowManager.LayoutParams? = this.window?.attributes
                val hostFragment = targetFragment
                // With no target fragment, the window keeps the size and position from its theme.
                if (hostFragment != null) {
                    val view: View? = hostFragment.view
                    view?.let {
                        // A view that has not been measured yet reports 0 here.
                        wlp?.width = it.measuredWidth
                    }
                    this.window?.setGravity(Gravity.TOP or Gravity.START)
                    wlp?.x = 0
                    wlp?.y = 0
                    // Changes to wlp take effect only when the attributes are assigned back to the
                    // window.
                    this.window?.attributes = wlp
                }
            }
            requireView().invalidate()
        }
    }
}
