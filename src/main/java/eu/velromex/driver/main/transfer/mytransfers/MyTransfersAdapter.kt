/*
 * Binds the driver's own transfers into list cards that show pickup countdown, pickup date, route,
 * counts and status-based styling. onCreateViewHolder inflates a TransferItemBinding per row, and
 * onBindViewHolder passes the item at that position to the inner holder's bind. updateStartsIn
 * recomputes each item's startsIn against server time and rebinds every row. Because holders are
 * recycled, bind sets both the shown and the hidden state of every optional view.
 */
package eu.velromex.driver.main.transfer.mytransfers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isVisible

import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.TransferItemBinding
import eu.velromex.driver.main.transfer.BaseViewHolder
import eu.velromex.driver.main.transfer.TransferListBaseAdapter
import eu.velromex.driver.main.transfer.formatDistanceAndDuration
import eu.velromex.driver.main.transfer.getCategoryHeaderTitleResId
import eu.velromex.driver.main.transfer.getChildSeatsCountSpannedString
import eu.velromex.driver.main.transfer.getLuggagesCountSpannedString
import eu.velromex.driver.main.transfer.getPassengersCountSpannedString
import eu.velromex.driver.main.transfer.destinationAddress
import eu.velromex.driver.main.transfer.pickupAddress
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

class MyTransfersAdapter(itemClickListener: ((item: DriverTransferItem) -> Unit)? = null)
    : TransferListBaseAdapter(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCurrentTransferViewHolder {
        val binding = TransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyCurrentTransferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DriverTransferItem>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Recomputes startsIn as pickup timestamp minus current server seconds: dateTs 1000 at server
     * time 400 gives 600. notifyDataSetChanged then rebinds every row.
     */
    fun updateStartsIn() {
        items.forEach { it.startsIn = it.dateTs - ServerTime.currentTimeSeconds() }
        notifyDataSetChanged()
    }

    inner class MyCurrentTransferViewHolder(
            val binding: TransferItemBinding
    ) : BaseViewHolder<DriverTransferItem>(binding.root), View.OnClickListener {

        override fun onClick(v: View) {
        }

        override fun bind(transfer: DriverTransferItem) {

            with(binding) {
                // The listener is set again on every bind, so a recycled row reports the transfer
                // it now shows, not an earlier one.
                root.setOnClickListener { itemClickListener?.invoke(transfer) }

                // The status label is hidden on every row of this list.
                statusTv.isGone = true
                transferId.text = "#${transfer.transferId}"

                startsInTv.text = buildSpannedString {
                    append(SystemUtils.getStringRes(R.string.starts_in))
                    append(" ")
                    // The countdown is computed here from dateTs, not read from startsIn, so it is
                    // current at bind time. It becomes negative once the pickup time has passed.
                    bold { append(TimeUtils.formatTimeShort(transfer.dateTs - ServerTime.currentTimeSeconds(), boldTime = true)) }
                }

                dateTimeTv.text = buildSpannedString {
                    append(SystemUtils.getStringRes(R.string.pickup_date))
                    append(" ")
                    bold { append(TimeUtils.getTransferFormattedTime(transfer.dateTs)) }
                }

//              travel info
                tripLayout.pickupAddrTv.text = transfer.pickupAddress()
                tripLayout.distanceTv.text = formatDistanceAndDuration(transfer.distance, transfer.duration)
                tripLayout.destAddrTv.text = transfer.destinationAddress()

                // Both branches set a colour, so a recycled card that showed an in-progress
                // transfer does not keep its green background.
                when (transfer.transferStatus) {
                    TransferStatus.IN_PROGRESS -> {
                        // change background color
                        cardContent.setBackgroundColor(DriverApplication.resourceProvider.getColor(R.color.st_green))
                    }
                    else -> {
                        cardContent.setBackgroundColor(DriverApplication.resourceProvider.getColor(R.color.white))
                    }
                }

                // A zero count hides the view. Otherwise it is made visible again, because a
                // recycled row may have hidden it earlier. The baggage and child-seat views below
                // follow the same rule.
                if (transfer.passengersCount == 0) passengersCountTv.isGone = true else {
                    passengersCountTv.isVisible = true
                    passengersCountTv.text = getPassengersCountSpannedString(transfer.passengersCount)
                }

                if (transfer.baggagesCount == 0) baggagesCountTv.isGone = true else {
                    baggagesCountTv.isVisible = true
                    baggagesCountTv.text = getLuggagesCountSpannedString(transfer.baggagesCount)
                }

                if (transfer.childSeatCount == 0) childSeatTv.isGone = true else {
                    childSeatTv.isVisible = true
                    childSeatTv.text = getChildSeatsCountSpannedString(transfer.childSeatCount)
                }

                // The section header appears only on the row flagged as the first with its status.
                // Its text is the uppercased title for that status. All other rows hide it.
                if (transfer.firstElementWithThisStatus) {
                    binding.categoryHeader!!.isVisible = true
                    binding.categoryHeader.text = SystemUtils.getStringRes(getCategoryHeaderTitleResId(transfer.transferStatus)).uppercase()
                } else binding.categoryHeader.isGone = true
            }
        }
    }

}
