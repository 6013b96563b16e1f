/*
 * Writes any missing instance login error to Timber at error level.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object DriverLoginMissingInstanceErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
