// Stand-in for Google Places' AutocompletePrediction (not the real SDK): one suggestion of a search.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle

class AutocompletePrediction(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    val placeTypes: List<Place.Type> = emptyList(),
    val distanceMeters: Int? = null
) {
    fun getPrimaryText(matchStyle: CharacterStyle?): CharSequence = primaryText

    fun getSecondaryText(matchStyle: CharacterStyle?): CharSequence = secondaryText
}
