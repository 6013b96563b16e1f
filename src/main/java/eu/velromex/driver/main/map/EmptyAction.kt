/*
 * A no-op callback for places that need an action but should do nothing.
 */
package eu.velromex.driver.main.map

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
