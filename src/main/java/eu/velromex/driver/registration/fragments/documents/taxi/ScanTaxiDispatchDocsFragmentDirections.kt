/*
 * Builds the argument-free navigation action that takes the taxi dispatch documents step to the
 * congratulations screen.
 */
package eu.velromex.driver.registration.fragments.documents.taxi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ScanTaxiDispatchDocsFragmentDirections private constructor() {

    companion object {
        fun toCongrats(): NavDirections = ActionOnlyNavDirections(R.id.toCongrats)
    }
}
