/*
 * Handles a map initialization error by logging its localized message through Timber and reporting
 * the throwable to Crashlytics.
 */
package eu.velromex.driver.main

import eu.velromex.library.system.logging.logToCrashlytics

import timber.log.Timber

internal object InitMapErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e("[checkInitMap()] Init with error: ${e.localizedMessage}")
        logToCrashlytics(e)
    }
}
