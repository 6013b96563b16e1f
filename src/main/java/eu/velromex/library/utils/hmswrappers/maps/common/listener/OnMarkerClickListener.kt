package eu.velromex.library.utils.hmswrappers.maps.common.listener

import eu.velromex.library.utils.hmswrappers.maps.common.Marker

interface OnMarkerClickListener {
    /**
     * Returns true when the click is consumed, so the map does not act on it.
     */
    fun onMarkerClick(marker: Marker): Boolean
}
