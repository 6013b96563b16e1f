/*
 * Pairs the failure with its request id and passes the pair to the optional callback; when the
 * callback is null, the error is dropped.
 */
package eu.velromex.driver.main.map

internal class RouteFailureHandler(
    private val onFailure: ((Pair<Long?, Throwable>) -> Unit)?,
    private val requestId: Long?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onFailure?.invoke(requestId to error)
    }

}
