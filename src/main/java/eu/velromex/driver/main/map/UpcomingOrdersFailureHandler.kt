/*
 * On failure, passes false to the callback; the error itself is discarded.
 */
package eu.velromex.driver.main.map

internal class UpcomingOrdersFailureHandler(
    private val callback: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(false)
    }

}
