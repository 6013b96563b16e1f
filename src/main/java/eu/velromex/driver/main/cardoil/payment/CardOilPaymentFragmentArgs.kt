/*
 * Holds the payment screen's two navigation arguments, cardOilId and amount, and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "cardOilId" and "amount". Both readers
 * need both keys and throw IllegalArgumentException when either is absent. The SavedStateHandle
 * reader also rejects a stored null, since neither argument may be null.
 */
package eu.velromex.driver.main.cardoil.payment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CardOilPaymentFragmentArgs(
  val cardOilId: Int,
  val amount: Float
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("cardOilId", this.cardOilId)
    result.putFloat("amount", this.amount)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cardOilId", this.cardOilId)
    result.set("amount", this.amount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardOilPaymentFragmentArgs {
      // The class loader is set before any value is read, so unparcelling uses this class's
      // loader.
      bundle.classLoader = CardOilPaymentFragmentArgs::class.java.classLoader
      val __cardOilId : Int
      if (bundle.containsKey("cardOilId")) {
        __cardOilId = bundle.getInt("cardOilId")
      } else {
        throw IllegalArgumentException("Required argument \"cardOilId\" is missing and does not have an android:defaultValue")
      }
      val __amount : Float
      if (bundle.containsKey("amount")) {
        __amount = bundle.getFloat("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      // Both arguments are present at this point, because a missing key throws before reaching
      // here.
      return CardOilPaymentFragmentArgs(__cardOilId, __amount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardOilPaymentFragmentArgs {
      val __cardOilId : Int?
      if (savedStateHandle.contains("cardOilId")) {
        // An entry that holds null passes the contains check, so the explicit null test is needed.
        __cardOilId = savedStateHandle["cardOilId"]
        if (__cardOilId == null) {
          throw IllegalArgumentException("Argument \"cardOilId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardOilId\" is missing and does not have an android:defaultValue")
      }
      val __amount : Float?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null at this point, so they are smart-cast to Int and Float.
      return CardOilPaymentFragmentArgs(__cardOilId, __amount)
    }
  }
}
