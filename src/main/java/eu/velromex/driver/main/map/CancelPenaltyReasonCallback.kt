/*
 * Adapts a one-argument String callback into a no-argument callback that passes
 * CancelOrderReason.NoReason as text on every call.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.order.CancelOrderReason

internal class CancelPenaltyReasonCallback(private val callbackPositive: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        callbackPositive.invoke(CancelOrderReason.NoReason.toString())
    }
}
