// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: a polygon as
// rings of points (the first ring outer).
package com.mapbox.geojson

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class Polygon private constructor(private val coordinates: List<List<Point>>) : Geometry {

    fun coordinates(): List<List<Point>> = coordinates

    override fun type(): String = "Polygon"

    override fun toJsonElement(): JsonElement = geometryObject(type(), JsonArray().apply {
        coordinates.forEach { ring -> add(JsonArray().apply { ring.forEach { add(it.toCoordinateArray()) } }) }
    })

    override fun equals(other: Any?): Boolean = other is Polygon && other.coordinates == coordinates

    override fun hashCode(): Int = coordinates.hashCode()

    companion object {
        @JvmStatic
        fun fromLngLats(coordinates: List<List<Point>>): Polygon = Polygon(coordinates.map { it.toList() })
    }
}
