/*
 * Carries the two campaign flags that the app menu dialog needs, and converts them to and from a
 * Bundle or a SavedStateHandle using the same two string keys. toBundle and toSavedStateHandle
 * write both keys, and fromBundle and fromSavedStateHandle read them back. Neither flag has a
 * default, so the readers throw IllegalArgumentException when a key is absent. The key strings
 * must stay identical between writers and readers, or reading fails.
 */
package eu.velromex.driver.main.menu

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AppMenuDialogFragmentArgs(
    val hasActiveCampaigns: Boolean,
    val hasReferralCampaign: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasActiveCampaigns", this.hasActiveCampaigns)
        result.putBoolean("hasReferralCampaign", this.hasReferralCampaign)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("hasActiveCampaigns", this.hasActiveCampaigns)
        result.set("hasReferralCampaign", this.hasReferralCampaign)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppMenuDialogFragmentArgs {
            // Sets the loader that the bundle uses when it unparcels its values to the one that
            // loaded this class.
            bundle.setClassLoader(AppMenuDialogFragmentArgs::class.java.getClassLoader())
            val __hasActiveCampaigns : Boolean
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which could not be told apart from a stored false.
            if (bundle.containsKey("hasActiveCampaigns")) {
                __hasActiveCampaigns = bundle.getBoolean("hasActiveCampaigns")
            } else {
                throw IllegalArgumentException("Required argument \"hasActiveCampaigns\" is missing and does not have an android:defaultValue")
            }
            val __hasReferralCampaign : Boolean
            if (bundle.containsKey("hasReferralCampaign")) {
                __hasReferralCampaign = bundle.getBoolean("hasReferralCampaign")
            } else {
                throw IllegalArgumentException("Required argument \"hasReferralCampaign\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes its arguments by position, so hasActiveCampaigns must come
            // first.
            return AppMenuDialogFragmentArgs(__hasActiveCampaigns, __hasReferralCampaign)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppMenuDialogFragmentArgs {
            val __hasActiveCampaigns : Boolean?
            if (savedStateHandle.contains("hasActiveCampaigns")) {
                // A SavedStateHandle can hold null under a key that is present, so presence and
                // non-null are checked separately. A null is rejected rather than read as false.
                __hasActiveCampaigns = savedStateHandle.get<Boolean?>("hasActiveCampaigns")
                if (__hasActiveCampaigns == null) {
                    throw IllegalArgumentException("Argument \"hasActiveCampaigns\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hasActiveCampaigns\" is missing and does not have an android:defaultValue")
            }
            val __hasReferralCampaign : Boolean?
            if (savedStateHandle.contains("hasReferralCampaign")) {
                __hasReferralCampaign = savedStateHandle.get<Boolean?>("hasReferralCampaign")
                if (__hasReferralCampaign == null) {
                    throw IllegalArgumentException("Argument \"hasReferralCampaign\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hasReferralCampaign\" is missing and does not have an android:defaultValue")
            }
            return AppMenuDialogFragmentArgs(__hasActiveCampaigns, __hasReferralCampaign)
        }
    }
}
