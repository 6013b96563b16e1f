/*
 * Carries one nullable Company navigation argument under the key "company" and converts it to and
 * from a Bundle or a SavedStateHandle. Writing checks at runtime which interface Company
 * implements and stores it as Parcelable or Serializable. If Company implements neither, it throws
 * UnsupportedOperationException. Reading requires the key to be present even when its value is
 * null and throws IllegalArgumentException otherwise, so callers must always put the key.
 */
package eu.velromex.driver.main.settlements.company

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.payment.Company
import java.io.Serializable

data class AddCompanyFragmentArgs(
    val company: Company?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Company implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            result.putParcelable("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            result.putSerializable("company", this.company as Serializable?)
        } else {
            throw UnsupportedOperationException(Company::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            result.set("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            result.set("company", this.company as Serializable?)
        } else {
            throw UnsupportedOperationException(Company::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCompanyFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a
            // parcelled Company can be rebuilt when the bundle is unparcelled.
            bundle.classLoader = AddCompanyFragmentArgs::class.java.classLoader
            val __company : Company?
            if (bundle.containsKey("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                        Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    // Both storage forms are read back with the same get call, and the cast to
                    // Company? also accepts null.
                    __company = bundle.get("company") as Company?
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            return AddCompanyFragmentArgs(__company)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddCompanyFragmentArgs {
            val __company : Company?
            if (savedStateHandle.contains("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                        Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    // Unlike fromBundle, no class loader is set before reading from the handle.
                    __company = savedStateHandle.get<Company?>("company")
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            return AddCompanyFragmentArgs(__company)
        }
    }
}
