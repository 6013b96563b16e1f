/*
 * Builds the navigation actions that leave the phone-number screen. The terms, privacy and login
 * factories return argument-free ActionOnlyNavDirections, while toEnterSMSCode wraps a scope,
 * which defaults to Registration, in a private NavDirections that packs it into a Bundle.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.driver.registration.models.EnterSmsScope
import java.io.Serializable

public class EnterPhoneNumberFragmentDirections private constructor() {
  public companion object {
    public fun toEnterSMSCode(scope: EnterSmsScope = EnterSmsScope.Registration): NavDirections =
        ToEnterSMSCode(scope)

    public fun toTermsConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toTermsConditionsFragment)

    public fun toPrivacyPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toPrivacyPolicyFragment)

    public fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)
  }

  /**
   * Being a data class, two instances are equal when their scopes match, and the action id is
   * always toEnterSMSCode.
   */
  private data class ToEnterSMSCode(
    public val scope: EnterSmsScope = EnterSmsScope.Registration,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.toEnterSMSCode

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The runtime type check decides whether scope is stored under the "scope" key as a
        // Parcelable or as a Serializable; if EnterSmsScope were neither, the returned Bundle
        // would be empty.
        if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
          result.putParcelable("scope", this.scope as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
          result.putSerializable("scope", this.scope as Serializable)
        }
        return result
      }
  }
}
