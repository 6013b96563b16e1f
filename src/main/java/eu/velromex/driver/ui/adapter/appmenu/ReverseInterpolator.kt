/*
 * Interpolator that runs an animation's progress backwards.
 */
package eu.velromex.driver.ui.adapter.appmenu

import android.view.animation.Interpolator
import kotlin.math.abs

class ReverseInterpolator : Interpolator {

    // invert the interpolation value
    override fun getInterpolation(input: Float): Float {
        // Example: an input of 0.25 yields 0.75.
        return abs(input - 1f)
    }
}
