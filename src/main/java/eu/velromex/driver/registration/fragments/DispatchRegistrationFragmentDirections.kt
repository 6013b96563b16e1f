/*
 * Provides the navigation actions out of the dispatch registration screen. Each action is an
 * ActionOnlyNavDirections that carries only an action id and no arguments.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class DispatchRegistrationFragmentDirections private constructor() {
  companion object {
    fun toCompanyRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toCompanyRegistration)

    fun toScanTaxiDriverDocuments(): NavDirections = ActionOnlyNavDirections(R.id.toScanTaxiDriverDocuments)
  }
}
