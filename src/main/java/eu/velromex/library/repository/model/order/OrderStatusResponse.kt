/*
 * A status reply for an order, carried as a PendingMessage; every field has a default, so a reply
 * may fill in any subset of them.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.chat.ChatMessage

import java.util.ArrayList

data class OrderStatusResponse (
    val orderState: OrderState? = null,
    val pendingOnboardConfirmation: Boolean = false,
    val amount: Double? = null,
    val cancelReason: OrderRequestCanceledReason? = null,
    val driversCount: Int? = null,
    val driverBids: ArrayList<eu.velromex.library.repository.model.order.DriverBid?>? = null,
    val driverBidsRide: ArrayList<eu.velromex.library.repository.model.order.DriverBid?>? = null,
    val driverPosition: Coordinate? = null,
    val buzz: Boolean? = null,
    val chatMessage: ChatMessage? = null,
    val acceptTimeout: Int? = null,
    val requestId: Long? = null,
    val pickupEta: Int? = null,
    val billingCompanyId: Long? = null
) : PendingMessage()
