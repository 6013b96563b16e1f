/*
 * Builds navigation directions from the map screen to three destinations. The subscriptions action
 * carries an optional payment type and a driver type. The transfers action carries no arguments.
 * The menu action carries two campaign flags. The constructor is private, so callers use the
 * companion's factory functions, and each argument goes into the Bundle under its parameter name.
 */
package eu.velromex.driver.main.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import java.io.Serializable

class MapFragmentDirections private constructor() {
  private data class MapToSubscriptions(
    val jumpToCardPay: SubscriptionTypeToPay? = null,
    val driverType: OrderDriverType = OrderDriverType.Default
  ) : NavDirections {
    override fun getActionId(): Int = R.id.mapToSubscriptions

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The argument class decides how the value is stored: as Parcelable if it implements that,
        // else as Serializable, and if it is neither, the key is left out of the Bundle. A null
        // jumpToCardPay is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
          result.putParcelable("jumpToCardPay", this.jumpToCardPay as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
          result.putSerializable("jumpToCardPay", this.jumpToCardPay as Serializable?)
        }
        
        if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
          // driverType cannot be null and defaults to OrderDriverType.Default, so it is cast to a
          // non-null type.
          result.putParcelable("driverType", this.driverType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
          result.putSerializable("driverType", this.driverType as Serializable)
        }
        
        return result
      }
  }

  private data class MapToMenu(
    val hasActiveCampaigns: Boolean,
    val hasReferralCampaign: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.mapToMenu

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putBoolean("hasActiveCampaigns", this.hasActiveCampaigns)
        result.putBoolean("hasReferralCampaign", this.hasReferralCampaign)
        return result
      }
  }

  companion object {
    fun mapToSubscriptions(jumpToCardPay: SubscriptionTypeToPay? = null,
        driverType: OrderDriverType = OrderDriverType.Default): NavDirections =
        MapToSubscriptions(jumpToCardPay, driverType)

    fun mapToTransfers(): NavDirections = ActionOnlyNavDirections(R.id.mapToTransfers)

    fun mapToMenu(hasActiveCampaigns: Boolean, hasReferralCampaign: Boolean): NavDirections =
        MapToMenu(hasActiveCampaigns, hasReferralCampaign)
  }
}
