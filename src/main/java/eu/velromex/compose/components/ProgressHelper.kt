/*
 * Splits one overall progress value into 360-unit slots, alternating circle, edge, circle, and so
 * on. Each helper maps the total into one element's slot.
 */
package eu.velromex.compose.components

/**
 * Helper utility to calculate progress of a circle and edge.
 */
object ProgressHelper {

    const val maxElementProgress = 360f

    /**
     * Circle i owns the range [720i, 720i + 360]. With i = 1 and progress 900, this returns 180.
     */
    fun getProgressOfCircle(circleIndex: Int, actualProgress: Float): Float {
        return (actualProgress - (2 * circleIndex * maxElementProgress))
            .coerceAtLeast(0f)
            .coerceAtMost(maxElementProgress)
    }

    /**
     * Edge i starts at 720i + 360. With i = 0 and progress 900, the result 540 is clamped to 360.
     */
    fun getProgressOfEdge(edgeIndex: Int, actualProgress: Float): Float {
        return (actualProgress - ((2 * edgeIndex + 1) * maxElementProgress))
            .coerceAtLeast(0f)
            .coerceAtMost(maxElementProgress)
    }

    fun doesCircleExceedProgress(circleIndex: Int, actualProgress: Float): Boolean {
        val circleMaxProgress = (2 * circleIndex + 1) * maxElementProgress
        return actualProgress >= circleMaxProgress
    }

    /**
     * For three circles: (6 − 1)·360 = 1800.
     */
    fun getMaxProgress(noOfCircles: Int): Float {
        return (2 * noOfCircles - 1) * maxElementProgress
    }
}
