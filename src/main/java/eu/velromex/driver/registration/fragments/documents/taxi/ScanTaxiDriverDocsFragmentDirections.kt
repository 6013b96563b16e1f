/*
 * Builds the argument-free navigation action from the taxi driver documents step to the taxi
 * vehicle documents screen.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ScanTaxiDriverDocsFragmentDirections private constructor() {

    companion object {
        fun toScanTaxiVehicleDocuments(): NavDirections = ActionOnlyNavDirections(R.id.toScanTaxiVehicleDocuments)
    }
}
