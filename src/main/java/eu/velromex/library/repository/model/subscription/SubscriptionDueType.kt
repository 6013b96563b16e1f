package eu.velromex.library.repository.model.subscription

/**
 * How a subscription is due: monthly, monthly for the flexi flavor, or as a flexi balance top-up.
 */
enum class SubscriptionDueType {
    MONTHLY,
    MONTHLY_FLEXI,
    FLEXI
}
