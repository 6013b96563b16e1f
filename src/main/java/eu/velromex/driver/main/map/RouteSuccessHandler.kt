/*
 * Pairs each directions response with the request id it was made for, which may be null, so the
 * receiver can tell which route request answered.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse

internal class RouteSuccessHandler(
    private val onSuccess: ((Pair<Long?, DirectionsResponse>) -> Unit),
    private val requestId: Long?
) : (DirectionsResponse) -> Unit {
    override fun invoke(response: DirectionsResponse) {
        onSuccess.invoke(requestId to response)
    }

}
