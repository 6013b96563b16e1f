package eu.velromex.compose.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Mutable class representing a rectangle specified by Dp metrics of its boundaries.
 *
 * Specifically, allows obtaining height and width of the rectangle.
 */
class BoundingRect(

    /**
     * Top-most vertical metric of the rectangle's boundary.
     */
    var topMost: Dp = 0.dp,

    /**
     * Left-most horizontal metric of the rectangle's boundary.
     */
    var leftMost: Dp = 0.dp,

    /**
     * Right-most horizontal metric of the rectangle's boundary.
     */
    var rightMost: Dp = 0.dp,

    /**
     * Bottom-most vertical metric of the rectangle's boundary.
     */
    var bottomMost: Dp = 0.dp

) {

    /**
     * This rectangle's width.
     */
    val width: Dp
        get() = rightMost - leftMost

    /**
     * This rectangle's height.
     */
    val height: Dp
        get() = bottomMost - topMost

}
