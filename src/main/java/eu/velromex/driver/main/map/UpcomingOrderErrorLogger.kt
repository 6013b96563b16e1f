/*
 * Passes a received throwable to Timber's error log as a function object.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal object UpcomingOrderErrorLogger : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        Timber.e(t!!)
    }
}
