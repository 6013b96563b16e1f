/*
 * Builds the argument-free navigation action from the ridesharing vehicle photo step to the
 * congratulations screen.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ScanRsVehiclePhotosFragmentDirections private constructor() {

    companion object {
        fun toCongrats(): NavDirections = ActionOnlyNavDirections(R.id.toCongrats)
    }
}
