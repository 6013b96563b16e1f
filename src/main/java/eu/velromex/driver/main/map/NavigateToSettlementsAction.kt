/*
 * Opens the settlements screen through the host activity, which must be a MainActivity or the cast
 * throws.
 */
package eu.velromex.driver.main.map

import eu.velromex.driver.main.MainActivity

internal class NavigateToSettlementsAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MainActivity).navigateToSettlements()
    }
}
