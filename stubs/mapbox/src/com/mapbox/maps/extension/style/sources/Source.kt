// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: style sources and the
// extension functions that add and find them.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    abstract fun getType(): String
}

fun Style.addSource(source: Source) = addSourceInternal(source)

fun Style.getSource(sourceId: String): Source? = source(sourceId)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
