/*
 * Supplies the driver's user id, read from the account details on every invocation.
 */
package eu.velromex.driver.main.map

internal class UpcomingOrderSenderUserId(private val viewModel: MapViewModel) : () -> Long {
    override fun invoke(): Long {
        return viewModel.accountInteractor.getDriverDetails().userId!!
    }
}
