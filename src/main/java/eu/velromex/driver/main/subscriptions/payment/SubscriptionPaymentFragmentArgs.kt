/*
 * Carries the single required Subscription argument for the subscription payment screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "subscription". The writers
 * store it as a Parcelable if Subscription implements that interface, otherwise as a Serializable,
 * and otherwise throw. The readers run the same type test, then reject a missing key or a null
 * value with IllegalArgumentException. Because both sides use the same key, a value written by
 * toBundle or toSavedStateHandle can be read back by the matching from method.
 */
package eu.velromex.driver.main.subscriptions.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.subscription.Subscription
import java.io.Serializable

/**
 * @suppress
 */
data class SubscriptionPaymentFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is made on the class rather than on the instance, so every subscription takes
        // the same branch, and Parcelable is chosen when Subscription implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Subscription::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Subscription::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionPaymentFragmentArgs {
            // Setting the class loader before reading makes unparcelling the stored Subscription
            // use this app's class loader.
            bundle.classLoader = SubscriptionPaymentFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // Both storage forms come back through the same cast, and a value of another
                    // type under this key makes the cast throw ClassCastException.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing one, so the
                // non-null constructor property always gets a real Subscription.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is" +
                            " marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return SubscriptionPaymentFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SubscriptionPaymentFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // This follows the same rules as fromBundle: the key must exist and must hold
                    // a non-null Subscription, or an exception is thrown.
                    __subscription = savedStateHandle.get<Subscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is" +
                            " marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return SubscriptionPaymentFragmentArgs(__subscription)
        }
    }
}
