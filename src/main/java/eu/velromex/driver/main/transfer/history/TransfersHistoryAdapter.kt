/*
 * Shows past transfers in a list. Each row is inflated from TransferItemBinding and filled from
 * the DriverTransferItem at its position in the base adapter's items. A tap on a row passes that
 * row's transfer to the optional itemClickListener. The status label takes its text and color from
 * the transfer status, the pickup date shows a bold formatted time, and the "starts in" label is
 * always hidden.
 */
package eu.velromex.driver.main.transfer.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.TransferItemBinding
import eu.velromex.driver.main.transfer.BaseViewHolder
import eu.velromex.driver.main.transfer.TransferListBaseAdapter
import eu.velromex.driver.main.transfer.formatDistanceAndDuration
import eu.velromex.driver.main.transfer.getChildSeatsCountSpannedString
import eu.velromex.driver.main.transfer.getLuggagesCountSpannedString
import eu.velromex.driver.main.transfer.getPassengersCountSpannedString
import eu.velromex.driver.main.transfer.getStatusColor
import eu.velromex.driver.main.transfer.getTextResId
import eu.velromex.driver.main.transfer.destinationAddress
import eu.velromex.driver.main.transfer.pickupAddress
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

class TransfersHistoryAdapter(
  itemClickListener: ((DriverTransferItem) -> Unit)? = null
) : TransferListBaseAdapter(itemClickListener) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransfersHistoryViewHolder {
    return TransfersHistoryViewHolder(
      TransferItemBinding.inflate(
        LayoutInflater.from(
          parent.context
        ), parent, false
      )
    )
  }

  override fun onBindViewHolder(holder: BaseViewHolder<DriverTransferItem>, position: Int) {
    // Reads items by adapter position, so a recycled holder is rebound with whichever transfer now
    // sits at that position.
    holder.bind(items[position])
  }

  inner class TransfersHistoryViewHolder(
    val binding: TransferItemBinding
  ) : BaseViewHolder<DriverTransferItem>(binding.root), View.OnClickListener {

    override fun bind(transfer: DriverTransferItem) {

      // Set on every bind, so a recycled row reports the transfer it currently shows rather than
      // the one it first showed. With no listener, taps do nothing.
      binding.root.setOnClickListener {
        itemClickListener?.invoke(transfer)
      }

      binding.statusTv.visibility = View.VISIBLE
      // The label resource depends on both the status and whether the driver has bid, and the text
      // is shown in uppercase.
      binding.statusTv.text = SystemUtils.getStringRes(transfer.transferStatus.getTextResId(transfer.driverHasBid())).uppercase()
      binding.statusTv.setTextColor(DriverApplication.resourceProvider.getColor(transfer.transferStatus.getStatusColor()))

      binding.transferId.text = "#${transfer.transferId}"

      binding.startsInTv.visibility = View.GONE

      binding.dateTimeTv.text = buildSpannedString {
        append(SystemUtils.getStringRes(R.string.pickup_date))
        append(" ")
        bold {
          append(TimeUtils.getTransferFormattedTime(transfer.dateTs))
        }
      }

      // Trip layout
      binding.tripLayout.pickupAddrTv.text = transfer.pickupAddress()
      binding.tripLayout.distanceTv.text = formatDistanceAndDuration(transfer.distance, transfer.duration)
      binding.tripLayout.destAddrTv.text = transfer.destinationAddress()

      // Each count view is set to VISIBLE or GONE on every bind, because a recycled row may still
      // carry the previous transfer's visibility. A count of 0 hides the view.
      if (transfer.passengersCount == 0) {
        binding.passengersCountTv.visibility = View.GONE
      } else {
        binding.passengersCountTv.visibility = View.VISIBLE
        binding.passengersCountTv.text = getPassengersCountSpannedString(transfer.passengersCount)
      }

      if (transfer.baggagesCount == 0) {
        binding.baggagesCountTv.visibility = View.GONE
      } else {
        binding.baggagesCountTv.visibility = View.VISIBLE
        binding.baggagesCountTv.text = getLuggagesCountSpannedString(transfer.baggagesCount)
      }

      if (transfer.childSeatCount == 0) {
        binding.childSeatTv.visibility = View.GONE
      } else {
        binding.childSeatTv.visibility = View.VISIBLE
        binding.childSeatTv.text = getChildSeatsCountSpannedString(transfer.childSeatCount)
      }
    }

    override fun onClick(v: View) {
    }
  }
}
