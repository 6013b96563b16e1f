package eu.velromex.library.repository.model.commissions

/**
 * Which trips a commission is charged on.
 */
enum class RideCommissionDueType {
    TRIP,
    TRIP_FLEXI
}
