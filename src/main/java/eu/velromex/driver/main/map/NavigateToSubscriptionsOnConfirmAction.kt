/*
 * A Boolean-taking callback that navigates from the map to subscriptions, reading the driver type
 * from the view model when it runs.
 */
package eu.velromex.driver.main.map

import androidx.fragment.app.findNavControllerSafely

/**
 * Navigates to subscriptions with the current driver type.
 */
internal class NavigateToSubscriptionsOnConfirmAction(
    private val fragment: MapFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Nothing happens when no NavController is found.
        fragment.findNavControllerSafely()?.navigate(
            MapFragmentDirections.mapToSubscriptions(driverType = fragment.viewModel.driverType)
        )
    }
}
