package eu.velromex.library.utils

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows one snackbar at a time: a new one dismisses the one still shown.
 */
class SnackbarManager {

    var current: Snackbar? = null
        private set

    fun show(snackbar: Snackbar) {
        current?.takeIf { it !== snackbar }?.dismiss()
        current = snackbar
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (current === transientBottomBar) current = null
            }
        })
        snackbar.show()
    }
}
