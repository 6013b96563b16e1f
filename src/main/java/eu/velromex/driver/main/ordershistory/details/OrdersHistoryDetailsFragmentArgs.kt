/*
 * Passes one required order history item between navigation destinations by converting it to and
 * from a Bundle or a SavedStateHandle under the key "orderItem". Writing stores the item as
 * Parcelable when its class implements Parcelable, otherwise as Serializable, and throws
 * UnsupportedOperationException if it is neither. Reading first checks that the key is present,
 * then casts the stored value back, rejecting a missing key or a null value with
 * IllegalArgumentException. All four methods must use the same key string for a round trip to
 * succeed.
 */
package eu.velromex.driver.main.ordershistory.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class OrdersHistoryDetailsFragmentArgs(
    val orderItem: OrderHistoryItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not the instance, so every call takes the same branch, and
        // Parcelable wins when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
            result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
                throw UnsupportedOperationException(
                    OrderHistoryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putSerializable("orderItem", this.orderItem as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
            result["orderItem"] = this.orderItem as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
                throw UnsupportedOperationException(
                    OrderHistoryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result["orderItem"] = this.orderItem as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersHistoryDetailsFragmentArgs {
            // Setting the class loader before any read lets the Bundle rebuild the stored item
            // with this class's loader rather than a default one.
            bundle.setClassLoader(OrdersHistoryDetailsFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null fail with different messages, so callers can
            // tell the two cases apart.
            if (!bundle.containsKey("orderItem")) {
                throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
            } else {
                return if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderHistoryItem::class.java)) {
                    // get returns the value in whichever form toBundle stored it, so one cast
                    // covers both paths; a value of some other type fails this cast with
                    // ClassCastException.
                    OrdersHistoryDetailsFragmentArgs(bundle.get("orderItem") as OrderHistoryItem?
                        ?: throw IllegalArgumentException(
                            "Argument \"orderItem\" is marked as non-null but was passed a null value."
                        )
                    )
                } else {
                    throw UnsupportedOperationException(
                        OrderHistoryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrdersHistoryDetailsFragmentArgs {
            if (!savedStateHandle.contains("orderItem")) {
                throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
            } else {
                return if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderHistoryItem::class.java)) {
                    // Since contains already passed, a null here means null was stored explicitly
                    // under the key.
                    OrdersHistoryDetailsFragmentArgs(savedStateHandle.get<OrderHistoryItem?>(
                        "orderItem")
                        ?: throw IllegalArgumentException(
                            "Argument \"orderItem\" is marked as non-null but was passed a null value"
                        )
                    )
                } else {
                    throw UnsupportedOperationException(
                        OrderHistoryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }
    }
}
