/*
 * Shows the register-for-transfers dialog with the fragment's own registration result launcher;
 * ignores the Boolean.
 */
package eu.velromex.driver.main.transfer.details

internal class ShowRegisterDialogAction(private val fragment: TransferDetailsFragment) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		fragment.showRegisterForTransfersDialog(fragment.registrationResultLauncher)
	}
}
