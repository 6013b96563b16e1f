/*
 * Passes the entered bid amount straight to the view model's transferBid.
 */
package eu.velromex.driver.main.transfer.details

internal class TransferBidAction(private val fragment: TransferDetailsFragment) : (Float) -> Unit {

	override fun invoke(amount: Float) {
		fragment.viewModel.transferBid(amount)
	}
}
