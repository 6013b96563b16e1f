package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.order.Address

/**
 * Base of the transfer events pushed to the driver. message (Romanian) and messageEn (English)
 * come from the server; messageToShow is the text the app picked to show, set with
 * [setMessageToShow].
 */
open class DriverTransferEvent : DriverEvent() {
    var message: String? = null
    var messageEn: String? = null
    private var shownMessage: String? = null

    val messageToShow: String?
        get() = shownMessage

    fun setMessageToShow(message: String?) {
        shownMessage = message
    }
}

/**
 * A new transfer is open for bids. Timestamps are in seconds: dateTs is the pickup time, createTs
 * when the transfer was created.
 */
class DriverTransferCreated(
    val dateTs: Int = 0,
    val createTs: Int = 0,
    val pickup: Address? = null,
    val destination: Address? = null,
    val distance: Int? = null,
    val duration: Int? = null,
    val passengersCount: Int = 0,
    val baggagesCount: Int = 0,
    val childSeatCount: Int = 0
) : DriverTransferEvent()

/**
 * The client canceled the transfer; bidsDriverList holds the ids of the drivers who had bid.
 */
class DriverTransferCanceled(
    val bidsDriverList: List<Long>? = null
) : DriverTransferEvent()

/**
 * The transfer request was withdrawn.
 */
class DriverTransferRequestCanceled : DriverTransferEvent()

/**
 * A transfer the driver accepted has started.
 */
class DriverTransferRequestStarted : DriverTransferEvent()

/**
 * The client accepted this driver's bid.
 */
class DriverTransferAccepted : DriverTransferEvent()

/**
 * Another driver won the transfer.
 */
class DriverTransferLost : DriverTransferEvent()

/**
 * The transfer expired without being accepted.
 */
class DriverTransferTimeout : DriverTransferEvent()

/**
 * The driver's bids on the transfers in transferIds were canceled.
 */
class DriverBidsCanceled(
    val transferIds: List<Long>? = null
) : DriverTransferEvent()

/**
 * The new transfer as a list item, still open for bids. A missing createTs is taken from the time
 * the event was received.
 */
fun DriverTransferCreated.toDriverTransferItem(): DriverTransferItem = DriverTransferItem(
    transferId = transferId,
    transferStatus = eu.velromex.library.network.dto.transfer.TransferStatus.CREATED,
    dateTs = dateTs,
    createTs = if (createTs > 0) createTs else ts,
    pickup = pickup,
    destination = destination,
    distance = distance,
    duration = duration,
    passengersCount = passengersCount,
    baggagesCount = baggagesCount,
    childSeatCount = childSeatCount
)
