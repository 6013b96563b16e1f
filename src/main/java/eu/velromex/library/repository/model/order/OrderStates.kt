package eu.velromex.library.repository.model.order

/**
 * State of an order on the driver's screen. The declaration order follows the course of an order
 * and callers compare states by it (for example everything up to ARRIVED still heads for the
 * pickup, and ON_TRIP up to PAYMENT means the client is on board).
 */
enum class OrderStates {
    NO_ORDER,
    INCOMING,
    DRIVER_BID,
    STANDBY_FOR_CLIENT,
    ON_MY_WAY,
    ARRIVED,
    CLIENT_BOARDING,
    ON_TRIP,
    DESTINATION,
    PAYMENT,
    CANCELED;

    companion object {

        /**
         * Other names some callers use for the states above.
         */
        @JvmField
        val IDLE = NO_ORDER
        @JvmField
        val AT_PICKUP = ARRIVED
        @JvmField
        val JOURNEY = ON_TRIP
        @JvmField
        val AT_DESTINATION = DESTINATION
        @JvmField
        val END_PAYMENT = PAYMENT
        @JvmField
        val NO_STATE = CANCELED

        /**
         * Screen state for a server order state. An order waiting for the client to confirm that
         * they are on board shows as CLIENT_BOARDING.
         */
        @JvmStatic
        fun from(state: OrderState?, pendingOnboardConfirmation: Boolean = false): OrderStates =
            when (state) {
                OrderState.WaitingDrivers -> INCOMING
                OrderState.DriversAnnounced -> DRIVER_BID
                OrderState.OnWayToClient -> ON_MY_WAY
                OrderState.ArrivedAtPickup -> if (pendingOnboardConfirmation) CLIENT_BOARDING else ARRIVED
                OrderState.ClientOnBoard -> if (pendingOnboardConfirmation) CLIENT_BOARDING else ON_TRIP
                OrderState.Destination -> DESTINATION
                OrderState.Payment -> PAYMENT
                OrderState.Canceled -> CANCELED
                OrderState.Unknown, OrderState.Idle, OrderState.Timeout, null -> NO_ORDER
            }
    }
}

/**
 * An order can be resumed while the driver is engaged with it: from a placed bid until the
 * client is dropped off at the destination.
 */
fun isResumable(state: OrderStates): Boolean =
    state >= OrderStates.DRIVER_BID && state <= OrderStates.DESTINATION
