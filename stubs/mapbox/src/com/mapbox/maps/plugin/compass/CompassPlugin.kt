// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the compass plugin,
// of which only whether it is shown is kept.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = compassPlugin
