/*
 * Shows a list of notification history entries in which at most one row at a time is expanded to
 * reveal its message. The adapter holds the items and the single expanded position. Each row click
 * set up in onBindViewHolder updates that position and rebinds everything, and bind then shows or
 * hides the message and swaps the arrow icon to match. New entries arrive through addItems, which
 * only appends ones not already present.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.NotificationHistoryItemBinding
import eu.velromex.library.repository.model.history.NotificationHistoryItem
import eu.velromex.library.utils.TimeUtils
import timber.log.Timber

class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    private var recyclerView: RecyclerView? = null
    private var items = ArrayList<NotificationHistoryItem>()
    /**
     * Position of the one expanded row, or NO_POSITION when all rows are collapsed; keeping a
     * single index is what makes expanding one row collapse the previous one.
     */
    private var expandedPosition = RecyclerView.NO_POSITION

    init {
        this.setHasStableIds(true)
    }

    /**
     * Appends each entry of list that is not already held (compared with equals through contains)
     * and keeps the existing order, e.g. held [A, B] plus list [B, C] gives [A, B, C] and returns
     * true; the whole list is redrawn even when nothing was added, and then false is returned.
     */
    fun addItems(list: List<NotificationHistoryItem>): Boolean {
        var hasUpdate = false
        for (item in list) {
            if (!this.items.contains(item)) {
                this.items.add(item)
                hasUpdate = true
            }
        }
        notifyDataSetChanged()
        return hasUpdate
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        // The stable id comes from the item's hashCode, so it follows whatever equality the item
        // type defines.
        return items[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = NotificationHistoryItemBinding.inflate(from, parent, false)
        return NotificationViewHolder(binding).listenForClick { _, _ -> }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, expandedPosition == position)
        // binding.root is itemView, so this listener replaces the one the view holder set on the
        // root in its init block.
        holder.itemView.setOnClickListener {
            // Clicking the expanded row collapses it and clicking any other row expands that row
            // instead, e.g. expanded 2 and a click on 5 gives 5, then a second click on 5 gives
            // NO_POSITION.
            expandedPosition = if (holder.expanded) RecyclerView.NO_POSITION else position
            notifyDataSetChanged()

        }
    }

    inner class NotificationViewHolder(val binding: NotificationHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var expanded: Boolean = false

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Timber.d("[RecyclerView] CLICK!")

        }

        fun bind(notification: NotificationHistoryItem, isExpanded: Boolean) {

            // Stored so the click handler in onBindViewHolder can tell whether this row is
            // currently expanded.
            expanded = isExpanded
            // timeStamp is multiplied by 1000 in Long arithmetic before it is formatted.
            val dateTime = TimeUtils.getFormattedDateTime(notification.timeStamp * 1000L)

            with(binding) {
                timestamp.text = dateTime
                title.text = notification.subject
                message.text = notification.message
            }

            expandOrCollapse(isExpanded)
        }

        private fun expandOrCollapse(isExpanded: Boolean) {
            when (isExpanded) {
                true -> {
                    binding.message.visibility = View.VISIBLE
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_up)
                }
                false -> {
                    binding.message.visibility = View.GONE
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_down)
                }
            }
        }

    }
}
