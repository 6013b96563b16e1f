/*
 * Opens the contact screen through the host activity, and throws if that activity is not a
 * MainActivity.
 */
package eu.velromex.driver.main.map

import eu.velromex.driver.main.MainActivity

internal class NavigateToContactAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MainActivity).navigateToContact()
    }
}
