package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType

/**
 * The client chose this driver for the order.
 */
data class OrderWon(
    val requestId: Long = 0L,
    val ts: Int = 0,
    val requestSequence: RequestSequence? = null,
    val orderType: OrderType? = null,
    val client: OrderClient? = null,
    val pickup: Address? = null,
    val stops: List<Address>? = null,
    val destination: Address? = null,
    val nextStopIndex: Int? = null,
    val paymentMethod: PaymentType? = null,
    val card: Card? = null,
    val voucher: OrderVoucher? = null,
    val notes: String? = null,
    val options: List<OrderOption>? = null
) : PendingMessage()
