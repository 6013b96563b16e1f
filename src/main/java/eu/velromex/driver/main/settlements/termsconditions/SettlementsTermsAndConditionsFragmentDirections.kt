/*
 * Builds the navigation actions leaving the settlements terms screen: one to the add-card
 * destination with no arguments, and one to the add-bank-account destination that carries a
 * company and a purpose.
 */
package eu.velromex.driver.main.settlements.termsconditions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose
import eu.velromex.library.repository.model.payment.Company
import java.io.Serializable

class SettlementsTermsAndConditionsFragmentDirections private constructor() {
  companion object {
    fun toAddCard(): NavDirections =
        ActionOnlyNavDirections(R.id.toAddCard)

    /**
     * purpose defaults to AddCompanyDetailsPurpose.Settlements, so a caller passing only a company
     * sends that value.
     */
    fun toAddBankAccount(
        company: Company?,
        purpose: AddCompanyDetailsPurpose = AddCompanyDetailsPurpose.Settlements
    ): NavDirections = ToAddBankAccount(company,
        purpose)

    /**
     * Kept private so callers see it only as NavDirections; being a data class, two actions with
     * equal company and purpose compare equal.
     */
    private data class ToAddBankAccount(
      public val company: Company?,
      public val purpose: AddCompanyDetailsPurpose
    ) : NavDirections {
      override fun getActionId(): Int = R.id.toAddBankAccount

      // company goes under "company" even when null, checking Parcelable before Serializable and
      // throwing if Company is neither.
      override fun getArguments(): Bundle {
          val bundle = Bundle()
          if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            bundle.putParcelable("company", this.company as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            bundle.putSerializable("company", this.company as Serializable?)
          } else {
            throw UnsupportedOperationException(Company::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
            bundle.putParcelable("purpose", this.purpose as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java))
              {
            bundle.putSerializable("purpose", this.purpose as Serializable)
          }
          return bundle
        }
    }
  }
}
