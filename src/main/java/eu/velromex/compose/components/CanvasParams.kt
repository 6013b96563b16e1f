package eu.velromex.compose.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CanvasParams(
    localDensity: Density,
    parentMaxHeight: Dp,
    tunableParams: FixedParams
) {

    /**
     * Height of the Canvas in pixels.
     */
    var canvasHeight: Float

    /**
     * Max drawable radius for the carousel circle shapes, taking into
     * account the edges and without them painting over the edges.
     */
    var maxCircleRadiusWithoutEdges: Float

    /**
     * Number of edges between the circles.
     */
    var numberOfEdges: Int

    /**
     * Extra pixel value per edge.
     */
    var edgeExtraPaddingPx: Float

    /**
     * Height of an edge without the extra padding.
     */
    var edgeHeightWithoutPadding: Float

    /**
     * Real final height of an edge, including the extra padding.
     */
    var finalEdgeHeight: Float

    /**
     * Radius of each carousel circle.
     */
    var circleRadius: Float

    var edgeWidth: Float

    var startingOffset: Offset

    var arcCutDegrees: Float

    init {
        val two = 2.0f

        /**
         * Transform the incoming max height of the composable into pixels.
         */
        canvasHeight = with(localDensity) { parentMaxHeight.toPx() }

        // Float division, so a numberOfCircles of zero yields Infinity instead of throwing.
        val segmentHeight = (canvasHeight) / (tunableParams.numberOfCircles)
        maxCircleRadiusWithoutEdges = segmentHeight / two / tunableParams.circleScaleFactor
        // One edge sits between each adjacent pair of circles.
        numberOfEdges = tunableParams.numberOfCircles - 1
        edgeExtraPaddingPx = with(localDensity) { tunableParams.edgeVerticalExtraPadding.toPx() }

        edgeHeightWithoutPadding = maxCircleRadiusWithoutEdges * two
        finalEdgeHeight = edgeExtraPaddingPx + edgeHeightWithoutPadding
        // Example: height 900, 3 circles and scale factor 1.5 give max radius 100, edge height
        // 200, radius (900 - 400) / 3 / 2 ≈ 83.3. Extra padding is not subtracted here.
        circleRadius = (canvasHeight - edgeHeightWithoutPadding * numberOfEdges) /
            tunableParams.numberOfCircles / two

        edgeWidth = circleRadius / 4 * tunableParams.edgeWidthScale

        startingOffset = Offset(x = circleRadius, y = 0f)

        arcCutDegrees = getEdgeArcWidthAsDegrees(edgeWidth = edgeWidth, circleRadius = circleRadius)
    }
}
