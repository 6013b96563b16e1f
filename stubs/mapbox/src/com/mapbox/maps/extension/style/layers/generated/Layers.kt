// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the fill, line,
// symbol and location-indicator layers and their DSL, with the properties the app sets.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface FillLayerDsl {
    fun filter(filter: Expression): FillLayer
    fun fillColor(fillColor: Expression): FillLayer
    fun fillColor(fillColor: Int): FillLayer
    fun fillOpacity(fillOpacity: Double): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun getType() = "fill"

    override fun filter(filter: Expression) = set("filter", filter)
    override fun fillColor(fillColor: Expression) = set("fill-color", fillColor)
    override fun fillColor(fillColor: Int) = set("fill-color", fillColor)
    override fun fillOpacity(fillOpacity: Double) = set("fill-opacity", fillOpacity)

    val filter: Expression? get() = property("filter")
    /**
     * In this stub each colour getter reads back only the kind that was set, so a colour given as
     * an Int gives null here. The SDK stores a colour Int as an rgba expression, and its
     * fillColorAsColorInt converts that expression back.
     */
    val fillColorAsExpression: Expression? get() = property<Any>("fill-color") as? Expression
    val fillColorAsColorInt: Int? get() = property<Any>("fill-color") as? Int
    val fillOpacity: Double? get() = property("fill-opacity")
}

interface LineLayerDsl {
    fun filter(filter: Expression): LineLayer
    fun lineColor(lineColor: Int): LineLayer
    fun lineColor(lineColor: Expression): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun getType() = "line"

    override fun filter(filter: Expression) = set("filter", filter)
    override fun lineColor(lineColor: Int) = set("line-color", lineColor)
    override fun lineColor(lineColor: Expression) = set("line-color", lineColor)
    override fun lineWidth(lineWidth: Double) = set("line-width", lineWidth)

    val filter: Expression? get() = property("filter")
    /**
     * Same split as FillLayer's colour getters: an Expression colour gives null here, unlike the
     * SDK's rgba conversion.
     */
    val lineColorAsColorInt: Int? get() = property<Any>("line-color") as? Int
    val lineColorAsExpression: Expression? get() = property<Any>("line-color") as? Expression
    val lineWidth: Double? get() = property("line-width")
}

interface SymbolLayerDsl {
    fun iconImage(iconImage: String): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun getType() = "symbol"

    override fun iconImage(iconImage: String) = set("icon-image", iconImage)
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = set("icon-allow-overlap", iconAllowOverlap)

    val iconImage: String? get() = property("icon-image")
    val iconAllowOverlap: Boolean? get() = property("icon-allow-overlap")
}

/** The layer that draws the location puck; it reads no source. */
class LocationIndicatorLayer(layerId: String) : Layer(layerId, null) {
    override fun getType() = "location-indicator"

    /** [latitude, longitude, altitude]. */
    fun location(location: List<Double>) = set("location", location)
    fun bearing(bearing: Double) = set("bearing", bearing)

    val location: List<Double>? get() = property("location")
    val bearing: Double? get() = property("bearing")
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

