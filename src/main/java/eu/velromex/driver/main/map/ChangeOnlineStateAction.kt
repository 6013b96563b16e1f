/*
 * Forwards an online-state toggle click to the map fragment's view model.
 */
package eu.velromex.driver.main.map

internal class ChangeOnlineStateAction(
    private val fragment: MapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.changeOnlineStateClicked()
    }
}
