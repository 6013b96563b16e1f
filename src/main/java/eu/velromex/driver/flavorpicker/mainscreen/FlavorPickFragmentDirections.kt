/*
 * Builds the NavDirections for the three navigation actions that leave the flavor-pick screen,
 * each pairing an R.id action with an argument Bundle. Callers go through the companion factories.
 * The two actions that take arguments are private data classes that build a new Bundle on every
 * getArguments call. The terms action carries no arguments and uses ActionOnlyNavDirections. The
 * keys "driverType" and "jumpToCardPay" must match the names the destinations read.
 */
package eu.velromex.driver.flavorpicker.mainscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class FlavorPickFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with an equal driverType compare equal and share a hash
     * code.
     */
    private data class ToTutorialHostFragment(
        val driverType: OrderDriverType
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toTutorialHostFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    result.putParcelable("driverType", this.driverType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    result.putSerializable("driverType", this.driverType as Serializable)
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ToNavSubscriptions(
        val driverType: OrderDriverType,
        val jumpToCardPay: SubscriptionTypeToPay? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toNavSubscriptions

        override fun getArguments(): Bundle {
                val result = Bundle()
                // jumpToCardPay is optional, so a null value is still written under its key. If
                // SubscriptionTypeToPay is neither Parcelable nor Serializable, the key is left
                // out rather than throwing as it does for driverType.
                if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
                    result.putParcelable("jumpToCardPay", this.jumpToCardPay as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
                    result.putSerializable("jumpToCardPay", this.jumpToCardPay as Serializable?)
                }
                // driverType is written after jumpToCardPay, but because the keys differ the order
                // has no effect on the resulting Bundle.
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    result.putParcelable("driverType", this.driverType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    result.putSerializable("driverType", this.driverType as Serializable)
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun toTutorialHostFragment(driverType: OrderDriverType): NavDirections =
                ToTutorialHostFragment(driverType)

        fun toFlexiTermsAndConditionsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.toFlexiTermsAndConditionsFragment)

        /**
         * Leaving out jumpToCardPay defaults it to null, so a caller that only opens subscriptions
         * passes just driverType.
         */
        fun toNavSubscriptions(
            driverType: OrderDriverType,
            jumpToCardPay: SubscriptionTypeToPay? = null
        ): NavDirections = ToNavSubscriptions(driverType,
                jumpToCardPay)
    }
}
