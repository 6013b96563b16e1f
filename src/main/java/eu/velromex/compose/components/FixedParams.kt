/*
 * Holds the layout settings for the stepper: how many circles, and scale factors and paddings for
 * circles, edges and the text inside circles. The fields are mutable, and defaults() builds the
 * starting set used when the parameters are first created.
 */
package eu.velromex.compose.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class FixedParams(
    var numberOfCircles: Int,
    var circleScaleFactor: Float,
    var edgeWidthScale: Float,
    var edgeBorderWidthScale: Float,
    var edgeVerticalExtraPadding: Dp,
    var textCirclePaddingVerticalPercent: Float,
    var textCirclePaddingHorizontalPercent: Float,
) {
    companion object {
        /**
         * Gives three circles. The text paddings are 15% on each axis, and the edges get 4.dp of
         * extra vertical padding.
         */
        fun defaults() =
            FixedParams(
                numberOfCircles = 3,
                circleScaleFactor = 3.5f,
                edgeWidthScale = 1.3f,
                edgeBorderWidthScale = 0.4f,
                edgeVerticalExtraPadding = 4.dp,
                textCirclePaddingVerticalPercent = 0.15f,
                textCirclePaddingHorizontalPercent = 0.15f
            )
    }
}
