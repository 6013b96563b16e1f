package eu.velromex.library.repository.model.transfer.driver

/**
 * Which list of transfers to fetch; its name is sent as the list type.
 */
@Suppress("ClassName")
enum class DRIVER_TRANSFER_TYPE {
    INCOMING_TRANSFERS,
    MY_TRANSFERS,
    HISTORY
}
