// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: style layers keep the
// properties set on them; the extension functions place them in a style's layer order.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String?) {
    protected val properties = linkedMapOf<String, Any?>()

    abstract fun getType(): String

    protected fun <T : Layer> T.set(name: String, value: Any?): T = apply { properties[name] = value }

    @Suppress("UNCHECKED_CAST")
    protected fun <V> property(name: String): V? = properties[name] as V?
}

/** Adds [layer] on top of the others. */
fun Style.addLayer(layer: Layer) = addLayerAt(layer)

/** Adds [layer] just below the layer [below]. */
fun Style.addLayerBelow(layer: Layer, below: String?) = addLayerAt(layer, below = below)

/** Adds [layer] just above the layer [above]. */
fun Style.addLayerAbove(layer: Layer, above: String?) = addLayerAt(layer, above = above)

fun Style.getLayer(layerId: String): Layer? = layer(layerId)
