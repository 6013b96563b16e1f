/*
 * Carries the one required navigation argument, driverType, for the tutorial host screen, and
 * converts it to and from a Bundle or a SavedStateHandle under the key "driverType". The writers
 * pick Parcelable or Serializable storage by checking which interface the OrderDriverType class
 * implements. The readers check that the key is present, apply the same interface rule and reject
 * null before building the args. toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle, so the key string must stay identical in all four.
 */
package eu.velromex.driver.flavorpicker.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.order.OrderDriverType
import java.io.Serializable

data class TutorialHostFragmentArgs(
  val driverType: OrderDriverType,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable. A Java enum takes the Serializable branch, because every enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
      result.putParcelable("driverType", this.driverType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
      result.putSerializable("driverType", this.driverType as Serializable)
    } else {
      // The test is on the class, not on the value, so the result is the same on every call: it
      // always succeeds or always throws.
      throw UnsupportedOperationException(OrderDriverType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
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
    fun fromBundle(bundle: Bundle): TutorialHostFragmentArgs {
      // Setting the args class loader lets the bundle rebuild app-defined Parcelable classes when
      // the value is read back.
      bundle.setClassLoader(TutorialHostFragmentArgs::class.java.getClassLoader())
      // There is no default value, so a missing key fails fast with IllegalArgumentException.
      if (!bundle.containsKey("driverType")) {
        throw IllegalArgumentException("Required argument \"driverType\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) &&
          !Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
        throw UnsupportedOperationException(OrderDriverType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The value is cast to OrderDriverType?, so a value of any other type stored under this key
      // would fail the cast.
      @Suppress("DEPRECATION")
      val driverType = bundle.get("driverType") as OrderDriverType?
      if (driverType == null) {
        throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value.")
      }
      return TutorialHostFragmentArgs(
        driverType
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TutorialHostFragmentArgs {
      // These checks mirror fromBundle, but no class loader step is needed here.
      if (!savedStateHandle.contains("driverType")) {
        throw IllegalArgumentException("Required argument \"driverType\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(OrderDriverType::class.java) &&
          !Serializable::class.java.isAssignableFrom(OrderDriverType::class.java)) {
        throw UnsupportedOperationException(OrderDriverType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val driverType = savedStateHandle.get<OrderDriverType?>("driverType")
      if (driverType == null) {
        throw IllegalArgumentException("Argument \"driverType\" is marked as non-null but was passed a null value")
      }
      return TutorialHostFragmentArgs(
        driverType
      )
    }
  }
}
