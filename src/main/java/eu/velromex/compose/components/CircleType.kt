package eu.velromex.compose.components

/**
 * Enumerator for each different displayed circle during the carousel animation.
 */
enum class CircleType {
    /**
     * Declaration order fixes the ordinals; reordering these constants changes them.
     */
    TOP,
    MIDDLE,
    BOTTOM
}
