/*
 * Lists the subscriptions a driver can pay for, one row each, with a title built for the adapter's
 * driverType. addItems replaces the whole list, and getItemByType finds an entry by due type and
 * method. Each row's price and status text depend on the subscription's due type. Monthly variants
 * show a per-days price plus an active or inactive end date, while FLEXI shows only a price. A row
 * click reaches payCallback through listenForClick with the subscription at the reported position.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.SubscriptionAvailableItemBinding
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.TimeUtils

class SubscriptionsAvailableAdapter(var payCallback: ((Subscription) -> Unit)? = null, val driverType: OrderDriverType) : RecyclerView.Adapter<SubscriptionsAvailableAdapter.SubscriptionViewHolder>() {
    private val items = ArrayList<Subscription>()
    private var mRecyclerView: RecyclerView? = null

    init {
        // Stable ids come from subscription.id, so ids should be unique within the list.
        setHasStableIds(true)
    }

    /**
     * replaces the items, skipping duplicates
     */
    fun addItems(list: List<Subscription>): Boolean {
        // Unlike a merge, every call starts from empty. Entries equal to one already added are
        // skipped, keeping the first occurrence. The result is true whenever the input is
        // non-empty; an empty list clears the adapter and returns false.
        this.items.clear()
        var diff = false
        list.forEach { newItem ->
            if (!this.items.contains(newItem)) {
                this.items.add(newItem)
                diff = true
            }
        }

        notifyDataSetChanged()

        return diff
    }

    fun getItemByType(subscriptionTypeToPay: SubscriptionTypeToPay): Subscription? {
        // Returns the first match in list order. It returns null when nothing matches, including
        // before addItems has run.
        items.forEach { subscription ->
            if (subscription.dueType == subscriptionTypeToPay.dueType &&
                    subscription.method == subscriptionTypeToPay.method) {
                return subscription
            }
        }

        return null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
            SubscriptionViewHolder(SubscriptionAvailableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    .listenForClick({ pos, _ ->
                        if (pos >= 0 && pos < items.size) {
                            payCallback?.invoke(items[pos])
                        }
                    })

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class SubscriptionViewHolder(val binding: SubscriptionAvailableItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // btnPay clicks go to onClick below, which only logs. payCallback is reached through
            // listenForClick instead.
            binding.btnPay.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Logger.d { "[RecyclerView] CLICK!" }
        }

        fun bind(subscription: Subscription) {
            binding.title.text = subscription.stringValue(driverType)
            // Any due type not matched below sets only the title.
            when (subscription.dueType) {
                // Both monthly variants require non-null period and endDate, since !! throws
                // otherwise. Integer division gives whole days, so 2592000 seconds becomes 30 and
                // 100000 becomes 1.
                SubscriptionDueType.MONTHLY, SubscriptionDueType.MONTHLY_FLEXI -> {
                    // period is in seconds, shown in days
                    binding.price.text = String.format(binding.root.context.getString(R.string.subscription_price),
                            subscription.period!! / 60 / 60 / 24,
                            subscription.amount)

                    // status
                    val status = binding.status
                    // Status is shown again here because a recycled holder may have had it hidden
                    // by a FLEXI row.
                    status.visibility = View.VISIBLE
                    // The end date is in seconds and is multiplied to milliseconds for formatting.
                    // Active entries are shown in green, others in red.
                    if (subscription.active) {
                        status.text = String.format(status.context.getString(R.string.subscription_active_date),
                                TimeUtils.getFormattedDateTime(subscription.endDate!! * 1000, true))
                        status.setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_green))
                    } else {
                        status.text = String.format(status.context.getString(R.string.subscription_inactive_date),
                                TimeUtils.getFormattedDateTime(subscription.endDate!! * 1000, true))
                        status.setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_red))
                    }
                }
                SubscriptionDueType.FLEXI -> {
                    // price
                    binding.price.apply {
                        visibility = View.VISIBLE
                        // An active FLEXI subscription shows a price of 0.0 rather than its
                        // amount, so an amount of 15.0 shows 0.0 while active.
                        text = String.format(binding.root.context.getString(R.string.subscription_price_flexi),
                                if (subscription.active) 0.0 else subscription.amount)
                    }

                    // status
                    binding.status.visibility = View.GONE
                }
                else -> {}
            }
        }
    }
}
