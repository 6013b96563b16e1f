/*
 * Shared callback with no arguments that does nothing when invoked.
 */
package eu.velromex.driver.main.map

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
