/*
 * Holds the navigation directions that leave the referral screen. The class cannot be
 * instantiated, and its factory wraps a single argument-free action id.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ReferralFragmentDirections private constructor() {
  companion object {
    fun toServiceTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toServiceTypeFragment)
  }
}
