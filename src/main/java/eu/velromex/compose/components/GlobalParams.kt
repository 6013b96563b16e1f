/*
 * Combines the layout settings, the animation settings, the screen density and the parent's
 * maximum height into the values used for drawing and placing content. It builds a CanvasParams
 * from the density, height and layout. The init block then reads its radius, starting offset, edge
 * height and edge count. From these it computes, once, the pixel positions of the circles and
 * edges and a Dp bounding box for each circle. The lists are fixed after construction, but drawing
 * stays reassignable.
 */
package eu.velromex.compose.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class GlobalParams(
    layout: FixedParams,
    anim: AnimParams,
    localDensity: Density,
    parentMaxHeight: Dp,
    val colorPack: ProgressStepperColors,
) {
    /**
     * Used to calculate various data while drawing the components and animating.
     */
    val layout: FixedParams = layout
    val anim: AnimParams = anim
    /**
     * Declared before init, so it is already set when the init block reads it.
     */
    var drawing: CanvasParams = CanvasParams(localDensity, parentMaxHeight, layout)

    /**
     * Vertical center offset, for which composables should be laid out.
     */
    val circlesCenterOffsets: List<Offset>

    /**
     * Vertical center offset, for which composables should be laid out.
     */
    val edgesCenterOffsets: List<Offset>

    /**
     * Used to lay the composable inside the circle.
     */
    val circlesBoundingRect: List<BoundingRect>

    init {
        // Circle i sits at y = i·2r + r + i·edgeHeight below the start. For example, with r = 10
        // and edgeHeight = 20, circle 0 is at 10 and circle 1 is at 50.
        circlesCenterOffsets = List(layout.numberOfCircles) { index ->
            this.drawing.startingOffset + Offset(
                0f,
                index * 2 * this.drawing.circleRadius + this.drawing.circleRadius + (index * this.drawing.edgeHeightWithoutPadding)
            )
        }

        // Edge i sits at y = (i + 1)·2r + i·edgeHeight. With the same numbers, edge 0 is at 20,
        // the bottom of circle 0.
        edgesCenterOffsets = List(this.drawing.numberOfEdges) { index ->
            this.drawing.startingOffset + Offset(
                0f,
                (1 + index) * 2 * this.drawing.circleRadius + (index * this.drawing.edgeHeightWithoutPadding)
            )
        }

        // Each box is the circle's square, centre ± radius, in pixels.
        circlesBoundingRect =
            circlesCenterOffsets.map { circleCenter ->
                val left = circleCenter.x - drawing.circleRadius
                val top = circleCenter.y - drawing.circleRadius
                val right = circleCenter.x + drawing.circleRadius
                val bottom = circleCenter.y + drawing.circleRadius

                // The density converts the pixel bounds into Dp for layout.
                with(localDensity) {
                    BoundingRect(
                        topMost = top.toDp(),
                        bottomMost = bottom.toDp(),
                        leftMost = left.toDp(),
                        rightMost = right.toDp()
                    )
                }
            }
    }
}
