package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * The client of an order. blockedTs (seconds) is 0 while the driver has not blocked the client;
 * blockedRequestId is the order the block was made from.
 */
data class OrderClient(
    val id: Long = 0L,
    val firstName: String? = null,
    val lastName: String? = null,
    val rating: Float? = null,
    val flavor: String? = null,
    val isBlockable: Boolean? = null,
    var blockedTs: Long = 0L,
    val blockedRequestId: Long = 0L,
    val pickupAddress: String? = null
) : Serializable
