// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the map's camera
// (centre, zoom, bearing, pitch, padding, bounds) and its style, kept in memory. Screen and map
// coordinates are converted with the Web Mercator projection of 512 px tiles at the view's size
// and the camera's bearing; pitch is kept but not projected, since nothing is drawn. A style URI
// loads on the main looper (as the real one loads asynchronously) into an empty style.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var cameraBounds: CameraBoundsOptions? = null

    private var style: Style? = null
    private var styleLoadToken = 0
    private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val styleLoadedListeners = mutableListOf<(Style) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom, bearing, pitch)

    /** Moves the camera at once; fields left unset keep their value. Bounds and zoom limits apply. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.padding?.let { padding = it }
        cameraOptions.bearing?.let { bearing = ((it % 360.0) + 360.0) % 360.0 }
        cameraOptions.pitch?.let { pitch = it.coerceIn(0.0, MAX_PITCH) }
        cameraOptions.zoom?.let { zoom = it }
        cameraOptions.center?.let { center = it }
        constrainCamera()
    }

    fun setBounds(options: CameraBoundsOptions) {
        cameraBounds = options
        constrainCamera()
    }

    fun getBounds(): CameraBoundsOptions? = cameraBounds

    /**
     * The camera that shows all [coordinates] inside the view less [padding], at [bearing] and
     * [pitch] (the current ones when null). Zoom is null while the view has no room (not laid out
     * yet).
     */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions {
        val useBearing = bearing ?: this.bearing
        val builder = CameraOptions.Builder().bearing(useBearing).pitch(pitch ?: this.pitch)
        if (coordinates.isEmpty()) return builder.build()

        // Unit world coordinates (0..1), rotated into the screen's axes.
        val projected = coordinates.map { project(it, 1.0) }
        val rotated = projected.map { rotate(it.first, it.second, -useBearing) }
        val minX = rotated.minOf { it.first }
        val maxX = rotated.maxOf { it.first }
        val minY = rotated.minOf { it.second }
        val maxY = rotated.maxOf { it.second }
        val middle = rotate((minX + maxX) / 2, (minY + maxY) / 2, useBearing)
        builder.center(unproject(middle.first, middle.second, 1.0))

        val availableWidth = mapView.width - padding.left - padding.right
        val availableHeight = mapView.height - padding.top - padding.bottom
        if (availableWidth <= 0 || availableHeight <= 0) return builder.build()

        val tile = TILE_SIZE * density()
        val scaleX = if (maxX > minX) availableWidth / ((maxX - minX) * tile) else Double.MAX_VALUE
        val scaleY = if (maxY > minY) availableHeight / ((maxY - minY) * tile) else Double.MAX_VALUE
        val scale = min(scaleX, scaleY)
        val fitZoom = if (scale == Double.MAX_VALUE) MAX_ZOOM else log2(scale)
        return builder.zoom(fitZoom.coerceIn(MIN_ZOOM, MAX_ZOOM)).build()
    }

    /** The map position under the screen point [pixel] (in the view's pixels). */
    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val worldSize = worldSize()
        val (cx, cy) = project(center, worldSize)
        val focusX = padding.left + (mapView.width - padding.left - padding.right) / 2
        val focusY = padding.top + (mapView.height - padding.top - padding.bottom) / 2
        val (dx, dy) = rotate(pixel.x - focusX, pixel.y - focusY, bearing)
        return unproject(cx + dx, cy + dy, worldSize)
    }

    /** Pans the camera so the map moves by the given screen distance. */
    internal fun panBy(screenDx: Double, screenDy: Double) {
        val worldSize = worldSize()
        val (cx, cy) = project(center, worldSize)
        val (dx, dy) = rotate(screenDx, screenDy, bearing)
        center = unproject(cx - dx, cy - dy, worldSize)
        constrainCamera()
    }

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val token = ++styleLoadToken
        style = null
        mainHandler.post {
            // A later load replaces this one before it finishes, as in the real SDK.
            if (token != styleLoadToken) return@post
            val loaded = Style(styleUri)
            style = loaded
            styleLoadedListeners.toList().forEach { it(loaded) }
            onStyleLoaded?.onStyleLoaded(loaded)
            val waiting = pendingStyleCallbacks.toList()
            pendingStyleCallbacks.clear()
            waiting.forEach { if (style === loaded) it.onStyleLoaded(loaded) else pendingStyleCallbacks.add(it) }
        }
    }

    /** Calls back at once with the loaded style, or once the style being loaded is ready. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val current = style
        if (current != null) onStyleLoaded.onStyleLoaded(current) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    fun getStyle(): Style? = style

    fun isFullyLoaded(): Boolean = style != null

    internal fun addStyleLoadedListener(listener: (Style) -> Unit) {
        styleLoadedListeners.add(listener)
    }

    internal val gesturesPlugin
        get() = mapView.gesturesPlugin

    private fun constrainCamera() {
        val bounds = cameraBounds
        val minZoom = max(bounds?.minZoom ?: MIN_ZOOM, MIN_ZOOM)
        val maxZoom = min(bounds?.maxZoom ?: MAX_ZOOM, MAX_ZOOM)
        zoom = zoom.coerceIn(minZoom, max(minZoom, maxZoom))
        bounds?.bounds?.takeUnless { it.infiniteBounds }?.let {
            center = Point.fromLngLat(
                center.longitude().coerceIn(it.southwest.longitude(), it.northeast.longitude()),
                center.latitude().coerceIn(it.southwest.latitude(), it.northeast.latitude())
            )
        }
    }

    private fun density(): Double = mapView.resources.displayMetrics.density.toDouble()

    private fun worldSize(): Double = TILE_SIZE * density() * Math.pow(2.0, zoom)

    private fun project(point: Point, worldSize: Double): Pair<Double, Double> {
        val lat = point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180
        val x = (point.longitude() + 180.0) / 360.0 * worldSize
        val y = (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * worldSize
        return x to y
    }

    private fun unproject(x: Double, y: Double, worldSize: Double): Point {
        val lng = x / worldSize * 360.0 - 180.0
        val n = PI - 2 * PI * y / worldSize
        val lat = 180.0 / PI * atan(0.5 * (exp(n) - exp(-n)))
        return Point.fromLngLat(lng, lat)
    }

    /** Rotates a vector (y pointing down) clockwise by [degrees]. */
    private fun rotate(x: Double, y: Double, degrees: Double): Pair<Double, Double> {
        val r = degrees * PI / 180
        return (x * cos(r) - y * sin(r)) to (x * sin(r) + y * cos(r))
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_PITCH = 85.0
        const val MAX_LATITUDE = 85.051128779806
    }
}
