// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: the geometry
// types the app and its map widget use, kept as plain values and written out as GeoJSON.
package com.mapbox.geojson

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A GeoJSON geometry. */
interface Geometry {
    fun type(): String

    fun toJsonElement(): JsonElement

    fun toJson(): String = toJsonElement().toString()
}

internal fun Point.toCoordinateArray(): JsonArray = JsonArray().apply {
    add(longitude())
    add(latitude())
}

internal fun geometryObject(type: String, coordinates: JsonElement): JsonObject = JsonObject().apply {
    addProperty("type", type)
    add("coordinates", coordinates)
}
