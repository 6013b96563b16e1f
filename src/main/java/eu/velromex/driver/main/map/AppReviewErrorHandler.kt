/*
 * Ignores the received throwable and runs the given callback in its place.
 */
package eu.velromex.driver.main.map

internal class AppReviewErrorHandler(
    private val callback: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke()
    }

}
