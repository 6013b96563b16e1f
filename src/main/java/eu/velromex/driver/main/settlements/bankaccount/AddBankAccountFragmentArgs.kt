/*
 * Carries two navigation arguments for the add-bank-account screen, a nullable company and a
 * purpose that defaults to Settlements, and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "company" and "purpose". When writing, each value's storage form
 * is chosen at runtime by checking whether its type implements Parcelable or Serializable. When
 * reading, the same check runs before the value is cast back. The company key must be present even
 * if its value is null, while a missing purpose key falls back to Settlements.
 */
package eu.velromex.driver.main.settlements.bankaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose
import eu.velromex.library.repository.model.payment.Company
import java.io.Serializable

data class AddBankAccountFragmentArgs(
    val company: Company?,
    val purpose: AddCompanyDetailsPurpose = AddCompanyDetailsPurpose.Settlements
) : NavArgs {
    /**
     * Company is written even when it is null, so that fromBundle finds the key; a missing key is
     * an error there.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            result.putParcelable("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            result.putSerializable("company", this.company as Serializable?)
        } else {
            throw UnsupportedOperationException(Company::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Purpose has no else branch. If its type is neither Parcelable nor Serializable, nothing
        // is written, and readers then fall back to Settlements.
        if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
            result.putParcelable("purpose", this.purpose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
            result.putSerializable("purpose", this.purpose as Serializable)
        }
        return result
    }

    /**
     * Writes the same keys in the same way as toBundle, for arguments handed over through a
     * SavedStateHandle instead of a Bundle.
     */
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
        if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
            result.set("purpose", this.purpose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
            result.set("purpose", this.purpose as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBankAccountFragmentArgs {
            // The class loader is set before any get so the Bundle can resolve app classes such as
            // Company when it unparcels them.
            bundle.classLoader = AddBankAccountFragmentArgs::class.java.classLoader
            val company : Company?
            if (bundle.containsKey("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                    Serializable::class.java.isAssignableFrom(Company::class.java)
                ) {
                    // If the key is present with a null value, company is null, which the
                    // constructor accepts. Only a missing key is rejected below.
                    company = bundle.get("company") as Company?
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            val purpose : AddCompanyDetailsPurpose
            if (bundle.containsKey("purpose")) {
                if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)
                ) {
                    // Purpose is non-null, so a stored null is rejected even though the key
                    // exists. For example, a Bundle holding "purpose" = null throws
                    // IllegalArgumentException, while a Bundle with no "purpose" key yields
                    // Settlements.
                    purpose = bundle.get("purpose") as AddCompanyDetailsPurpose? ?:
                            throw IllegalArgumentException("Argument \"purpose\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AddCompanyDetailsPurpose::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                purpose = AddCompanyDetailsPurpose.Settlements
            }
            return AddBankAccountFragmentArgs(company, purpose)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddBankAccountFragmentArgs {
            val company : Company?
            if (savedStateHandle.contains("company")) {
                if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                    Serializable::class.java.isAssignableFrom(Company::class.java)
                ) {
                    company = savedStateHandle.get<Company>("company")
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            val purpose : AddCompanyDetailsPurpose
            if (savedStateHandle.contains("purpose")) {
                if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)
                ) {
                    // The null rule is the same as in fromBundle: a stored null throws, and an
                    // absent key defaults to Settlements.
                    purpose = savedStateHandle.get<AddCompanyDetailsPurpose>("purpose") ?:
                            throw IllegalArgumentException("Argument \"purpose\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(AddCompanyDetailsPurpose::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                purpose = AddCompanyDetailsPurpose.Settlements
            }
            return AddBankAccountFragmentArgs(company, purpose)
        }
    }
}
