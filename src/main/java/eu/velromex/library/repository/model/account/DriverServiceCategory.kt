package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * A service category offered to the driver: selected is the driver's choice (changed in place
 * before it is sent), editable whether the driver may change it.
 */
data class DriverServiceCategory(
    val category: ServiceCategory? = null,
    var selected: Boolean = false,
    val editable: Boolean = false
) : Serializable
