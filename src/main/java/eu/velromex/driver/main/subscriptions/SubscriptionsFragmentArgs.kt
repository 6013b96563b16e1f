/*
 * Carries the two navigation arguments of the subscriptions screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "jumpToCardPay" and "driverType". The write methods
 * choose Parcelable or Serializable storage by checking each argument's class at run time, and the
 * read methods in the companion reverse that choice, so a value written by toBundle comes back
 * from fromBundle unchanged. A missing key falls back to the constructor default: null for
 * jumpToCardPay and OrderDriverType.Default for driverType. A driverType key holding null is
 * rejected, while jumpToCardPay may be null.
 */
package eu.velromex.driver.main.subscriptions

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import java.io.Serializable

data class SubscriptionsFragmentArgs(
    val jumpToCardPay: SubscriptionTypeToPay? = null,
    val driverType: OrderDriverType = OrderDriverType.Default
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither writes no key at all, and fromBundle then reads
        // the missing key as the default.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
            // A null jumpToCardPay still creates the key, holding null, and fromBundle reads that
            // back as null.
            result.putParcelable("jumpToCardPay", this.jumpToCardPay as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
            result.putSerializable("jumpToCardPay", this.jumpToCardPay as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result.putParcelable("driverType", this.driverType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result.putSerializable("driverType", this.driverType as Serializable)
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
            // Uses the same storage choice as toBundle, but the value goes into the handle's map
            // rather than into a Bundle.
            result["jumpToCardPay"] = this.jumpToCardPay as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java)) {
            result["jumpToCardPay"] = this.jumpToCardPay as Serializable?
        }

        if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result["driverType"] = this.driverType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result["driverType"] = this.driverType as Serializable
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsFragmentArgs {
            // The class loader is set before any read so that Parcelable values are unmarshalled
            // with this app's classes rather than the framework's default loader.
            bundle.setClassLoader(SubscriptionsFragmentArgs::class.java.getClassLoader())
            val jumpToCardPay: SubscriptionTypeToPay?
            if (bundle.containsKey("jumpToCardPay")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java) || Serializable::class.java.isAssignableFrom(
                        SubscriptionTypeToPay::class.java
                    )
                ) {
                    // A value of another type stored under this key fails the cast with
                    // ClassCastException.
                    jumpToCardPay = bundle.get("jumpToCardPay") as SubscriptionTypeToPay?
                } else {
                    // Only reached when the key is present and the type is neither Parcelable nor
                    // Serializable; a missing key skips this check.
                    throw UnsupportedOperationException(SubscriptionTypeToPay::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                jumpToCardPay = null
            }

            val driverType: OrderDriverType
            if (bundle.containsKey("driverType")) {
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderDriverType::class.java
                    )
                ) {
                    // For example, a bundle without "driverType" yields OrderDriverType.Default,
                    // but a bundle mapping "driverType" to null throws IllegalArgumentException
                    // here.
                    driverType = bundle.get("driverType") as OrderDriverType?
                        ?: throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                driverType = OrderDriverType.Default
            }

            return SubscriptionsFragmentArgs(jumpToCardPay, driverType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionsFragmentArgs {
            // Applies the same presence, null and default rules as fromBundle to a
            // SavedStateHandle, so both paths build equal args from equal contents.
            val jumpToCardPay: SubscriptionTypeToPay?
            if (savedStateHandle.contains("jumpToCardPay")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionTypeToPay::class.java) || Serializable::class.java.isAssignableFrom(
                        SubscriptionTypeToPay::class.java
                    )
                ) {
                    jumpToCardPay = savedStateHandle.get("jumpToCardPay") as SubscriptionTypeToPay?
                } else {
                    throw UnsupportedOperationException(SubscriptionTypeToPay::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                jumpToCardPay = null
            }

            val driverType: OrderDriverType
            if (savedStateHandle.contains("driverType")) {
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderDriverType::class.java
                    )
                ) {
                    driverType = savedStateHandle.get("driverType") as OrderDriverType?
                        ?: throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                driverType = OrderDriverType.Default
            }

            return SubscriptionsFragmentArgs(jumpToCardPay, driverType)
        }
    }
}
