// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the images the
// location component draws the puck with.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

sealed class LocationPuck

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
    val scaleExpression: String? = null,
    val opacity: Float = 1f
) : LocationPuck()
