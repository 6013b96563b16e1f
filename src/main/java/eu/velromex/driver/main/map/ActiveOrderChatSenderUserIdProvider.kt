/*
 * Returns the driver's user id, and throws NullPointerException when it is null.
 */
package eu.velromex.driver.main.map

internal class ActiveOrderChatSenderUserIdProvider(
    private val model: MapViewModel
) : () -> Long {
    override fun invoke() = model.accountInteractor.driverDetails.userId!!
}
