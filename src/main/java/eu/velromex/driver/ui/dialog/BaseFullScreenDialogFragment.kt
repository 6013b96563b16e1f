/*
 * Turns the base dialog into a non-dimmed, non-modal overlay that keeps the screen on. Once shown,
 * it aligns itself top-start at the target fragment's width.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import eu.velromex.driver.R

abstract class BaseFullScreenDialogFragment(private val backEnabled: Boolean = false) : BaseDialogFragment(backEnabled) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
    }

    private fun setupDialog() {
        dialog?.run {
            setCancelable(backEnabled)
            setCanceledOnTouchOutside(false)
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Touches outside the dialog reach the windows behind it.
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // Remove grey shadow
            setOnShowListener {
                val params = window?.attributes
                // Without a target fragment, the window keeps its theme size and gravity. If the
                // target has no view, the width becomes 0.
                targetFragment?.let {
                    params?.width = it.view?.measuredWidth ?: 0
                    window?.setGravity(Gravity.TOP or Gravity.START)
                    params?.x = 0
                    params?.y = 0
                    window?.attributes = params
                }
            }
            requireView().invalidate()
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialog
}
