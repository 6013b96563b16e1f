/*
 * Builds the navigation directions for the company step's two exits, one for each scanning screen,
 * each as a bare action id with no arguments.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class CompanyRegistrationFragmentDirections private constructor() {
    companion object {
        fun toScanRsDriverDocsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toScanRsDriverDocsFragment)

        fun toScanTaxiDriverDocuments(): NavDirections =
                ActionOnlyNavDirections(R.id.toScanTaxiDriverDocuments)
    }
}
