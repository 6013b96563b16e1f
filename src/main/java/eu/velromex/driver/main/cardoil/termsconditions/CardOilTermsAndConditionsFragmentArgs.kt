/*
 * Holds the terms screen's one required argument, a non-null PartnerCampaign, and moves it to and
 * from a Bundle or a SavedStateHandle under the key "campaign". When writing, the code checks at
 * runtime whether PartnerCampaign implements Parcelable or Serializable and stores it in that
 * form. When reading, it accepts either form and casts back to PartnerCampaign. A missing key or a
 * null value raises IllegalArgumentException, and a type implementing neither interface raises
 * UnsupportedOperationException in every method.
 */
package eu.velromex.driver.main.cardoil.termsconditions

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.account.PartnerCampaign
import java.io.Serializable

data class CardOilTermsAndConditionsFragmentArgs(
  val campaign: PartnerCampaign
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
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

  /**
   * Follows the same key and type rules as toBundle, but targets a SavedStateHandle.
   */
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
    fun fromBundle(bundle: Bundle): CardOilTermsAndConditionsFragmentArgs {
      // Sets the app's class loader so the bundle can rebuild the PartnerCampaign class when it
      // unparcels.
      bundle.setClassLoader(CardOilTermsAndConditionsFragmentArgs::class.java.classLoader)
      val __campaign : PartnerCampaign?
      if (bundle.containsKey("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java) ||
            Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
          // The cast is to the nullable type, so a stored null reaches the null check below
          // instead of failing here.
          __campaign = bundle.get("campaign") as PartnerCampaign?
        } else {
          throw UnsupportedOperationException(PartnerCampaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaign == null) {
          throw IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue")
      }
      return CardOilTermsAndConditionsFragmentArgs(__campaign)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CardOilTermsAndConditionsFragmentArgs {
      val __campaign : PartnerCampaign?
      if (savedStateHandle.contains("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(PartnerCampaign::class.java) ||
            Serializable::class.java.isAssignableFrom(PartnerCampaign::class.java)) {
          // The value is read with the type of the declared variable, so either stored form comes
          // back as PartnerCampaign.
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
      return CardOilTermsAndConditionsFragmentArgs(__campaign)
    }
  }
}
