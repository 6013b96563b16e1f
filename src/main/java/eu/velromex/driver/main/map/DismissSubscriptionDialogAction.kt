/*
 * When invoked, marks the subscription dialog as no longer visible in the map fragment's view
 * model.
 */
package eu.velromex.driver.main.map

internal class DismissSubscriptionDialogAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.subscriptionDialogVisible = false
    }
}
