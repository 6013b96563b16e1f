/*
 * Builds the navigation action from the subscriptions screen to subscription payment, packing the
 * chosen Subscription into the arguments Bundle under the key "subscription". Callers can only use
 * the companion factory, because the constructor and the action class are private.
 */
package eu.velromex.driver.main.subscriptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.subscription.Subscription
import java.io.Serializable

class SubscriptionsFragmentDirections private constructor() {
    private data class ToSubscriptionPayment  constructor(
        val subscription: Subscription
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toSubscriptionPayment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is preferred when Subscription implements both interfaces. If it
                // implements neither, getArguments throws UnsupportedOperationException each time
                // the arguments are requested, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                        throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("subscription", this.subscription as Serializable)
                }

                return result
            }

    }

    companion object {
        fun toSubscriptionPayment(subscription: Subscription): NavDirections {
            return ToSubscriptionPayment(subscription)
        }
    }
}
