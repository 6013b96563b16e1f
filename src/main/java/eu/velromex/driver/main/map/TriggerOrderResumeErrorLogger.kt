/*
 * Logs each order resume trigger failure through Timber at error level.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object TriggerOrderResumeErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
