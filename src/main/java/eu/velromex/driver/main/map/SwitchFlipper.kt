/*
 * Toggles a switch's checked state when invoked with true, and leaves the switch unchanged when
 * invoked with false.
 */
package eu.velromex.driver.main.map

import android.view.View
import androidx.appcompat.widget.SwitchCompat

internal class SwitchFlipper(private val view: View) :
    (Boolean) -> Unit {
    override fun invoke(firedState: Boolean) {
        // The view must be a SwitchCompat, because the cast throws ClassCastException for any
        // other view.
        if (firedState) {
            (view as SwitchCompat).isChecked = !view.isChecked
        }
    }
}
