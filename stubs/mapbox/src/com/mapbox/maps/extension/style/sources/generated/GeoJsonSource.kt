// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: a GeoJSON source
// holding the feature collection it was last given.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String, featureCollection: FeatureCollection?) : Source(sourceId) {

    private var collection: FeatureCollection? = featureCollection

    /** The source's data as GeoJSON, null before any was set. */
    val data: String?
        get() = collection?.toJson()

    val featureCollectionValue: FeatureCollection?
        get() = collection

    override fun getType(): String = "geojson"

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { collection = value }

    class Builder(val sourceId: String) {
        private var collection: FeatureCollection? = null

        fun featureCollection(value: FeatureCollection) = apply { collection = value }

        fun build(): GeoJsonSource = GeoJsonSource(sourceId, collection)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
