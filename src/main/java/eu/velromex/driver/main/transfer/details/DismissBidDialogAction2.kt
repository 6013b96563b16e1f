/*
 * Dismisses the fragment's bid amount dialog when present; the Boolean argument is ignored.
 */
package eu.velromex.driver.main.transfer.details

internal class DismissBidDialogAction2(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		fragment.transferBidAmountDialog?.dismissIfShown()
	}
}
