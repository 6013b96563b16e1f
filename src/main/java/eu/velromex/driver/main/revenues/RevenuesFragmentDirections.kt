/*
 * Builds navigation directions that leave the revenues screen. One action carries no arguments and
 * goes to revenues history. The other goes to subscriptions with two arguments. The companion
 * functions are the entry points, and the private data class turns its fields into a Bundle when
 * navigation asks for arguments.
 */
package eu.velromex.driver.main.revenues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import java.io.Serializable

class RevenuesFragmentDirections private constructor() {
  /**
   * The defaults repeat those of revenuesToSubscriptions, so calling it with no arguments gives a
   * null jumpToCardPay and the Default driver type.
   */
  private data class RevenuesToSubscriptions(
    val jumpToCardPay: SubscriptionTypeToPay? = null,
    val driverType: OrderDriverType = OrderDriverType.Default
  ) : NavDirections {
    override fun getActionId(): Int = R.id.revenuesToSubscriptions

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable on the class at runtime, and a type that is
      // neither is left out of the bundle.
      if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
        // A null jumpToCardPay is still stored under its key as a null value.
        result.putParcelable("jumpToCardPay", this.jumpToCardPay as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
        result.putSerializable("jumpToCardPay", this.jumpToCardPay as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
        // driverType is non-null, so this cast is to the non-null Parcelable.
        result.putParcelable("driverType", this.driverType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
        result.putSerializable("driverType", this.driverType as Serializable)
      }
      return result
    }
  }

  companion object {
    fun toRevenuesHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.toRevenuesHistory)

    fun revenuesToSubscriptions(
      jumpToCardPay: SubscriptionTypeToPay? = null,
      driverType: OrderDriverType = OrderDriverType.Default
    ): NavDirections = RevenuesToSubscriptions(jumpToCardPay, driverType)
  }
}
