/*
 * Shows a list of cancellation reasons as buttons and reports the tapped reason's text to
 * itemClickListener. The initial list goes through addItems in init, so duplicate reasons are
 * dropped there. addItem, getItem and removeAll change or read the same items list afterwards.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.databinding.OrderCancelReasonItemBinding

class OrderCancelReasonsAdapter(
    reasonsList: List<String>,
    private val itemClickListener: ((String) -> (Unit))
) :
    RecyclerView.Adapter<OrderCancelReasonsAdapter.OrderReasonViewHolder>() {

    private var items = ArrayList<String>()

    init {
        // There is no getItemId override here, so rows have no stable ids.
        this.setHasStableIds(false)
        addItems(reasonsList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderReasonViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = OrderCancelReasonItemBinding.inflate(from, parent, false)
        return OrderReasonViewHolder(binding).listenForClick { i, _ ->
            if (i in items.indices) {
                itemClickListener.invoke(items[i])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OrderReasonViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Appends reasons not already present and returns true only if at least one was added; the
     * list is redrawn either way.
     */
    fun addItems(list: List<String>): Boolean {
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

    fun addItem(session: String) {
        // Unlike addItems, this appends without checking for an equal entry.
        this.items.add(session)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): String? {
        // Returns null for a position outside the list instead of throwing.
        return items.getOrNull(position)
    }

    fun removeAll() {
        this.items.clear()
        notifyDataSetChanged()
    }

    inner class OrderReasonViewHolder(val binding: OrderCancelReasonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.reasonBtn.text = item
        }
    }
}
