// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the scalebar plugin,
// of which only whether it is shown is kept.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = scaleBarPlugin
