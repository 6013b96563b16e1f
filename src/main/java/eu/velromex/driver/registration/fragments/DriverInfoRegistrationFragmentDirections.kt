/*
 * Provides the argument-free toVehicleInfo action used to navigate from this fragment to the
 * vehicle step.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class DriverInfoRegistrationFragmentDirections private constructor() {
  companion object {
    fun toVehicleInfo(): NavDirections = ActionOnlyNavDirections(R.id.toVehicleInfo)
  }
}
