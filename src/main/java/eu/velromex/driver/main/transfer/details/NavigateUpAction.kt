/*
 * Navigates the details fragment up, ignoring the Boolean argument passed.
 */
package eu.velromex.driver.main.transfer.details

internal class NavigateUpAction(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
        fragment.navigateUp()
    }
}
