/*
 * Builds the argument-free navigation action that leads from the taxi vehicle documents step to
 * the vehicle photos step.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ScanTaxiVehicleDocsFragmentDirections private constructor() {
  companion object {
    fun toScanTaxiVehiclePhotos(): NavDirections = ActionOnlyNavDirections(R.id.toScanTaxiVehiclePhotos)
  }
}
