package eu.velromex.library.widget.map.mapbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import com.mapbox.geojson.Point

fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

/**
 * A location at [point], from provider "route" (a route position, not a device fix).
 */
fun toLocation(point: Point): Location = Location("route").apply {
    latitude = point.latitude()
    longitude = point.longitude()
}

/**
 * The drawable drawn into a bitmap of its intrinsic size; null when it has no size.
 */
fun Drawable.getBitmap(): Bitmap? {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return null
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
