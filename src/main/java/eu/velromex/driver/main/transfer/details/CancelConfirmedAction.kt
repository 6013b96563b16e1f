/*
 * Forwards a confirmed cancellation to the details fragment's view model.
 */
package eu.velromex.driver.main.transfer.details

internal class CancelConfirmedAction(private val fragment: TransferDetailsFragment) : () -> Unit {

	override fun invoke() {
		fragment.viewModel.onCancelConfirmed()
	}
}
