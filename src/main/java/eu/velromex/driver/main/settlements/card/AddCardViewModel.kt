/*
 * Exposes the driver's user id from the library's account use case, and uses 0 when the driver
 * details have no user id.
 */
package eu.velromex.driver.main.settlements.card

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

class AddCardViewModel : BaseViewModel() {
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    val clientId: Long
        get() = accountInteractor.driverDetails.userId ?: 0
}
