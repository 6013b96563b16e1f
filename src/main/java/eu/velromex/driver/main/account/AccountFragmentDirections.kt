/*
 * Builds the navigation action from the account screen to the documents screen, which carries no
 * arguments.
 */
package eu.velromex.driver.main.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.velromex.driver.R

class AccountFragmentDirections private constructor() {
    companion object {
        fun toDocumentsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.toDocumentsFragment)
        }
    }
}
