/*
 * Provides the argument-free navigation action that leaves the terms and conditions screen for the
 * phone number entry destination.
 */
package eu.velromex.driver.main.termsconditions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class TermsAndConditionsFragmentDirections private constructor() {

    companion object {
        fun toEnterPhoneNumber(): NavDirections {
            return ActionOnlyNavDirections(R.id.toEnterPhoneNumber)
        }
    }
}
