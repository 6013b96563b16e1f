/*
 * Builds navigation directions for the contact screen: each companion function wraps one action id
 * in an argument-less ActionOnlyNavDirections, and the private constructor prevents instances.
 */
package eu.velromex.driver.main.contact

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class ContactFragmentDirections private constructor() {
  companion object {
    fun toNavTermsConds(): NavDirections =
        ActionOnlyNavDirections(R.id.toNavTermsConds)

    fun toNavPrivacyPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.toNavPrivacyPolicy)

    fun toNavFeedback(): NavDirections = ActionOnlyNavDirections(R.id.toNavFeedback)
  }
}
