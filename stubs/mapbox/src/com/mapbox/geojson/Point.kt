// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: a position as
// longitude and latitude.
package com.mapbox.geojson

import com.google.gson.JsonElement

/**
 * Keeps only longitude and latitude, compared exactly; toJsonElement writes them, longitude first,
 * as a GeoJSON Point.
 */
class Point private constructor(private val longitude: Double, private val latitude: Double) : Geometry {

    fun longitude(): Double = longitude

    fun latitude(): Double = latitude

    fun coordinates(): List<Double> = listOf(longitude, latitude)

    override fun type(): String = "Point"

    override fun toJsonElement(): JsonElement = geometryObject(type(), toCoordinateArray())

    override fun equals(other: Any?): Boolean =
        other is Point && other.longitude == longitude && other.latitude == latitude

    override fun hashCode(): Int = 31 * longitude.hashCode() + latitude.hashCode()

    override fun toString(): String = "Point(longitude=$longitude, latitude=$latitude)"

    companion object {
        @JvmStatic
        fun fromLngLat(longitude: Double, latitude: Double): Point = Point(longitude, latitude)
    }
}
