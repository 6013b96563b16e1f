// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the attribution plugin,
// of which only whether it is shown is kept.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

data class AttributionSettings(var enabled: Boolean = true)

class AttributionPlugin internal constructor() {
    private val settings = AttributionSettings()

    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
        }

    fun getSettings(): AttributionSettings = settings.copy()

    fun updateSettings(block: AttributionSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.attribution: AttributionPlugin
    get() = attributionPlugin
