package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderClient
import java.io.Serializable

/**
 * A transfer as listed and shown to the driver. Timestamps are in seconds (dateTs is the pickup
 * time, createTs the creation); distance in meters, duration in seconds. driverBid is this driver's
 * bid (0 when none) and commissionPercentage the commission taken from it. Chat and calls open at
 * chatEnabledTs and callEnabledTs when not enabled yet.
 *
 * Two items are equal when they have the same transferId, so an updated transfer replaces the
 * listed one.
 */
class DriverTransferItem(
    val transferId: Long = 0L,
    val requestId: Long? = null,
    val transferStatus: TransferStatus = TransferStatus.CREATED,
    val dateTs: Int = 0,
    val createTs: Int = 0,
    val pickup: Address? = null,
    val destination: Address? = null,
    val distance: Int? = null,
    val duration: Int? = null,
    val passengersCount: Int = 0,
    val baggagesCount: Int = 0,
    val childSeatCount: Int = 0,
    val notes: String? = null,
    val client: OrderClient? = null,
    val bids: List<DriverTransferBid>? = null,
    val driverBid: Float = 0f,
    val commissionPercentage: Int? = null,
    val chatEnabled: Boolean = true,
    val chatEnabledTs: Int = 0,
    val callEnabled: Boolean = true,
    val callEnabledTs: Int = 0
) : Serializable {

    /**
     * Seconds left until pickup, refreshed by the lists.
     */
    var startsIn: Int = 0

    /**
     * Set on a transfer that has just arrived, while its highlight is still to be played.
     */
    var newTransferAnimationPending: Boolean? = null

    @Transient
    private var firstWithStatus: Boolean = false

    /**
     * True for the first item of a group of the same status in a list, where the group title is
     * shown.
     */
    val firstElementWithThisStatus: Boolean
        get() = firstWithStatus

    fun setFirstElementWithThisStatus(first: Boolean) {
        firstWithStatus = first
    }

    fun hasBids(): Boolean = !bids.isNullOrEmpty()

    fun driverHasBid(): Boolean = driverBid > 0f

    private val currency: String
        get() = bids?.firstOrNull()?.currency ?: "LEI"

    /**
     * This driver's bid with its currency, e.g. "120.00 LEI".
     */
    val driverBidWithCurrency: String
        get() = String.format("%.2f %s", driverBid, currency)

    /**
     * What the driver earns from the bid once the commission is taken, with its currency.
     */
    val driverIncomeWithCurrency: String
        get() = String.format("%.2f %s", driverBid * (100 - (commissionPercentage ?: 0)) / 100f, currency)

    /**
     * The commission percentage as text, e.g. "10%".
     */
    val feePercentage: String
        get() = "${commissionPercentage ?: 0}%"

    override fun equals(other: Any?): Boolean =
        this === other || (other is DriverTransferItem && other.transferId == transferId)

    override fun hashCode(): Int = transferId.hashCode()

    override fun toString(): String =
        "DriverTransferItem(transferId=$transferId, transferStatus=$transferStatus, dateTs=$dateTs, driverBid=$driverBid)"
}

/**
 * A driver's bid on a transfer.
 */
data class DriverTransferBid(
    val driverId: Long? = null,
    val amount: Float = 0f,
    val currency: String = "LEI"
) : Serializable
