/*
 * Shows a history of subscription purchases in a RecyclerView, one row per Subscription. addItems
 * replaces the whole list and refreshes every row. onCreateViewHolder passes the adapter's
 * invoiceCallback to each holder, and bind fills the row according to the subscription's due type,
 * turning second-based timestamps into formatted text. Row ids come from the subscriptions' own
 * ids, so those ids are expected to be unique within the list.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.SubscriptionHistoryItemBinding
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.utils.TimeUtils

/**
 * The callback is read only when a holder is created, so a value assigned later does not reach
 * holders that already exist.
 */
class SubscriptionsHistoryAdapter(var invoiceCallback: ((invoiceUrl: String?) -> Unit)? = null) :
    RecyclerView.Adapter<SubscriptionsHistoryAdapter.SubscriptionViewHolder>() {

    // REFACTOR: Check if needed
    private var mRecyclerView: RecyclerView? = null
    private var items: ArrayList<Subscription> = ArrayList()

    /**
     * The old contents are cleared first, so this call replaces the list rather than appending to
     * it. Items that are equal within the given list are kept once. A null list empties the
     * adapter and returns true. Otherwise the result is true only if at least one item was added,
     * so an empty list returns false.
     */
    fun addItems(list: List<Subscription>?): Boolean {
        items.clear()
        if (list == null) {
            notifyDataSetChanged()
            return true
        }
        var isAdded = false
        list.forEach {
            if (!items.contains(it)) {
                items.add(it)
                isAdded = true
            }
        }
        notifyDataSetChanged()

        return isAdded
    }

    init {
        // With stable ids on, getItemId has to return an id that stays with the same subscription
        // across refreshes.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(pos: Int): Long {
        return items[pos].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val binding = SubscriptionHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SubscriptionViewHolder(binding, invoiceCallback)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class SubscriptionViewHolder(
        val binding: SubscriptionHistoryItemBinding,
        private val invoiceCallback: ((invoiceUrl: String?) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(obj: Subscription) {
            // Dates arrive in seconds and are scaled to milliseconds, so 1700000000 becomes
            // 1700000000000. purchaseDate must be non-null for every due type, or the !! throws.
            val purchaseTime = TimeUtils.getFormattedDateTime(obj.purchaseDate!! * 1000, true)
            when (obj.dueType) {
                // Monthly rows also need non-null start and end dates.
                SubscriptionDueType.MONTHLY, SubscriptionDueType.MONTHLY_FLEXI -> {
                    val startTime = TimeUtils.getFormattedDateTime(obj.startDate!! * 1000, true)
                    val endTime = TimeUtils.getFormattedDateTime(obj.endDate!! * 1000, true)
                    binding.layoutInvoice.setOnClickListener {
                        invoiceCallback?.invoke(obj.invoiceUrl)
                    }
                    // The dimming view appears when there is no usable invoice URL. The click
                    // listener is still set, so the callback can receive a null or blank URL.
                    binding.viewDisabled.isVisible =
                        obj.invoiceUrl.isNullOrBlank()

                    binding.timestamp.text = purchaseTime
                    // For an amount of 50, the title ends in " - 50 lei".
                    binding.title.text = "${obj.stringValue()} - ${obj.amount} lei"
                    binding.start.text =
                        String.format(binding.root.context.getString(R.string.subscription_start), startTime)
                    binding.end.text =
                        String.format(binding.root.context.getString(R.string.subscription_end), endTime)
                    // Holders are recycled and the flexi branch hides this view, so it is made
                    // visible again here.
                    binding.end.isVisible = true
                    binding.status.apply {
                        if (obj.active) {
                            text = context.getString(R.string.subscription_active)
                            setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_green))
                        } else {
                            text = context.getString(R.string.subscription_inactive)
                            setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_red))
                        }
                    }
                }
                // Flexi entries read no start or end date, so those may be null here. Status is
                // cleared.
                SubscriptionDueType.FLEXI -> {
                    binding.layoutInvoice.setOnClickListener {
                        invoiceCallback?.invoke(obj.invoiceUrl)
                    }
                    binding.viewDisabled.isVisible = obj.invoiceUrl.isNullOrBlank()

                    binding.timestamp.text = purchaseTime
                    binding.title.text = "${obj.stringValue()} - ${obj.amount} lei"
                    binding.start.text = binding.root.context.getString(R.string.balance_topup_title)
                    binding.end.isVisible = false
                    binding.status.text = ""
                }
                else -> {}
            }
        }
    }

}
