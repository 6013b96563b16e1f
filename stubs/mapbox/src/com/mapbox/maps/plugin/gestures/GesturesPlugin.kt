// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the gestures plugin
// keeps the move listeners and whether panning is on; MapView feeds it the drags it sees.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** True when the listener handled the move, so the map does not pan. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor() {
    var scrollEnabled = true

    private val moveListeners = mutableListOf<OnMoveListener>()

    fun addOnMoveListener(listener: OnMoveListener) {
        if (listener !in moveListeners) moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    // Copies are iterated, since a listener may remove itself while being called.
    internal fun dispatchMoveBegin(detector: MoveGestureDetector) =
        moveListeners.toList().forEach { it.onMoveBegin(detector) }

    internal fun dispatchMove(detector: MoveGestureDetector): Boolean =
        moveListeners.toList().map { it.onMove(detector) }.any { it }

    internal fun dispatchMoveEnd(detector: MoveGestureDetector) =
        moveListeners.toList().forEach { it.onMoveEnd(detector) }
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

fun MapboxMap.addOnMoveListener(onMoveListener: OnMoveListener) = gesturesPlugin.addOnMoveListener(onMoveListener)

fun MapboxMap.removeOnMoveListener(onMoveListener: OnMoveListener) = gesturesPlugin.removeOnMoveListener(onMoveListener)
