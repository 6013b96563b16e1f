/*
 * Callback that cancels the current order with the given reason, passing the event triple's second
 * element if it is a Long, else null.
 */
package eu.velromex.driver.main.map

internal class CancelCurrentOrderBySecond(
    private val fragment: MapFragment,
    private val triple: Triple<MapEvents, *, *>
) : (String) -> Unit {
    override fun invoke(reason: String) {
        fragment.viewModel.cancelCurrentOrder(triple.second as? Long, reason)
    }
}
