package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * A map position in degrees, the same for either maps provider.
 */
data class LatLng(val latitude: Double, val longitude: Double)
