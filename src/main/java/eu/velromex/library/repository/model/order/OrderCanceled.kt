package eu.velromex.library.repository.model.order

/**
 * An order request went away for this driver. driverBid tells whether the driver had bid on it.
 */
data class OrderCanceled(
    val requestId: Long = 0L,
    val reason: OrderCanceledReason? = null,
    val driverBid: Boolean? = null
) : PendingMessage()
