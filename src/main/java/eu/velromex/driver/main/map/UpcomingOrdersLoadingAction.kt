/*
 * Passes true to the loading callback when subscribed; the disposable goes unused.
 */
package eu.velromex.driver.main.map

import io.reactivex.disposables.Disposable

internal class UpcomingOrdersLoadingAction(
    private val loading: (Boolean) -> Unit
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        loading.invoke(true)
    }

}
