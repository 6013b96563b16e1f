package eu.velromex.library.repository.model.history

import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.payment.PaymentType
import java.io.Serializable

/**
 * A past order of the driver. timeStamp in server seconds; rating is the one the driver gave the
 * client.
 */
data class OrderHistoryItem(
    val orderId: Long = 0L,
    val timeStamp: Int = 0,
    val state: OrderState? = null,
    val driverType: OrderDriverType? = null,
    val paymentType: PaymentType? = null,
    val fare: OrderFare? = null,
    val client: OrderClient? = null,
    val pickup: Address? = null,
    val stops: List<Address>? = null,
    val destination: Address? = null,
    val rating: Int? = null
) : Serializable
