package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * Ride-sharing costs of a flavor: the commission per order (value, of kind type) and the price of
 * the subscription (subscriptionValue).
 */
data class RideCost(
    val value: Double? = null,
    val type: RideCostType? = null,
    val subscriptionValue: Double? = null
) : Serializable

/**
 * Ride-sharing costs of the standard and flexi flavors.
 */
data class RideCosts(
    val standard: RideCost? = null,
    val flexi: RideCost? = null
) : Serializable

/**
 * Kind of commission: a fixed amount in lei or a percentage of the order.
 */
enum class RideCostType {
    FIXED,
    PERCENTAGE;

    companion object {
        /**
         * The unit shown after a value: "LEI" for fixed amounts, "%" for percentages.
         */
        @JvmStatic
        fun displayString(type: RideCostType): String = when (type) {
            FIXED -> "LEI"
            PERCENTAGE -> "%"
        }
    }
}
