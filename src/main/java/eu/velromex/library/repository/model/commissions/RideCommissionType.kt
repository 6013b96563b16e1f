package eu.velromex.library.repository.model.commissions

/**
 * Whether a commission value is an amount or a percentage.
 */
enum class RideCommissionType {
    FIXED,
    PERCENTAGE
}
