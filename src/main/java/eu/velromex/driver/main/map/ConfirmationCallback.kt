/*
 * Wraps a no-argument callback in a class that forwards each invocation to it.
 */
package eu.velromex.driver.main.map

internal class ConfirmationCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
