// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: a line of
// points, decoded from an encoded polyline as the real library does.
package com.mapbox.geojson

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import kotlin.math.pow

class LineString private constructor(private val coordinates: List<Point>) : Geometry {

    fun coordinates(): List<Point> = coordinates

    override fun type(): String = "LineString"

    override fun toJsonElement(): JsonElement =
        geometryObject(type(), JsonArray().apply { coordinates.forEach { add(it.toCoordinateArray()) } })

    override fun equals(other: Any?): Boolean = other is LineString && other.coordinates == coordinates

    override fun hashCode(): Int = coordinates.hashCode()

    override fun toString(): String = "LineString(coordinates=$coordinates)"

    companion object {
        @JvmStatic
        fun fromLngLats(points: List<Point>): LineString = LineString(points.toList())

        /**
         * Decodes an encoded polyline (the Google polyline algorithm: zig-zag deltas of latitude
         * then longitude in 5-bit chunks) with [precision] decimal places, 5 or 6.
         */
        @JvmStatic
        fun fromPolyline(polyline: String, precision: Int): LineString {
            val factor = 10.0.pow(precision)
            val points = mutableListOf<Point>()
            var index = 0
            var lat = 0L
            var lng = 0L
            while (index < polyline.length) {
                val (dLat, afterLat) = decodeValue(polyline, index)
                val (dLng, afterLng) = decodeValue(polyline, afterLat)
                index = afterLng
                lat += dLat
                lng += dLng
                points.add(Point.fromLngLat(lng / factor, lat / factor))
            }
            return LineString(points)
        }

        private fun decodeValue(polyline: String, start: Int): Pair<Long, Int> {
            var result = 0L
            var shift = 0
            var index = start
            while (true) {
                require(index < polyline.length) { "Truncated polyline" }
                val b = polyline[index++].code - 63
                result = result or ((b and 0x1f).toLong() shl shift)
                shift += 5
                if (b < 0x20) break
            }
            val value = if (result and 1L != 0L) (result shr 1).inv() else result shr 1
            return value to index
        }
    }
}
