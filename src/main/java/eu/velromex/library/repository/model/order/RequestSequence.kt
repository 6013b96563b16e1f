package eu.velromex.library.repository.model.order

/**
 * Whether an order is the driver's current one or the next one, queued while on a trip.
 */
enum class RequestSequence {
    ACTIVE,
    UPCOMING;

    companion object {
        /**
         * Other name some callers use for UPCOMING.
         */
        @JvmField
        val Upcoming = UPCOMING
    }
}
