/*
 * Exposes the argument-free navigation action toVehicleDetailsFragment; the private constructor
 * leaves only the companion factory usable.
 */
package eu.velromex.driver.main.settlements.company

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class AddCompanyFragmentDirections private constructor() {
    companion object {
        fun toVehicleDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toVehicleDetailsFragment)
    }
}
