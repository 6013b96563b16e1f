/*
 * Gives the app menu the driver's details. accountDetails calls getDriverDetails on every read, so
 * nothing is cached here.
 */
package eu.velromex.driver.main.menu

import androidx.lifecycle.ViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

class AppMenuViewModel : ViewModel() {
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor

    val accountDetails: DriverModel
        get() = accountInteractor.getDriverDetails()
}
