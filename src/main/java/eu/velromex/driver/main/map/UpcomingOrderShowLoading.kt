/*
 * Calls the view model's showLoading whenever it is handed a Disposable, ignoring the Disposable
 * itself.
 */
package eu.velromex.driver.main.map

import io.reactivex.disposables.Disposable

internal class UpcomingOrderShowLoading(private val viewModel: MapViewModel) : (Disposable) -> Unit {
    override fun invoke(t: Disposable) {
        viewModel.showLoading()
    }
}
