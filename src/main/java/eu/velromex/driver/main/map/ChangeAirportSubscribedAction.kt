/*
 * Reports an airport-subscription click to the map view model, always passing true.
 */
package eu.velromex.driver.main.map

internal class ChangeAirportSubscribedAction(
    private val fragment: MapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.changeAirportSubscribedClicked(true)
    }
}
