/*
 * Carries the one required driverType argument for the flavor-pick screen, converting it between a
 * typed value and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write it under the
 * key "driverType", and fromBundle and fromSavedStateHandle read it back under that same key, so
 * all four must keep the string identical. Each method checks at run time whether OrderDriverType
 * is Parcelable or Serializable and uses the matching storage call. It throws
 * UnsupportedOperationException if the type is neither. Reading throws IllegalArgumentException
 * when the key is absent or holds null.
 */
package eu.velromex.driver.flavorpicker.mainscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.order.OrderDriverType
import java.io.Serializable

data class FlavorPickFragmentArgs(
    val driverType: OrderDriverType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is always stored with
        // putParcelable.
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

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result.set("driverType", this.driverType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
            result.set("driverType", this.driverType as Serializable)
        } else {
            throw UnsupportedOperationException(OrderDriverType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlavorPickFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal a Parcelable
            // driverType whose class is visible to this class's loader.
            bundle.classLoader = FlavorPickFragmentArgs::class.java.classLoader
            val __driverType : OrderDriverType?
            if (bundle.containsKey("driverType")) {
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so one cast
                    // serves both the Parcelable and the Serializable case.
                    __driverType = bundle.get("driverType") as OrderDriverType?
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected here, separately from a
                // missing key, so each failure gets its own message.
                if (__driverType == null) {
                    throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"driverType\" is missing and does not have an android:defaultValue")
            }
            return FlavorPickFragmentArgs(__driverType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlavorPickFragmentArgs {
            val __driverType : OrderDriverType?
            if (savedStateHandle.contains("driverType")) {
                if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
                    __driverType = savedStateHandle.get<OrderDriverType?>("driverType")
                } else {
                    throw UnsupportedOperationException(OrderDriverType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__driverType == null) {
                    throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"driverType\" is missing and does not have an android:defaultValue")
            }
            return FlavorPickFragmentArgs(__driverType)
        }
    }
}
