/*
 * Provides the argument-free navigation action for the taxi licence step's continue button,
 * leading to the congratulations destination.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class ScanTaxiLicensesDocsFragmentDirections private constructor() {

    companion object {
        fun toCongrats(): NavDirections {
            return ActionOnlyNavDirections(R.id.toCongrats)
        }
    }
}
