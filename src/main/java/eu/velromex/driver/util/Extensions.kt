/*
 * Adds a Location extension that measures the straight-line distance to an order Address with the
 * platform's distanceBetween, giving Float.MAX_VALUE when no distance can be had.
 */
package eu.velromex.driver.util

import android.location.Location
import eu.velromex.library.repository.model.order.Address

/**
 * Distance in meters to address.
 */
fun Location.distanceToAddress(address: Address?): Float = address
        ?.let { destination ->
            val destinationLatitude = destination.lat
            val destinationLongitude = destination.long
            // Any exception thrown while computing falls back to Float.MAX_VALUE, the same value a
            // null address gives, so both cases rank as farthest.
            runCatching {
                // distanceBetween writes the distance in meters into the first slot of this array.
                val results = FloatArray(1)
                Location.distanceBetween(latitude, longitude, destinationLatitude, destinationLongitude, results)

                results[0]
            }.getOrDefault(Float.MAX_VALUE)
        } ?: Float.MAX_VALUE
