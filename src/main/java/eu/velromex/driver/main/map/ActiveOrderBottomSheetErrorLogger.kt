/*
 * Logs each received throwable at error level through Timber, nothing more.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object ActiveOrderBottomSheetErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
