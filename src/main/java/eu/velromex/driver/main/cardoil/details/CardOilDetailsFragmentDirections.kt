/*
 * Builds the navigation actions that lead away from the card oil details screen: one to adding a
 * bank account and one to card oil payment. Each companion function wraps its arguments in a
 * private NavDirections data class. That class pairs a fixed action id with a Bundle that
 * getArguments builds on each call. The outer class has a private constructor, so it is used only
 * through these functions.
 */
package eu.velromex.driver.main.cardoil.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose
import eu.velromex.library.repository.model.payment.Company
import java.io.Serializable

class CardOilDetailsFragmentDirections private constructor() {
  private data class ToAddBankAccount(
    val company: Company?,
    val purpose: AddCompanyDetailsPurpose = AddCompanyDetailsPurpose.Settlements,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toAddBankAccount

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
          // company is nullable, so the nullable cast lets a null company be stored under
          // "company" instead of failing.
          result.putParcelable("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
          result.putSerializable("company", this.company as Serializable?)
        } else {
          throw UnsupportedOperationException(Company::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike company, purpose has no exception branch: if its type is neither Parcelable nor
        // Serializable, the "purpose" key is simply left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
          result.putParcelable("purpose", this.purpose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddCompanyDetailsPurpose::class.java)) {
          result.putSerializable("purpose", this.purpose as Serializable)
        }
        return result
      }
  }

  private data class ToCardOilPayment(
    val cardOilId: Int,
    val amount: Float,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toCardOilPayment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Primitive values go straight into the bundle under "cardOilId" and "amount", with no
        // type checks.
        result.putInt("cardOilId", this.cardOilId)
        result.putFloat("amount", this.amount)
        return result
      }
  }

  companion object {
    fun toAddBankAccount(
      company: Company?,
      purpose: AddCompanyDetailsPurpose = AddCompanyDetailsPurpose.Settlements,
    ): NavDirections = ToAddBankAccount(company, purpose)

    fun toCardOilPayment(cardOilId: Int, amount: Float): NavDirections =
        ToCardOilPayment(cardOilId, amount)
  }
}
