/*
 * Opens subscriptions through the MainActivity without passing the driver type that
 * NavigateToSubscriptionsOnConfirmAction sends along.
 */
package eu.velromex.driver.main.map

import eu.velromex.driver.main.MainActivity

/**
 * Only navigates to subscriptions.
 */
internal class NavigateToSubscriptionsAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MainActivity).navigateToSubscriptions()
    }
}
