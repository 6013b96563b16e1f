/*
 * Logs the destination set by driver failure at error level through Timber.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object DestinationSetByDriverErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
