package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * An address suggestion from the address search. number is null for a whole street.
 */
data class SearchAddress(
    val street: String? = null,
    val number: String? = null,
    val city: String? = null,
    val lat: Double = 0.0,
    val long: Double = 0.0
) : Serializable

/**
 * The suggestion as an order address, written "street number, city".
 */
fun SearchAddress.toAddress(): Address = Address(
    address = listOfNotNull(
        listOfNotNull(street, number).joinToString(" ").takeIf { it.isNotBlank() },
        city?.takeIf { it.isNotBlank() }
    ).joinToString(", "),
    lat = lat,
    long = long
)
