package eu.velromex.library.widget.autocomplete

import com.google.android.libraries.places.api.model.Place

/** One address suggestion of the search: its place and the two lines shown for it. */
data class SuggestionAddress(
    val id: Long?,
    val placeId: String?,
    val mainDisplayName: String?,
    val secondaryDisplayName: String?,
    val type: List<Place.Type>?,
    val distanceMeters: Int? = null,
)
