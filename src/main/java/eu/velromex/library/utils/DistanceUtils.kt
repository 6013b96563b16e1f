package eu.velromex.library.utils

import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Distances (in meters) for display, and map positions of addresses.
 */
object DistanceUtils {

    /** Meters below 1 km ("850 m"), kilometers with one decimal above ("1.2 km"). */
    fun formatDistance(meters: Int): String =
        if (meters < 1000) "$meters m" else String.format(Locale.getDefault(), "%.1f km", meters / 1000.0)

    /** Meters below 1 km ("850 m"), whole kilometers above ("13 km" for 12 600 m). */
    fun formatDistanceRounded(meters: Int): String =
        if (meters < 1000) "$meters m" else "${(meters / 1000.0).roundToInt()} km"

    fun latLng(address: Address): LatLng = LatLng(address.lat, address.long)
}
