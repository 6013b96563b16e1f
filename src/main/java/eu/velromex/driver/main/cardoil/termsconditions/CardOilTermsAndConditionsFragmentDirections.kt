/*
 * Builds the navigation action from the terms screen to the card-oil details screen. The private
 * constructor leaves the companion's toCardOilDetails as the only entry point, and it returns a
 * ToCardOilDetails action. That action pairs the id R.id.toCardOilDetails with a bundle that holds
 * the campaign.
 */
package eu.velromex.driver.main.cardoil.termsconditions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.account.PartnerCampaign
import java.io.Serializable

class CardOilTermsAndConditionsFragmentDirections private constructor() {
  private data class ToCardOilDetails(
    val campaign: PartnerCampaign
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toCardOilDetails

    /**
     * Stores the campaign under the key "campaign" with the Parcelable-first rule of
     * CardOilTermsAndConditionsFragmentArgs.toBundle, and throws if PartnerCampaign implements
     * neither interface.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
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
    fun toCardOilDetails(campaign: PartnerCampaign): NavDirections =
        ToCardOilDetails(campaign)
  }
}
