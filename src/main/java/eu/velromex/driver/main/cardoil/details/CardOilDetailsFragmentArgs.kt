/*
 * Converts the single required PartnerCampaign argument of the card oil details screen between a
 * typed object and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write it
 * under the key "campaign", and fromBundle and fromSavedStateHandle read that same key back, so
 * the key must match in all four places. The storage form is chosen at run time: Parcelable if
 * PartnerCampaign implements it, otherwise Serializable, otherwise UnsupportedOperationException.
 * Reading throws IllegalArgumentException when the key is absent or holds null.
 */
package eu.velromex.driver.main.cardoil.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.account.PartnerCampaign
import java.io.Serializable

data class CardOilDetailsFragmentArgs(
  val campaign: PartnerCampaign,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable;
    // the reading side accepts either form.
    if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
      result.putParcelable("campaign", this.campaign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
      result.putSerializable("campaign", this.campaign as Serializable)
    } else {
      throw UnsupportedOperationException(PartnerCampaign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
      result.set("campaign", this.campaign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
      result.set("campaign", this.campaign as Serializable)
    } else {
      throw UnsupportedOperationException(PartnerCampaign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardOilDetailsFragmentArgs {
      // The bundle's class loader is set to this class's loader before reading, so Android can
      // recreate the app-defined PartnerCampaign from its stored form.
      bundle.classLoader = CardOilDetailsFragmentArgs::class.java.classLoader
      val __campaign : PartnerCampaign?
      if (bundle.containsKey("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java) ||
            Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
          __campaign = bundle.get("campaign") as PartnerCampaign?
        } else {
          throw UnsupportedOperationException(PartnerCampaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, which
        // gives the two cases different error messages.
        if (__campaign == null) {
          throw IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue")
      }
      return CardOilDetailsFragmentArgs(__campaign)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardOilDetailsFragmentArgs {
      val __campaign : PartnerCampaign?
      if (savedStateHandle.contains("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java) ||
            Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
          // The indexed get is untyped, so the value only takes the declared nullable
          // PartnerCampaign type here; nothing checks that the stored value actually is a
          // campaign.
          __campaign = savedStateHandle["campaign"]
        } else {
          throw UnsupportedOperationException(PartnerCampaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaign == null) {
          throw IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue")
      }
      return CardOilDetailsFragmentArgs(__campaign)
    }
  }
}
