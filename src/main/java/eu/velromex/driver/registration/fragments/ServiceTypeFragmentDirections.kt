/*
 * Holds the navigation directions that leave the service-type screen. It provides two
 * argument-free actions built from resource ids, one to driver info and one to dispatch selection.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class ServiceTypeFragmentDirections private constructor() {
  companion object {
    fun toDriverInfo(): NavDirections = ActionOnlyNavDirections(R.id.toDriverInfo)

    fun toDispatchFragment(): NavDirections = ActionOnlyNavDirections(R.id.toDispatchFragment)
  }
}
