/*
 * Starts a call to the info's caller mask through the host activity; the cast throws unless it is
 * a MainActivity.
 */
package eu.velromex.driver.main.transfer.details

import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.account.CallInfoModel

internal class PerformCallAction(private val fragment: TransferDetailsFragment) : (CallInfoModel) -> Unit {

	override fun invoke(info: CallInfoModel) {
		(fragment.activity as MainActivity).performCall(info.callerMask)
	}
}
