package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * The driver's company: utr is its tax id, crn its trade register number; bankName and iban the
 * account payouts go to.
 */
data class Company(
    val id: Long = 0L,
    val name: String? = null,
    val utr: String? = null,
    val crn: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val bankName: String? = null,
    val iban: String? = null,
    val active: Boolean? = null,
    val vatEnabled: Boolean? = null,
    val address: CompanyAddress? = null,
    /** Set by the server once the company is complete (a bank account given). */
    val validated: Boolean? = null
) : Serializable

/**
 * True when there is no company or it has no name.
 */
fun Company?.isNullOrEmpty(): Boolean = this == null || name.isNullOrBlank()
