/*
 * Builds the navigation action to the transfer details screen, carrying a transfer id and an event
 * type that defaults to UNKNOWN. The private constructor and private data class leave the
 * companion factory as the only way to create it.
 */
package eu.velromex.driver.main.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import java.io.Serializable

class TransfersFragmentDirections private constructor() {

    private data class ToTransferDetails(
        val transferId: Long,
        val transferEventType: TransferEvent = TransferEvent.UNKNOWN
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toTransferDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("transferId", this.transferId)
                // The check is on the TransferEvent class, not the value: the event is stored as
                // Parcelable if the type implements it, else as Serializable, else it is left out
                // of the bundle.
                if (Parcelable::class.java.isAssignableFrom(TransferEvent::class.java)) {
                    result.putParcelable("transferEventType", this.transferEventType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransferEvent::class.java)) {
                    result.putSerializable("transferEventType", this.transferEventType as Serializable)
                }

                return result
            }
    }

    companion object {
        fun toTransferDetails(transferId: Long, transferEventType: TransferEvent = TransferEvent.UNKNOWN): NavDirections =
            ToTransferDetails(transferId, transferEventType)
    }
}
