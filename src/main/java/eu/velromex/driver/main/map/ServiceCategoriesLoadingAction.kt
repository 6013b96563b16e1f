/*
 * Reports loading as true to the callback when subscribed; the disposable is unused.
 */
package eu.velromex.driver.main.map

import io.reactivex.disposables.Disposable

internal class ServiceCategoriesLoadingAction(
    private val loading: (Boolean) -> Unit
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        loading.invoke(true)
    }

}
