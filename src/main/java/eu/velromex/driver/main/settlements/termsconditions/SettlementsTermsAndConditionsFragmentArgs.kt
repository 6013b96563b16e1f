/*
 * Carries the two arguments of the settlements terms screen, a required payment type and a
 * nullable company, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "paymentType" and "company". The writers and readers use the same keys and the same
 * Parcelable-then-Serializable type checks, so what toBundle writes fromBundle reads back, and the
 * same holds for the handle pair. Any direction throws UnsupportedOperationException when a type
 * is neither Parcelable nor Serializable. The readers throw IllegalArgumentException when a key is
 * absent or paymentType is null.
 */
package eu.velromex.driver.main.settlements.termsconditions

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyPaymentType
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * paymentType is non-null by type while company may be null, yet both keys must be present when
 * the arguments are read back.
 */
data class SettlementsTermsAndConditionsFragmentArgs(
    val paymentType: CompanyPaymentType,
    val company: Company?
) : NavArgs {
    /**
     * The type checks run on the declared classes, not on the instances, so the branch taken is
     * the same for every call; Parcelable is tested first, so a class implementing both interfaces
     * is stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
            result.putParcelable("paymentType", this.paymentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
            result.putSerializable("paymentType", this.paymentType as Serializable)
        } else {
            throw UnsupportedOperationException(CompanyPaymentType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // company is written even when null, so the key always exists: args with company = null
        // give a Bundle where containsKey("company") is true and the value is null, which
        // fromBundle accepts.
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

    /**
     * Follows toBundle step for step but stores through SavedStateHandle.set, with the same keys
     * and type order, so fromSavedStateHandle can read the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
            result.set("paymentType", this.paymentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
            result.set("paymentType", this.paymentType as Serializable)
        } else {
            throw UnsupportedOperationException(CompanyPaymentType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in toBundle, a null company is still stored under its key, which the reader requires
        // to be present.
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
        fun fromBundle(bundle: Bundle): SettlementsTermsAndConditionsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so Parcelable
            // values of the app's own classes can be unmarshalled by a loader that knows them.
            bundle.classLoader = SettlementsTermsAndConditionsFragmentArgs::class.java.classLoader
            val __paymentType : CompanyPaymentType?
            if (bundle.containsKey("paymentType")) {
                if (Parcelable::class.java.isAssignableFrom(CompanyPaymentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
                    // The value is read untyped and cast; a null stored under the key is rejected
                    // here because paymentType cannot be null.
                    __paymentType = bundle.get("paymentType") as CompanyPaymentType?
                    if (__paymentType == null) {
                        throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CompanyPaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key holding null both fail, but with separate messages, so
                // the caller can tell the two cases apart.
                throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
            }
            val __company : Company?
            if (bundle.containsKey("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                        Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    // Unlike paymentType, a null company is taken as is, but the key itself must
                    // exist, which toBundle ensures by always writing it.
                    __company = bundle.get("company") as Company?
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            // The !! cannot throw, because every path that would leave __paymentType null has
            // already thrown above.
            return SettlementsTermsAndConditionsFragmentArgs(__paymentType!!, __company)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SettlementsTermsAndConditionsFragmentArgs {
            // Applies the same presence, type and null checks as fromBundle, with no class loader
            // step before reading.
            val __paymentType : CompanyPaymentType?
            if (savedStateHandle.contains("paymentType")) {
                if (Parcelable::class.java.isAssignableFrom(CompanyPaymentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
                    // The indexed get infers its type from the declared variable, so the stored
                    // value is returned as CompanyPaymentType?.
                    __paymentType = savedStateHandle["paymentType"]
                    if (__paymentType == null) {
                        throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CompanyPaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
            }
            val __company : Company?
            if (savedStateHandle.contains("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                        Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    // A null company is accepted here as well; only a missing key fails.
                    __company = savedStateHandle["company"]
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, the earlier null check makes this !! unable to throw.
            return SettlementsTermsAndConditionsFragmentArgs(__paymentType!!, __company)
        }
    }
}
