package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType

/**
 * The order the driver is engaged with, sent again by the server (after a restart, a reconnect or
 * a change). state is the server's order state; updated tells that the order changed and must
 * replace the shown one.
 */
data class OrderResume(
    val requestId: Long? = null,
    val state: OrderState? = null,
    val updated: Boolean = false,
    val pendingOnboardConfirmation: Boolean = false,
    val ts: Int = 0,
    val orderTs: Int? = null,
    val onboardTs: Int? = null,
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
