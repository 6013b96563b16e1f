/*
 * Lists campaigns with at most one row expanded at a time. The adapter keeps the expanded
 * position, and each bind tells the holder whether its row matches, so the holder shows or hides
 * the description and flips the arrow. Tapping a row toggles that position and rebinds every row
 * inside a delayed transition.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import eu.velromex.driver.R
import eu.velromex.driver.databinding.CampaignItemBinding
import eu.velromex.library.repository.model.account.Campaign
import eu.velromex.library.utils.TimeUtils
import timber.log.Timber

class CampaignsAdapter : RecyclerView.Adapter<CampaignsAdapter.CampaignViewHolder>() {

    private val items = ArrayList<Campaign>()
    /**
     * -1 means no row is expanded.
     */
    private var mExpandedPosition = -1
    private lateinit var mRecyclerView: RecyclerView

    init {
        setHasStableIds(true)
    }

    /**
     * Appends only campaigns not already present by equals, and never removes or replaces any. It
     * returns true if at least one was appended, and the refresh runs even when nothing changed.
     */
    fun addItems(list: List<Campaign>): Boolean {
        var hasUpdatedData = false
        list.forEach {
            if (!items.contains(it)) {
                items.add(it)
                hasUpdatedData = true
            }
        }
        notifyDataSetChanged()
        return hasUpdatedData
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val binding = CampaignItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CampaignViewHolder(binding).listenForClick { _, _ -> }
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        holder.bind(items[position], mExpandedPosition == position)

        // This replaces the holder's own click listener on the same root view. Example: with row 2
        // expanded, tapping row 5 sets the position to 5 and the refresh collapses row 2; tapping
        // row 5 again resets it to -1.
        holder.itemView.setOnClickListener {
            mExpandedPosition = if (holder.expanded) -1 else position
            // Starting this before notifyDataSetChanged lets the transition capture the old layout
            // and animate to the rebound one.
            TransitionManager.beginDelayedTransition(mRecyclerView)
            notifyDataSetChanged()
        }
    }

    inner class CampaignViewHolder(val binding: CampaignItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var expanded = false

        override fun onClick(v: View) {
            Timber.d("[RecyclerView] CLICK!")
        }

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(campaign: Campaign, isExpanded: Boolean) {
            expanded = isExpanded

            val from = TimeUtils.getFormattedDateTime(campaign.beginTs.toLong() * 1000L)
            val to = TimeUtils.getFormattedDateTime(campaign.endTs.toLong() * 1000L)

            binding.apply {
                title.text = campaign.title
                validity.text = root.context.getString(R.string.campaign_period).format(from, to)
                summary.text = campaign.summary
                description.text = campaign.description
            }
            // This runs on every bind, so a recycled holder that was expanded collapses when it is
            // bound to another row.
            expandOrCollapse(isExpanded)
        }

        private fun expandOrCollapse(isExpanded: Boolean) {
            if (isExpanded) {
                binding.description.visibility = View.VISIBLE
                ((binding.expandArrow).setImageResource(R.drawable.ic_arrow_up))
            } else if (!isExpanded) {
                binding.description.visibility = View.GONE
                binding.expandArrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }
}
