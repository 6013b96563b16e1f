/*
 * Provides the argument-free navigation action that leaves the ridesharing company documents step
 * for the congratulations destination.
 */
package eu.velromex.driver.registration.fragments.documents.ridesharing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class ScanRsCompanyDocsFragmentDirections private constructor() {

    companion object {
        fun toCongrats(): NavDirections {
            return ActionOnlyNavDirections(R.id.toCongrats)
        }
    }
}
