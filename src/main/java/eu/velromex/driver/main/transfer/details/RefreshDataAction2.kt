/*
 * Reloads the fragment's data whenever invoked, ignoring the Boolean argument.
 */
package eu.velromex.driver.main.transfer.details

internal class RefreshDataAction2(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
        fragment.refreshData()
    }
}
