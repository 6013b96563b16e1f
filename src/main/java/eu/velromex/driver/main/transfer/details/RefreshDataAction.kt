/*
 * Reloads the fragment's data on callback; the Boolean argument is unused.
 */
package eu.velromex.driver.main.transfer.details

internal class RefreshDataAction(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
        fragment.refreshData()
    }
}
