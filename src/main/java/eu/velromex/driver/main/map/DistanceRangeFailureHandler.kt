/*
 * Logs the error through Timber first, then runs the supplied onFailure callback.
 */
package eu.velromex.driver.main.map

import timber.log.Timber

internal class DistanceRangeFailureHandler(
    private val onFailure: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        onFailure()
    }

}
