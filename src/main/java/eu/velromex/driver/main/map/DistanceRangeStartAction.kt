/*
 * Runs the onStart callback when subscribed; the disposable is neither kept nor disposed.
 */
package eu.velromex.driver.main.map

import io.reactivex.disposables.Disposable

internal class DistanceRangeStartAction(
    private val onStart: () -> Unit
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        onStart()
    }

}
