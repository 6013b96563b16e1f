// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: a geometry with
// its properties (a Gson JsonObject, as in the real library).
package com.mapbox.geojson

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class Feature private constructor(
    private val geometry: Geometry?,
    private val properties: JsonObject,
    private val id: String?
) {
    fun geometry(): Geometry? = geometry

    fun properties(): JsonObject = properties

    fun id(): String? = id

    fun addStringProperty(key: String, value: String) = properties.addProperty(key, value)

    fun addNumberProperty(key: String, value: Number) = properties.addProperty(key, value)

    fun addBooleanProperty(key: String, value: Boolean) = properties.addProperty(key, value)

    fun hasProperty(key: String): Boolean = properties.has(key)

    /**
     * A key that holds JSON null gives null here and in the number and boolean getters below,
     * unlike the Mapbox library, where Gson's getAsString, getAsNumber or getAsBoolean on JsonNull
     * throws UnsupportedOperationException.
     */
    fun getStringProperty(key: String): String? = properties.get(key)?.takeUnless { it.isJsonNull }?.asString

    fun getNumberProperty(key: String): Number? = properties.get(key)?.takeUnless { it.isJsonNull }?.asNumber

    fun getBooleanProperty(key: String): Boolean? = properties.get(key)?.takeUnless { it.isJsonNull }?.asBoolean

    fun toJsonElement(): JsonElement = JsonObject().apply {
        addProperty("type", "Feature")
        id?.let { addProperty("id", it) }
        add("geometry", geometry?.toJsonElement() ?: JsonNull.INSTANCE)
        add("properties", properties)
    }

    fun toJson(): String = toJsonElement().toString()

    override fun toString(): String = toJson()

    companion object {
        @JvmStatic
        fun fromGeometry(geometry: Geometry?): Feature = Feature(geometry, JsonObject(), null)

        @JvmStatic
        fun fromGeometry(geometry: Geometry?, properties: JsonObject?): Feature =
            Feature(geometry, properties ?: JsonObject(), null)

        @JvmStatic
        fun fromGeometry(geometry: Geometry?, properties: JsonObject?, id: String?): Feature =
            Feature(geometry, properties ?: JsonObject(), id)
    }
}
