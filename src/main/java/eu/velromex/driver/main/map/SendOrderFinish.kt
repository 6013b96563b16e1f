/*
 * Callback that asks the map fragment's view model to send the order finish.
 */
package eu.velromex.driver.main.map

internal class SendOrderFinish(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendOrderFinish()
    }
}
