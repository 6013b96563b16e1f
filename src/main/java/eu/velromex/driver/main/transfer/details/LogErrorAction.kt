/*
 * Logs every received throwable at error level through Timber, nothing more.
 */
package eu.velromex.driver.main.transfer.details

import timber.log.Timber

internal object LogErrorAction : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		Timber.e(error)
	}
}
