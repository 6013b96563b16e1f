/*
 * Logs the cancel penalties failure through Timber at error level, nothing else.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object CancelPenaltiesErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
