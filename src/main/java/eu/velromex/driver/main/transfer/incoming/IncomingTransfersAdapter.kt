/*
 * A RecyclerView adapter for incoming transfers that inflates one card per item and fills it with
 * the countdown, pickup time, route and optional passenger, luggage and child-seat counts. While
 * binding, it can play a highlight animation on recently created transfers whose animation flag is
 * still set. addItem inserts a transfer, or replaces it in place if an equal one is already
 * listed, and scrolls to the top for index 0. updateStartsIn recomputes every countdown and
 * redraws the whole list.
 */
package eu.velromex.driver.main.transfer.incoming

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import eu.velromex.driver.R
import eu.velromex.driver.databinding.TransferItemBinding
import eu.velromex.driver.main.transfer.BaseViewHolder
import eu.velromex.driver.main.transfer.TransferListBaseAdapter
import eu.velromex.driver.main.transfer.destinationAddress
import eu.velromex.driver.main.transfer.formatDistanceAndDuration
import eu.velromex.driver.main.transfer.getChildSeatsCountSpannedString
import eu.velromex.driver.main.transfer.getLuggagesCountSpannedString
import eu.velromex.driver.main.transfer.getPassengersCountSpannedString
import eu.velromex.driver.main.transfer.pickupAddress
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.AnimationUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

class IncomingTransfersAdapter(itemClickListener: ((DriverTransferItem) -> Unit)? = null) :
        TransferListBaseAdapter(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomingTransfersViewHolder {
        val binding = TransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomingTransfersViewHolder(binding)
    }

    /**
     * After binding, the adapter decides whether to animate. timePast is the number of server
     * seconds since the transfer was created. The animation runs only while timePast is below the
     * configured duration, and each rebind inside that window starts it again. Once the window has
     * passed, the flag is cleared so the check is not repeated.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<DriverTransferItem>, position: Int) {
        val item = items[position]
        holder.bind(item)

        val timePast = ServerTime.currentTimeSeconds() - item.createTs
        // The resource is in milliseconds and integer division truncates it: 1500 ms gives 1
        // second, and anything under 1000 ms gives 0, which disables the animation.
        val durationSeconds = holder.itemView.resources.getInteger(R.integer.new_transfer_animation_duration) / 1000
        Logger.d("[onBindViewHolder] #${item.transferId} ${item.newTransferAnimationPending} time: $timePast durationSeconds: $durationSeconds")
        if (item.newTransferAnimationPending == true && timePast < durationSeconds) {
            Logger.d("[onBindViewHolder][start animation] #${item.transferId} time: $timePast")
            AnimationUtils.makeCardScaleUpAnimation(
                    holder.itemView.findViewById<MaterialCardView>(R.id.cardView),
                    1.05f,
                    true,
                    ContextCompat.getColor(holder.itemView.context, R.color.white),
                    ContextCompat.getColor(holder.itemView.context, R.color.yellow_light)
            )
        } else if (item.newTransferAnimationPending == true && timePast >= durationSeconds) {
            item.newTransferAnimationPending = false
        }
    }

    /**
     * Presence is checked with contains/indexOf, so it depends on the item's equals. A new item
     * goes in at the requested index and the method returns true. An existing item keeps its old
     * position, is replaced by the new instance, and the method returns false. In both cases index
     * 0 scrolls to the top.
     */
    override fun addItem(item: DriverTransferItem, index: Int): Boolean {
        return if (!items.contains(item)) {
            items.add(index, item)
            notifyItemInserted(index)

            if (index == 0) {
                scrollTo(index)
            }

            true
        } else {
            val itemIndex = items.indexOf(item)
            items[itemIndex] = item
            notifyItemChanged(itemIndex)

            if (index == 0) {
                scrollTo(index)
            }

            false
        }
    }

    fun updateStartsIn() {
        // startsIn is the number of seconds until the pickup time, for example dateTs 1000 and now
        // 940 give 60. It turns negative once that time has passed. notifyDataSetChanged rebinds
        // every row, and bind recomputes the same value.
        items.map { it.startsIn = it.dateTs - ServerTime.currentTimeSeconds() }
        notifyDataSetChanged()
    }

    inner class IncomingTransfersViewHolder (val binding: TransferItemBinding) :
            BaseViewHolder<DriverTransferItem>(binding.root), View.OnClickListener {

        override fun bind(transfer: DriverTransferItem) {
            binding.run {
                // The click listener is reattached on every bind so that a recycled holder reports
                // the transfer it currently shows.
                root.setOnClickListener { itemClickListener?.invoke(transfer) }
                statusTv.visibility = View.GONE
                transferId.text = "#${transfer.transferId}"
                transfer.startsIn = transfer.dateTs - ServerTime.currentTimeSeconds()
                startsInTv.text =
                        SpannedString(SpannableStringBuilder().apply {
                            append(SystemUtils.getStringRes(R.string.starts_in))
                            append(" ")
                            // start is captured before the append, so the bold span covers only
                            // the formatted time and not the label or the space.
                            StyleSpan(Typeface.BOLD).apply {
                                val start = length
                                append(
                                    TimeUtils.formatTimeShort(
                                        transfer.startsIn,
                                        hideHours = true
                                    )
                                )
                                setSpan(this, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        })
                dateTimeTv.text =
                        SpannedString(SpannableStringBuilder().apply {
                            append(SystemUtils.getStringRes(R.string.pickup_date))
                            append(" ")
                            StyleSpan(Typeface.BOLD).apply {
                                val start = length
                                append(TimeUtils.getTransferFormattedTime(transfer.dateTs))
                                setSpan(this, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        })

                tripLayout.pickupAddrTv.text = transfer.pickupAddress()
                tripLayout.distanceTv.text = formatDistanceAndDuration(transfer.distance, transfer.duration)
                tripLayout.destAddrTv.text = transfer.destinationAddress()
                // Each count view is set to VISIBLE or GONE explicitly because holders are
                // recycled. A view hidden for one transfer would otherwise stay hidden for the
                // next.
                if (transfer.passengersCount == 0) {
                    passengersCountTv.visibility = View.GONE
                } else {
                    passengersCountTv.visibility = View.VISIBLE
                    passengersCountTv.text = getPassengersCountSpannedString(transfer.passengersCount)
                }
                if (transfer.baggagesCount == 0) {
                    baggagesCountTv.visibility = View.GONE
                } else {
                    baggagesCountTv.visibility = View.VISIBLE
                    baggagesCountTv.text = getLuggagesCountSpannedString(transfer.baggagesCount)
                }

                if (transfer.childSeatCount == 0) {
                    childSeatTv.visibility = View.GONE
                } else {
                    childSeatTv.visibility = View.VISIBLE
                    childSeatTv.text = getChildSeatsCountSpannedString(transfer.childSeatCount)
                }
            }
        }

        override fun onClick(v: View) {

        }
    }
}
