/*
 * Shows or hides both upcoming loading views together, so the overlay and its indicator stay in
 * the same state.
 */
package eu.velromex.driver.main.map

import androidx.core.view.isVisible

internal class UpcomingLoadingToggleSix(private val fragment: MapFragment) :
    (Boolean) -> Unit {
    override fun invoke(showLoading: Boolean) {
        fragment.binding.upcomingViewLoading.isVisible = showLoading
        fragment.binding.upcomingLoading.isVisible = showLoading
    }
}
