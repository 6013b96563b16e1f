/*
 * Shows blocked clients in a RecyclerView. addItems replaces the whole list and refreshes it, and
 * each row is bound from one OrderClient. Two optional callbacks report taps: a row tap goes to
 * itemClickListener through the click lambda set at creation, and the unblock button passes the
 * bound client to actionClickListener.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.databinding.BlockedClientItemBinding
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.utils.TimeUtils
import timber.log.Timber

class BlockedClientsAdapter(
    var itemClickListener: ((OrderClient) -> Unit)? = null,
    var actionClickListener: ((OrderClient) -> Unit)? = null
) : RecyclerView.Adapter<BlockedClientsAdapter.BlockedClientViewHolder>() {

    private val items = ArrayList<OrderClient>()
    private var mRecyclerView: RecyclerView? = null

    init {
        // RecyclerView matches rows across refreshes by the ids from getItemId, so each client id
        // should be unique in the list.
        setHasStableIds(true)
    }

    /**
     * Drops all current rows and rebuilds from list. It returns true whenever list has at least
     * one element, because after the clear the first element is always new.
     */
    fun addItems(list: List<OrderClient>): Boolean {
        var hasUpdatedData = false
        items.clear()
        list.forEach {
            if (!items.contains(it)) {
                items.add(it)
                hasUpdatedData = true
            } else { // below code replaces the existing item with the reloaded one.
                // After the clear, this branch only meets repeats inside the incoming list: a
                // repeat keeps the first one's position but takes the later instance.
                items[items.indexOf(it)] = it
            }
        }
        notifyDataSetChanged()
        return hasUpdatedData
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedClientViewHolder {
        val binding = BlockedClientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Positions outside 0 until items.size are ignored rather than used to index past the
        // list.
        return BlockedClientViewHolder(binding).listenForClick { position, _ ->
            if (position in 0 until items.size)
                itemClickListener?.invoke(items[position])
        }
    }

    override fun onBindViewHolder(holder: BlockedClientViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BlockedClientViewHolder(val binding: BlockedClientItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View) {
            Timber.d("[RecyclerView] CLICK!")
        }

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(client: OrderClient) {
            binding.apply {
                title.text = "${client.firstName} ${client.lastName}"
                subtitle.text = client.pickupAddress ?: ""
                // The timestamp is scaled by 1000 as a Long before formatting, so a value of
                // 1,700,000,000 becomes 1,700,000,000,000.
                status.text = "Blocat la: ${TimeUtils.getFormattedDateTime(client.blockedTs.toLong() * 1000L, true)}"

                unblockClientButton.setOnClickListener {
                    actionClickListener?.invoke(client)
                }
            }
        }
    }
}
