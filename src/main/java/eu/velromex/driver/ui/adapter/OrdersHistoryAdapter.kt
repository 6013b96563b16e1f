/*
 * RecyclerView adapter that lists past orders, showing each one's weekday and time, short month,
 * day of month, pickup and destination addresses, and a status text colored by its state. Callers
 * feed pages through addItems, where a start index of zero resets the list and later pages merge
 * into it. Row ids come from each order's id, and taps on a row are mapped back to the order at
 * that position and passed to itemClickListener.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.databinding.OrderHistoryItemBinding
import eu.velromex.library.repository.model.history.OrderHistoryItem
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OrdersHistoryAdapter(
    var itemClickListener: ((OrderHistoryItem) -> Unit)? = null
) : RecyclerView.Adapter<OrdersHistoryAdapter.OrdersHistoryViewHolder>() {

    private var items = ArrayList<OrderHistoryItem>()
    private var mRecyclerView: RecyclerView? = null

    init {
        // Stable ids rely on getItemId, so each orderId in items is expected to be distinct.
        this.setHasStableIds(true)
    }

    /**
     * Returns true only if at least one item was appended. Items already present by equality are
     * replaced in place. For example, a page of 3 with 2 already held appends 1 and returns true.
     */
    fun addItems(list: List<OrderHistoryItem>, startIndex: Int): Boolean {
        if (startIndex == 0) {
            this.items.clear()
        }
        var containChanges = false
        list.forEach { item ->
            if (!this.items.contains(item)) {
                this.items.add(item)
                containChanges = true
            } else {
                this.items[this.items.indexOf(item)] = item
            }
        }
        // The whole list is redrawn even when nothing changed.
        notifyDataSetChanged()
        return containChanges
    }

    fun removeAll() {
        this.items.clear()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        return items[position].orderId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OrderHistoryItemBinding.inflate(inflater, parent, false)
        // The bounds check ignores stale positions left over after the list was cleared or
        // replaced.
        return OrdersHistoryViewHolder(binding).listenForClick { position, _ ->
            if (position >= 0 && position < items.size) {
                itemClickListener?.invoke(items[position])
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OrdersHistoryViewHolder, position: Int) {
        val order = items[position]
        // Only the final row is flagged, so its separator is hidden.
        holder.bind(order, position == itemCount - 1)
    }

    inner class OrdersHistoryViewHolder(val binding: OrderHistoryItemBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Timber.d("[RecyclerView] CLICK!")
            // NO_POSITION appears while the holder is being removed or the layout is pending, so
            // those clicks are dropped.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                itemClickListener?.invoke(items[bindingAdapterPosition])
        }

        fun bind(order: OrderHistoryItem, isLast: Boolean) {
            val locale = Locale.getDefault()
            val cal: Calendar = Calendar.getInstance(Locale.getDefault())
            // timeStamp is in seconds, so it is scaled to milliseconds in Long arithmetic, for
            // example 90 becomes 90000.
            cal.time = Date(order.timeStamp * 1000L)

            // The first letter of the long weekday name is uppercased and joined to the rest, then
            // ", HH:mm" is appended with zero-padded 24-hour fields, for example 9:05 becomes
            // "09:05".
            val day =
                "${cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)?.substring(0, 1)
                        ?.uppercase(locale) + cal.getDisplayName(
                    Calendar.DAY_OF_WEEK, Calendar.LONG, locale
                )?.substring(1)}, ${
                    String.format(
                        "%1\$02d:%2\$02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)
                    )
                }"

            val month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale)
            // The day is padded to two digits, so 7 shows as "07".
            val dayOfMonth = String.format("%1\$02d", cal.get(Calendar.DAY_OF_MONTH))

            binding.hourTv.text = day
            binding.monthTv.text = month
            binding.dayOfMonthTv.text = dayOfMonth

            binding.pickupAddrTv.text = order.pickupAddress()
            binding.destAddrTv.text = order.destinationAddress()
            binding.statusTv.text = order.state.string(binding.root.context)
            binding.statusTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    order.state.textColorId()
                )
            )
            binding.separator.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
