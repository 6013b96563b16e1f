/*
 * Clears the unpaid subscription notification, then opens the subscriptions screen from the map
 * destination, passing the view model's driver type.
 */
package eu.velromex.driver.main.map

import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R

internal class ToSubscriptionsAction(private val fragment: MapFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetUnpaidSubscriptionNotification()

        // Return to the map screen first so subscriptions opens on top of it
        val controller = fragment.findNavControllerSafely()
        // A null controller also yields an id that differs from nav_map, but the later safe calls
        // then do nothing.
        if (controller?.currentDestination?.id != R.id.nav_map) {
            // Passing false keeps nav_map itself on the stack, so the next navigation starts from
            // the map destination.
            fragment.findNavControllerSafely()?.popBackStack(R.id.nav_map, false)
        }
        fragment.findNavControllerSafely()?.navigate(
            MapFragmentDirections.mapToSubscriptions(
                driverType = fragment.viewModel.driverType
            )
        )
    }
}
