// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the logo plugin,
// of which only whether it is shown is kept.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

data class LogoSettings(var enabled: Boolean = true)

class LogoPlugin internal constructor() {
    private val settings = LogoSettings()

    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
        }

    fun getSettings(): LogoSettings = settings.copy()

    fun updateSettings(block: LogoSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.logo: LogoPlugin
    get() = logoPlugin
