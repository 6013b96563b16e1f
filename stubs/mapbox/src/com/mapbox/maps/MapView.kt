// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: a plain FrameLayout
// that owns a MapboxMap and its plugins (gestures, location, camera, scale bar, compass,
// attribution, logo). It draws nothing; a one-finger drag runs the move gesture listeners and
// pans the camera as the real map does.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)

    internal val gesturesPlugin = GesturesPlugin()
    internal val locationPlugin = LocationComponentPlugin(mapboxMap)
    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val attributionPlugin = AttributionPlugin()
    internal val logoPlugin = LogoPlugin()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moving = false
    private val moveDetector = MoveGestureDetector()

    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gesturesPlugin.scrollEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moving && (Math.abs(event.x - downX) > touchSlop || Math.abs(event.y - downY) > touchSlop)) {
                    moving = true
                    moveDetector.update(event.x, event.y, 0f, 0f)
                    gesturesPlugin.dispatchMoveBegin(moveDetector)
                }
                if (moving) {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    moveDetector.update(event.x, event.y, -dx, -dy)
                    // A listener returning true has handled the move itself; the map stays.
                    if (!gesturesPlugin.dispatchMove(moveDetector)) {
                        mapboxMap.panBy(dx.toDouble(), dy.toDouble())
                    }
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (moving) {
                    moveDetector.update(event.x, event.y, 0f, 0f)
                    gesturesPlugin.dispatchMoveEnd(moveDetector)
                }
                moving = false
            }
        }
        return true
    }
}
