package eu.velromex.library.repository.model.order

/**
 * Why the driver may not take an order request.
 */
enum class NotEligibleReason {
    Eligible,
    CashNoSubscription,
    CardMissingFleet,
    CardOrdersNotActive,
    VoucherOrdersNotActive
}
