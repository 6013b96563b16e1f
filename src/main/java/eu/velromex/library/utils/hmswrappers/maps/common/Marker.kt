package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * A marker placed on the map at [position].
 */
class Marker(val position: LatLng, val title: String? = null)
