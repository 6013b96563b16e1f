package eu.velromex.driver.ui.behaviour

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Snackbar behavior that disables swiping it off the screen.
 */
class NoSwipeSnackbarBehavior : BaseTransientBottomBar.Behavior() {

    /**
     * Returning false for every view means a swipe never dismisses the snackbar.
     */
    override fun canSwipeDismissView(child: View) = false

}
