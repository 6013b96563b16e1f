package eu.velromex.library.network.dto.transfer

import com.google.gson.annotations.SerializedName

/**
 * State of a transfer as the server names it. LOST means another driver won it. The server spells
 * the in-progress state "INPROGRESS".
 */
enum class TransferStatus {
    CREATED,
    CONFIRMED,
    @SerializedName("INPROGRESS")
    IN_PROGRESS,
    COMPLETED,
    CANCELED,
    TIMEOUT,
    LOST
}
