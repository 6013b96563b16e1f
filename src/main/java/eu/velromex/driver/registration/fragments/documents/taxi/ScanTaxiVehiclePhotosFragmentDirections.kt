/*
 * Builds the argument-free navigation action that leads from the vehicle photos step to the taxi
 * dispatch documents step.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ScanTaxiVehiclePhotosFragmentDirections private constructor() {
  companion object {
    fun toScanTaxiDispatchDocuments(): NavDirections = ActionOnlyNavDirections(R.id.toScanTaxiDispatchDocuments)
  }
}
