/*
 * Carries the transfer details screen's arguments to and from a Bundle or a SavedStateHandle under
 * the keys "transferId" and "transferEventType". The arguments are a required transfer id and an
 * event type that defaults to TransferEvent.UNKNOWN. The writer and reader of each pair use the
 * same keys, so a value written by toBundle reads back through fromBundle, and toSavedStateHandle
 * pairs with fromSavedStateHandle in the same way. The event type is stored as Parcelable or
 * Serializable, depending on which of the two TransferEvent implements. A missing event key reads
 * back as UNKNOWN, while a missing id makes both readers throw IllegalArgumentException.
 */
package eu.velromex.driver.main.transfer.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.driver.main.transfer.TransferEvent
import java.io.Serializable

data class TransferDetailsFragmentArgs(
  val transferId: Long,
  val transferEventType: TransferEvent = TransferEvent.UNKNOWN
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("transferId", this.transferId)
    // The check is made on the class, so its outcome is the same on every call. If TransferEvent
    // implements neither interface, no event entry is written, and fromBundle later falls back to
    // UNKNOWN.
    if (Parcelable::class.java.isAssignableFrom(TransferEvent::class.java)) {
      result.putParcelable("transferEventType", this.transferEventType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransferEvent::class.java)) {
      result.putSerializable("transferEventType", this.transferEventType as Serializable)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transferId", this.transferId)
    if (Parcelable::class.java.isAssignableFrom(TransferEvent::class.java)) {
      result.set("transferEventType", this.transferEventType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransferEvent::class.java)) {
      result.set("transferEventType", this.transferEventType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransferDetailsFragmentArgs {
      // Setting this class's loader lets the Bundle rebuild a stored Parcelable or Serializable
      // event with the app's own classes.
      bundle.setClassLoader(TransferDetailsFragmentArgs::class.java.classLoader)
      val __transferId : Long
      if (bundle.containsKey("transferId")) {
        __transferId = bundle.getLong("transferId")
      } else {
        throw IllegalArgumentException("Required argument \"transferId\" is missing and does not have an android:defaultValue")
      }
      val __transferEventType : TransferEvent?
      if (bundle.containsKey("transferEventType")) {
        if (Parcelable::class.java.isAssignableFrom(TransferEvent::class.java) ||
            Serializable::class.java.isAssignableFrom(TransferEvent::class.java)) {
          // A key that is present but holds null is rejected rather than defaulted, so only an
          // absent key yields UNKNOWN.
          __transferEventType = bundle.get("transferEventType") as TransferEvent?
          if (__transferEventType == null) {
            throw IllegalArgumentException("Argument \"transferEventType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TransferEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __transferEventType = TransferEvent.UNKNOWN
      }
      return TransferDetailsFragmentArgs(__transferId, __transferEventType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransferDetailsFragmentArgs {
      val __transferId : Long?
      if (savedStateHandle.contains("transferId")) {
        __transferId = savedStateHandle["transferId"]
        // A SavedStateHandle can hold null under a present key, so the id is read as Long? and a
        // null is rejected just like a missing key.
        if (__transferId == null) {
          throw IllegalArgumentException("Argument \"transferId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transferId\" is missing and does not have an android:defaultValue")
      }
      val __transferEventType : TransferEvent?
      if (savedStateHandle.contains("transferEventType")) {
        if (Parcelable::class.java.isAssignableFrom(TransferEvent::class.java) ||
            Serializable::class.java.isAssignableFrom(TransferEvent::class.java)) {
          __transferEventType = savedStateHandle["transferEventType"]
          if (__transferEventType == null) {
            throw IllegalArgumentException("Argument \"transferEventType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(TransferEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __transferEventType = TransferEvent.UNKNOWN
      }
      return TransferDetailsFragmentArgs(__transferId, __transferEventType)
    }
  }
}
