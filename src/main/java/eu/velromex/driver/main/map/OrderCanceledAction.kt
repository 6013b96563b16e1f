/*
 * When invoked, runs the wrapped callback that dismisses the order UI.
 */
package eu.velromex.driver.main.map

internal class OrderCanceledAction(
    private val dismissOrderUI: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissOrderUI.invoke()
    }

}
