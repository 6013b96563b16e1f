/*
 * Forwards a confirmed ignore decision to the details fragment's view model.
 */
package eu.velromex.driver.main.transfer.details

internal class IgnoreConfirmedAction(private val fragment: TransferDetailsFragment) : () -> Unit {

	override fun invoke() {
		fragment.viewModel.onIgnoreConfirmed()
	}
}
