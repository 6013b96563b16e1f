/*
 * Supplies, only through a companion factory, an argument-free navigation action leading from the
 * vehicle documents step to vehicle photos.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class ScanRsVehicleDocsFragmentDirections private constructor() {
    companion object {
        fun toScanRsVehiclePhotosFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toScanRsVehiclePhotosFragment)
    }
}
