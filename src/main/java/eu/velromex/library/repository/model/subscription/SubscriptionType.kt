package eu.velromex.library.repository.model.subscription

/**
 * What a subscription covers: orders paid by cash, card or voucher, airport orders or city orders.
 */
enum class SubscriptionType {
    Cash,
    Card,
    Voucher,
    Airport,
    City
}
