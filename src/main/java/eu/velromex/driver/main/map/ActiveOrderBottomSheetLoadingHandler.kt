/*
 * When a subscription starts, shows the view model's loading state; the supplied disposable is
 * ignored.
 */
package eu.velromex.driver.main.map

import io.reactivex.disposables.Disposable

internal class ActiveOrderBottomSheetLoadingHandler(
    private val model: MapViewModel
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        model.showLoading()
    }

}
