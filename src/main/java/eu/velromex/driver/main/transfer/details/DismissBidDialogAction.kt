/*
 * Dismisses the fragment's bid amount dialog when present, ignoring the Boolean argument.
 */
package eu.velromex.driver.main.transfer.details

internal class DismissBidDialogAction(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		fragment.transferBidAmountDialog?.dismissIfShown()
	}
}
