/*
 * Starts navigation in the view model from the driver's last location to the given order address.
 */
package eu.velromex.driver.main.map

import android.location.Location

import eu.velromex.library.repository.model.order.Address

internal class DestinationSetByDriverLocationHandler(
    private val model: MapViewModel,
    private val address: Address
) : (Location) -> Unit {
    override fun invoke(lastLocation: Location) {
        model.startNavigation(
            lastLocation, Location("address").apply {
                latitude = address.lat
                longitude = address.long
            }
        )
    }

}
