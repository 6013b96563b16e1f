/*
 * Passes every received location unchanged to the wrapped action, with no filtering here.
 */
package eu.velromex.driver.main.map

import android.location.Location

internal class ValidLocationAction(
    private val action: (Location) -> Unit
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        action.invoke(location)
    }

}
