// Stand-in for the Mapbox gestures library (com.mapbox.android.gestures), not the real SDK: the
// state of a one-finger move, as handed to move listeners.
package com.mapbox.android.gestures

class MoveGestureDetector internal constructor() {
    /** Where the finger is, in view pixels. */
    var focusX = 0f
        private set
    var focusY = 0f
        private set

    /** The distance moved since the last event (positive when moving left or up). */
    var lastDistanceX = 0f
        private set
    var lastDistanceY = 0f
        private set

    internal fun update(focusX: Float, focusY: Float, lastDistanceX: Float, lastDistanceY: Float) {
        this.focusX = focusX
        this.focusY = focusY
        this.lastDistanceX = lastDistanceX
        this.lastDistanceY = lastDistanceY
    }
}
