// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: a loaded style keeps
// its runtime sources, layers (in drawing order, bottom first) and images in memory. It carries no
// layers of its own from the style URI, since nothing is downloaded or drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val layers = mutableListOf<Layer>()
    private val sources = linkedMapOf<String, Source>()
    private val images = linkedMapOf<String, Bitmap>()

    /** Layers from bottom to top. */
    val styleLayers: List<StyleObjectInfo>
        get() = layers.map { StyleObjectInfo(it.layerId, it.getType()) }

    val styleSources: List<StyleObjectInfo>
        get() = sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) }

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    /** Returns false when there was no such layer. */
    fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.layerId == layerId }

    /**
     * Returns false when there was no such source or a layer still reads from it (the source is
     * then kept, as the real SDK refuses to remove it).
     */
    fun removeStyleSource(sourceId: String): Boolean {
        if (!sources.containsKey(sourceId) || layers.any { it.sourceId == sourceId }) return false
        sources.remove(sourceId)
        return true
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun removeStyleImage(imageId: String): Boolean = images.remove(imageId) != null

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    internal fun layer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    internal fun source(sourceId: String): Source? = sources[sourceId]

    /**
     * Adds [layer] just below [below] or just above [above]. A reference layer that this style
     * does not hold (a layer of the style's own design, which the stand-in lacks) puts the layer
     * on top.
     */
    internal fun addLayerAt(layer: Layer, below: String? = null, above: String? = null) {
        if (styleLayerExists(layer.layerId)) {
            throw MapboxStyleException("Add layer failed: Layer ${layer.layerId} already exists.")
        }
        val belowIndex = below?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        val aboveIndex = above?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        when {
            belowIndex >= 0 -> layers.add(belowIndex, layer)
            aboveIndex >= 0 -> layers.add(aboveIndex + 1, layer)
            else -> layers.add(layer)
        }
    }

    internal fun addSourceInternal(source: Source) {
        if (sources.containsKey(source.sourceId)) {
            throw MapboxStyleException("Add source failed: Source ${source.sourceId} already exists.")
        }
        sources[source.sourceId] = source
    }
}

/** Id and type of a layer or source of a style. */
class StyleObjectInfo(val id: String, val type: String) {
    override fun toString(): String = "StyleObjectInfo(id=$id, type=$type)"
}
