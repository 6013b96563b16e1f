package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * A commission charged for each completed flexi order.
 */
data class FlexiCommission(
    val value: Double? = null,
    val type: RideCostType? = null
) : Serializable

/**
 * The value with one decimal followed by its unit, e.g. "5.0 LEI" or "10.0%". A missing value
 * shows as 0.0 and a missing type without a unit.
 */
fun FlexiCommission.displayString(): String {
    val amount = String.format("%.1f", value ?: 0.0)
    val space = if (type == RideCostType.FIXED) " " else ""
    val unit = type?.let { RideCostType.displayString(it) } ?: ""
    return "$amount$space$unit"
}
