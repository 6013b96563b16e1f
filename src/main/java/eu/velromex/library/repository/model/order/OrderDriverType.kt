package eu.velromex.library.repository.model.order

/**
 * Kind of driver account, which decides how orders are offered (bidding, flexi assignment, ride
 * sharing).
 */
enum class OrderDriverType {
    Default,
    Pro,
    Flexi,
    RideStandard,
    RideFlexi;

    companion object {
        /**
         * True for the ride-sharing types.
         */
        @JvmStatic
        fun isRide(type: OrderDriverType): Boolean = type == RideStandard || type == RideFlexi
    }
}
