/*
 * Shows a driver's balance transactions as a scrolling list, one row per transaction, with date,
 * signed amount, icon and pending state. Pages of transactions are merged into the private list by
 * addItems, and each change triggers a full refresh. Every row is drawn by GenericViewHolder
 * through BaseViewHolder.bind, which runs onBind and then handles expand and collapse only when
 * the holder is expandable. GenericViewHolder passes false, so its rows never toggle. A row click
 * is routed through listenForClick to itemClickListener with the transaction at the reported
 * position.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.RevenueHistoryGenericItemBinding
import eu.velromex.library.repository.model.history.BalanceTransaction
import eu.velromex.library.system.logging.Logger
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RevenuesHistoryAdapter(private var itemClickListener: ((BalanceTransaction) -> Unit)? = null) : RecyclerView.Adapter<RevenuesHistoryAdapter.BaseViewHolder>() {
    private val items = ArrayList<BalanceTransaction>()

    private var mRecyclerView: RecyclerView? = null

    init {
        // getItemId returns each transaction's id, so the list should hold at most one item per id
        // for stable ids to keep rows matched to their views.
        setHasStableIds(true)
    }

    /**
     * appends items, replacing the ones already present; starting at 0 clears the list first
     */
    fun addItems(list: List<BalanceTransaction>, startIndex: Int): Boolean {
        // Only startIndex 0 has an effect, by starting over with an empty list; any other value
        // just merges, and it is never used as an insert position.
        if (startIndex == 0) {
            this.items.clear()
        }

        var diff = false
        // Membership uses equals, so an equal item is overwritten at its current index and new
        // ones are appended. For example, a page of 3 with 2 already present appends 1 and returns
        // true; a page of only known items returns false.
        list.forEach { newItem ->
            if (!this.items.contains(newItem)) {
                this.items.add(newItem)
                diff = true
            } else {
                this.items[this.items.indexOf(newItem)] = newItem
            }
        }

        // A full refresh is used because the positions of replaced and appended items are not
        // tracked.
        notifyDataSetChanged()

        return diff
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            GenericViewHolder(RevenueHistoryGenericItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    .listenForClick({ pos, _ ->
                        if (pos >= 0 && pos < items.size) {
                            itemClickListener?.invoke(items[pos])
                        }
                    })

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // isLast is true only for the final row.
        holder.bind(items[position], position == itemCount - 1)
    }

    inner class GenericViewHolder(val binding: RevenueHistoryGenericItemBinding) : BaseViewHolder(binding, binding.container, false) {
        override fun onBind(revenue: BalanceTransaction, isLast: Boolean) {
            val loc = Locale.getDefault()
            val calendar = Calendar.getInstance(loc)
            // revenue.date is in seconds and Date expects milliseconds, so 1700000000 becomes
            // 1700000000000.
            calendar.time = Date(revenue.date * 1000)

            // Gives a zero-padded 24-hour time, for example 9:05 becomes "09:05", and the month's
            // short name in the default locale.
            val cHour = String.format("%1$02d:%2$02d", calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
            val cMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, loc)
            val cYear = calendar[Calendar.YEAR]
            val cDay = String.format("%1$02d", calendar[Calendar.DAY_OF_MONTH])

            // A non-null credit marks income. Otherwise the amount is negated, so 25.0 with a null
            // credit becomes -25.0.
            val currentAmount = if (revenue.credit != null) revenue.amount else -1 * revenue.amount
            val isPossitiveTransaction = currentAmount > 0
            // A zero amount gets no "+" and the send icon, yet is colored green because the color
            // test uses >= 0.
            val amountColor = ContextCompat.getColor(binding.root.context, if (currentAmount >= 0) R.color.st_green else R.color.st_red)
            // Pending approval overrides only the amount's text color, turning it yellow.
            val withdrawColor = if (revenue.isPendingApproval) ContextCompat.getColor(binding.root.context, R.color.st_yellow) else amountColor
            val withdrawIcon = if (isPossitiveTransaction) R.drawable.money_receive else R.drawable.money_send

            binding.apply {
                icon.setImageDrawable(DriverApplication.resourceProvider.getDrawable(withdrawIcon))
                pendingTv.visibility = if (revenue.isPendingApproval) View.VISIBLE else View.GONE
                summaryTitle.text = revenue.type.title
                summarySubtitle.text = "$cDay $cMonth $cYear $cHour"
                // Two decimals in the default locale, so 12.5 shows as "+12.50 LEI". Negative
                // values carry their own minus sign.
                summaryAmount.text = "${if (isPossitiveTransaction) "+" else ""}${String.format("%.2f LEI", currentAmount)}"
                summaryAmount.setTextColor(withdrawColor)
            }
        }
    }

    abstract inner class BaseViewHolder(private val binding: ViewBinding, private var mainContainer: View, private var expandable: Boolean = false) : RecyclerView.ViewHolder(binding.root) {
        private var isExpanded = false

        fun bind(revenue: BalanceTransaction, isLast: Boolean) {
            onBind(revenue, isLast)

            // Holders are recycled, so bind first clears any expanded state and restores the
            // container height. Therefore onCollapse is always the call made here, and the root's
            // click listener is replaced on each bind.
            if (expandable) {
                if (isExpanded) {
                    isExpanded = false
                    resetView()
                }

                if (isExpanded) {
                    onExpand()
                } else {
                    onCollapse()
                }

                binding.root.setOnClickListener {
                    isExpanded = !isExpanded

                    if (isExpanded) {
                        onExpand()
                    } else {
                        onCollapse()
                    }
                }
            }
        }

        abstract fun onBind(revenue: BalanceTransaction, isLast: Boolean)

        open fun onCollapse() {}
        open fun onExpand() {}

        /**
         * Restores WRAP_CONTENT on mainContainer, undoing any fixed height an onExpand or
         * onCollapse override may have set.
         */
        private fun resetView() {
            Logger.d { "Reset layout!" }
            val lp = mainContainer.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mainContainer.layoutParams = lp
        }
    }
}
