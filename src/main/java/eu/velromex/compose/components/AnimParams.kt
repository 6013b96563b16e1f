/*
 * Holds mutable animation settings, a duration and an easing curve, defaulting to 5000 and
 * EaseInSine.
 */
package eu.velromex.compose.components

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseInSine

internal data class AnimParams(
    var duration: Int,
    var easing: Easing

) {
    companion object {
        /**
         * Builds a fresh instance on each call, so mutating one result leaves later defaults
         * untouched.
         */
        fun defaults(): AnimParams {
            return AnimParams(
                duration = 5000,
                easing = EaseInSine

            )
        }
    }
}
