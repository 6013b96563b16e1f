package eu.velromex.library.repository.model.transfer.driver

/**
 * A page of transfers, with whether the driver accepts transfers and whether the driver's
 * application to take transfers is still pending (null when the answer did not say).
 */
data class DriverTransfers(
    val transfers: List<DriverTransferItem> = emptyList(),
    val acceptingTransfer: Boolean? = null,
    val pendingTransfersRegister: Boolean? = null
)
