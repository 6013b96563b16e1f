package eu.velromex.library.repository.model.payment

/**
 * How an order is paid. displayText is the name shown to the driver.
 */
enum class PaymentType(val displayText: String) {
    Cash("Cash"),
    Card("Card"),
    Voucher("Voucher"),
    Hand("Hand"),
    Terminal("Terminal")
}
