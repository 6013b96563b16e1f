/*
 * Builds the action from the login screen to the SMS code screen, carrying the EnterSmsScope under
 * the key "scope" that EnterSMSCodeFragmentArgs.fromBundle reads. The private ToEnterSMSCode holds
 * the value and builds the Bundle only when getArguments is called. Callers receive it through the
 * companion function as a plain NavDirections.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.driver.registration.models.EnterSmsScope
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    private data class ToEnterSMSCode(
        val scope: EnterSmsScope = EnterSmsScope.Registration,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toEnterSMSCode

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same type test as EnterSMSCodeFragmentArgs.toBundle, so both produce
                // matching Bundles for the same scope.
                if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
                    result.putParcelable("scope", this.scope as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
                    result.putSerializable("scope", this.scope as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * Defaults to Registration, while LoginFragment passes ResetPassword when a password
         * change is required.
         */
        fun toEnterSMSCode(scope: EnterSmsScope = EnterSmsScope.Registration): NavDirections =
            ToEnterSMSCode(
                scope,
            )
    }
}
