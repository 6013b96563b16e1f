/*
 * Provides the two navigation actions leaving the vehicle step as NavDirections with no arguments;
 * the private constructor leaves only these companion factories.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class VehicleRegistrationFragmentDirections private constructor() {
  companion object {
    fun toDispatchRegistrationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toDispatchRegistrationFragment)

    fun toCompanyRegistration(): NavDirections =
        ActionOnlyNavDirections(R.id.toCompanyRegistration)
  }
}
