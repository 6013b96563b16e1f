/*
 * Supplies the argument-free navigation action from the privacy policy screen to the terms and
 * conditions screen; outside code cannot instantiate the class.
 */
package eu.velromex.driver.main.privacypolicy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class PrivacyPolicyFragmentDirections private constructor() {
    companion object {
        fun toTermsAndConditionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toTermsAndConditionsFragment)
    }
}
