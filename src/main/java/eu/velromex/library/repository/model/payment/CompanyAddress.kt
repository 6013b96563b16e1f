package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * Registered address of a company.
 */
data class CompanyAddress(
    val street: String? = null,
    val city: String? = null,
    val number: Int? = null,
    val county: String? = null,
    val country: String? = null
) : Serializable

/**
 * One line for the form: street and number, city, county, leaving out the missing parts (a number
 * of 0 counts as missing). A missing address gives "".
 */
fun CompanyAddress?.shortString(): String {
    if (this == null) return ""
    val streetPart = listOfNotNull(
        street?.takeIf { it.isNotBlank() },
        number?.takeIf { it != 0 }?.toString()
    ).joinToString(" ")
    return listOf(streetPart, city.orEmpty(), county.orEmpty())
        .filter { it.isNotBlank() }
        .joinToString(", ")
}
