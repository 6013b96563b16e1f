/*
 * Provides the one argument-free navigation action from the dispatch step to driver info.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class DispatchFragmentDirections private constructor() {
    companion object {
        fun toDriverInfo(): NavDirections = ActionOnlyNavDirections(R.id.toDriverInfo)
    }
}
