/*
 * Ties a circle's index to its bounding box, and can turn that box plus a value into CardData.
 */
package eu.velromex.compose.components

data class ProgressCircleData(
    var circleIndex: Int,
    var boundingRect: BoundingRect,
) {
    companion object {
        fun ProgressCircleData.toCardData(
            value: Int,
        ): CardData {
            return CardData(this.boundingRect, value)
        }
    }
}
