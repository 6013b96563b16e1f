// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson), not the real SDK: a list of
// features.
package com.mapbox.geojson

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Holds a feature list; toJson and toString both write it out as a GeoJSON FeatureCollection.
 */
class FeatureCollection private constructor(private val features: List<Feature>?) {

    fun features(): List<Feature>? = features

    fun toJson(): String = JsonObject().apply {
        addProperty("type", "FeatureCollection")
        add("features", JsonArray().apply { features?.forEach { add(it.toJsonElement()) } })
    }.toString()

    override fun toString(): String = toJson()

    companion object {
        @JvmStatic
        fun fromFeature(feature: Feature): FeatureCollection = FeatureCollection(listOf(feature))

        @JvmStatic
        fun fromFeatures(features: List<Feature>): FeatureCollection = FeatureCollection(features.toList())
    }
}
