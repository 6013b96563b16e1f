package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType

/**
 * An order offered to the driver, and the driver's current or upcoming order once won or resumed.
 *
 * Times are server seconds: ts when the request was sent, orderTs when the order became the
 * driver's, onboardTs when the client got on board. driverTimeout is how long (seconds) the
 * request stays open. pickupDurations are the driver's arrival estimates (seconds) to offer as
 * bids. nextStopIndex is the stop the driver heads to, null or -1 when none is left.
 */
data class OrderRequest(
    val requestId: Long? = null,
    val ts: Int = 0,
    var orderTs: Int? = null,
    var onboardTs: Int? = null,
    val driverTimeout: Int? = null,
    val requestSequence: RequestSequence? = null,
    val orderType: OrderType? = null,
    val client: OrderClient? = null,
    val pickup: Address? = null,
    val stops: List<Address>? = null,
    var destination: Address? = null,
    var nextStopIndex: Int? = null,
    val pickupDurations: List<Double>? = null,
    val paymentMethod: PaymentType? = null,
    val card: Card? = null,
    val voucher: OrderVoucher? = null,
    val notes: String? = null,
    val options: List<OrderOption>? = null,
    val notEligibleReason: NotEligibleReason? = null,
    val flexiAutoBid: Boolean? = null,
    val pendingOnboardConfirmation: Boolean = false
) : PendingMessage()

/**
 * The resumed order as the driver's order.
 */
fun toOrderRequest(orderResume: OrderResume): OrderRequest = OrderRequest(
    requestId = orderResume.requestId,
    ts = orderResume.ts,
    orderTs = orderResume.orderTs,
    onboardTs = orderResume.onboardTs,
    requestSequence = orderResume.requestSequence,
    orderType = orderResume.orderType,
    client = orderResume.client,
    pickup = orderResume.pickup,
    stops = orderResume.stops,
    destination = orderResume.destination,
    nextStopIndex = orderResume.nextStopIndex,
    paymentMethod = orderResume.paymentMethod,
    card = orderResume.card,
    voucher = orderResume.voucher,
    notes = orderResume.notes,
    options = orderResume.options,
    pendingOnboardConfirmation = orderResume.pendingOnboardConfirmation
)

/**
 * The won order as the driver's order.
 */
fun toOrderRequest(orderWon: OrderWon): OrderRequest = OrderRequest(
    requestId = orderWon.requestId,
    ts = orderWon.ts,
    requestSequence = orderWon.requestSequence,
    orderType = orderWon.orderType,
    client = orderWon.client,
    pickup = orderWon.pickup,
    stops = orderWon.stops,
    destination = orderWon.destination,
    nextStopIndex = orderWon.nextStopIndex,
    paymentMethod = orderWon.paymentMethod,
    card = orderWon.card,
    voucher = orderWon.voucher,
    notes = orderWon.notes,
    options = orderWon.options
)
