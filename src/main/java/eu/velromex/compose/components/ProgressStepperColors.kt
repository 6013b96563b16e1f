/*
 * Holds the eight colors of a progress stepper: a fill and a border color for its circles and for
 * its edges, each with an active and an inactive variant.
 */
package eu.velromex.compose.components

import androidx.compose.ui.graphics.Color

data class ProgressStepperColors(
    val circleActiveColor: Color,
    val circleInactiveColor: Color,
    val circleBorderActiveColor: Color,
    val circleBorderInactiveColor: Color,
    val edgeActiveColor: Color,
    val edgeInactiveColor: Color,
    val edgeBorderActiveColor: Color,
    val edgeBorderInactiveColor: Color,
) {
    companion object {
        /**
         * Builds a new instance on every call; each edge color repeats its matching circle color
         * value for value, so circles and edges look the same in each state.
         */
        fun defaults(): ProgressStepperColors =
            ProgressStepperColors(
                circleActiveColor = Color(0xFFF8C46A),
                circleInactiveColor = Color(0xFFC4C4C4),
                circleBorderActiveColor = Color(0xFFFAB03A),
                circleBorderInactiveColor = Color(0xFFBCBCBC),
                edgeActiveColor = Color(0xFFF8C46A),
                edgeInactiveColor = Color(0xFFC4C4C4),
                edgeBorderActiveColor = Color(0xFFFAB03A),
                edgeBorderInactiveColor = Color(0xFFBCBCBC),
            )
    }
}
