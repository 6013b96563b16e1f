/*
 * Builds the navigation actions that leave the settlements screen, each as a NavDirections holding
 * an action id and an arguments Bundle. Callers can only get them through the companion factories,
 * because the outer constructor and both action classes are private. At navigation time,
 * getArguments checks at runtime which of Parcelable or Serializable each argument type implements
 * and stores it under a fixed key. If a type implements neither, it throws
 * UnsupportedOperationException.
 */
package eu.velromex.driver.main.settlements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyPaymentType
import java.io.Serializable

class SettlementsFragmentDirections private constructor() {
  /**
   * These factories are the only public entry points, since the outer class cannot be
   * instantiated.
   */
  companion object {
    fun toAddCompany(company: Company?): NavDirections = ToAddCompany(company)

    fun toSettlementsTermsAndConds(paymentType: CompanyPaymentType, company: Company?):
        NavDirections = ToSettlementsTermsAndConds(paymentType, company)
  }

  /**
   * As a data class, two instances with equal company values compare equal.
   */
  private data class ToAddCompany(
    val company: Company?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toAddCompany

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
          // A null company still writes the "company" key, with a null value.
          result.putParcelable("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
          result.putSerializable("company", this.company as Serializable?)
        } else {
          // This is raised only when getArguments runs, not when the direction is created.
          throw UnsupportedOperationException(Company::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToSettlementsTermsAndConds(
    val paymentType: CompanyPaymentType,
    val company: Company?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toSettlementsTermsAndConds

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
          // A Kotlin enum is Serializable but not Parcelable, so an enum type would take the next
          // branch.
          result.putParcelable("paymentType", this.paymentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CompanyPaymentType::class.java)) {
          result.putSerializable("paymentType", this.paymentType as Serializable)
        } else {
          throw UnsupportedOperationException(CompanyPaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same check as in ToAddCompany; company is null on the card route.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
          result.putParcelable("company", this.company as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
          result.putSerializable("company", this.company as Serializable?)
        } else {
          throw UnsupportedOperationException(Company::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The destination must read the arguments under the keys "paymentType" and "company".
        return result
      }
  }
}
