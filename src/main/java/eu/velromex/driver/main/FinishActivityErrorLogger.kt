/*
 * Logs any throwable passed to it through Timber at error level.
 */
package eu.velromex.driver.main

import timber.log.Timber

internal object FinishActivityErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
