/*
 * Callback that cancels the current order with the given reason, passing the event triple's third
 * element if it is a Long, else null.
 */
package eu.velromex.driver.main.map

internal class CancelCurrentOrderByThird(
    private val fragment: MapFragment,
    private val triple: Triple<MapEvents, *, *>
) : (String) -> Unit {
    override fun invoke(reason: String) {
        fragment.viewModel.cancelCurrentOrder(triple.third as? Long, reason)
    }
}
