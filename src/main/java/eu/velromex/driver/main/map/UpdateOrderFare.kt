/*
 * Callback that passes a new fare to the view model's order fare update.
 */
package eu.velromex.driver.main.map

internal class UpdateOrderFare(private val fragment: MapFragment) : (Float) -> Unit {
    override fun invoke(fare: Float) {
        fragment.viewModel.updateOrderFare(fare)
    }
}
