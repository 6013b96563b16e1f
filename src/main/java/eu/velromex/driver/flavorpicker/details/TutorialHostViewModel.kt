/*
 * Returns the driver's flexi commissions, read from the library account interactor on each call
 * rather than cached.
 */
package eu.velromex.driver.flavorpicker.details

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.FlexiCommission

internal class TutorialHostViewModel : BaseViewModel() {
    fun getFlexiCommissions(): List<FlexiCommission> = VelroMexLibrary.driverAccountInteractor.driverDetails.flexiCommissions
}
