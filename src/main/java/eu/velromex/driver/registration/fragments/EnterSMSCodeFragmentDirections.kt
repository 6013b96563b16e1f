/*
 * Exposes the navigation actions that leave the SMS code screen as NavDirections, each wrapping
 * one action id from R with no arguments. The private constructor leaves the companion functions
 * as the only way to obtain them.
 */
package eu.velromex.driver.registration.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R

class EnterSMSCodeFragmentDirections private constructor() {
    companion object {
        fun toScanTaxiDriverDocuments(): NavDirections =
                ActionOnlyNavDirections(R.id.toScanTaxiDriverDocuments)

        fun toChangePassFragment(): NavDirections = ActionOnlyNavDirections(R.id.toChangePassFragment)

        fun toServiceTypeFragment(): NavDirections = ActionOnlyNavDirections(R.id.toServiceTypeFragment)

        fun toReferralFragment(): NavDirections = ActionOnlyNavDirections(R.id.toReferralFragment)

        fun toScanRsDriverDocsFragment(): NavDirections = ActionOnlyNavDirections(R.id.toScanRsDriverDocsFragment)

        fun toCompanyRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toCompanyRegistration)
    }
}
