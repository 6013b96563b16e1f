/*
 * Builds the navigation action from the start screen to the terms screen. It puts the campaign
 * into the arguments under "campaign", the key the start fragment itself reads.
 */
package eu.velromex.driver.main.cardoil.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.account.PartnerCampaign
import java.io.Serializable

class CardOilStartFragmentDirections private constructor() {
  private data class ToCardOilTerms(val campaign: PartnerCampaign) : NavDirections {
    override fun getActionId(): Int = R.id.toCardOilTerms

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both is stored as Parcelable. A type
      // implementing neither fails only when arguments are requested.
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
  }

  companion object {
    fun toCardOilTerms(campaign: PartnerCampaign): NavDirections = ToCardOilTerms(campaign)
  }
}
