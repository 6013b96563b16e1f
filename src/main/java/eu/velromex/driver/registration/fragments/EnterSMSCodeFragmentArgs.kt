/*
 * Carries the single navigation argument of the SMS code screen, an EnterSmsScope that defaults to
 * Registration, and moves it into and out of a Bundle or a SavedStateHandle under the key "scope".
 * The to-methods store the value as Parcelable or as Serializable, depending on which interface
 * the EnterSmsScope class implements, and the matching from-methods read the same key back. A
 * missing key yields the Registration default. A key holding null, or a type that implements
 * neither interface, makes the reader throw.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.driver.registration.models.EnterSmsScope
import java.io.Serializable

data class EnterSMSCodeFragmentArgs(
    val scope: EnterSmsScope = EnterSmsScope.Registration,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is made on the class, not the instance. If EnterSmsScope implements neither
        // interface, nothing is written, and fromBundle on that Bundle then falls back to
        // Registration.
        if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
            result.putParcelable("scope", this.scope as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
            result.putSerializable("scope", this.scope as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
            result.set("scope", this.scope as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
            result.set("scope", this.scope as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterSMSCodeFragmentArgs {
            // The class loader is set before reading so that a Parcelable value is unmarshalled
            // with this app's class loader.
            bundle.classLoader = EnterSMSCodeFragmentArgs::class.java.classLoader
            val __scope : EnterSmsScope?
            if (bundle.containsKey("scope")) {
                if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
                    // The key is present here, so an explicit null stored under it is rejected
                    // rather than replaced by the default.
                    __scope = bundle.get("scope") as EnterSmsScope?
                    if (__scope == null) {
                        throw IllegalArgumentException("Argument \"scope\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(EnterSmsScope::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key gives the same default as the constructor, for example with a
                // Bundle in which toBundle wrote nothing.
                __scope = EnterSmsScope.Registration
            }
            return EnterSMSCodeFragmentArgs(__scope)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EnterSMSCodeFragmentArgs {
            val __scope : EnterSmsScope?
            if (savedStateHandle.contains("scope")) {
                if (Parcelable::class.java.isAssignableFrom(EnterSmsScope::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnterSmsScope::class.java)) {
                    __scope = savedStateHandle["scope"]
                    if (__scope == null) {
                        throw
                        IllegalArgumentException("Argument \"scope\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(EnterSmsScope::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __scope = EnterSmsScope.Registration
            }
            return EnterSMSCodeFragmentArgs(__scope)
        }
    }
}
