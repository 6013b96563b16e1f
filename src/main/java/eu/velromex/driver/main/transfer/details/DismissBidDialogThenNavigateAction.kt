/*
 * Closes the bid amount dialog with a plain dismiss, then navigates up unless the message was the
 * penalty-changed string.
 */
package eu.velromex.driver.main.transfer.details

import eu.velromex.driver.R

internal class DismissBidDialogThenNavigateAction(private val fragment: TransferDetailsFragment, private val stringId: Int) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		fragment.transferBidAmountDialog?.dismiss()

		if (stringId != R.string.transfer_penalty_changed) {
			fragment.navigateUp()
		}
	}
}
