/*
 * Logs each valid location failure through Timber at error level.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object ValidLocationErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
