/*
 * Lists vehicle identifiers and narrows them with a text filter. The full list stays in items,
 * while resultsArrayList holds what is shown. Binding, counting and clicks all read
 * resultsArrayList, and filter rebuilds it and refreshes every row.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.velromex.driver.databinding.ListViewItemBinding
import eu.velromex.library.system.logging.Logger

import java.util.Locale

class VehiclesAdapter(
    private val itemClickListener: (item: String) -> Unit,
    vehiclesList: List<String>
): RecyclerView.Adapter<VehiclesAdapter.VehicleViewHolder>() {

    private var items: List<String> = vehiclesList
    private val resultsArrayList = ArrayList<String>()

    init {
        resultsArrayList.addAll(vehiclesList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = ListViewItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The position is checked against the current results because filter can shrink the list
        // between binding and the click.
        return VehicleViewHolder(binding).listenForClick { adapterPosition, _ ->
            if (adapterPosition in resultsArrayList.indices) {
                itemClickListener.invoke(resultsArrayList[adapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(resultsArrayList[position])
    }

    override fun getItemCount(): Int = resultsArrayList.size

    inner class VehicleViewHolder(
        val binding: ListViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.root.apply {
                setOnClickListener(this@VehicleViewHolder)
            }
        }

        fun bind(itemName: String) {
            binding.listItemName.text = itemName
        }

        override fun onClick(v: View) {
            Logger.d("[RecyclerView] CLICK!")
        }
    }

    /**
     * Matching is a case-insensitive substring test in the default locale. A non-empty filter
     * keeps at most five matches in list order, and an empty one restores the whole list.
     */
    fun filter(charText: String) {
        val filterText = charText.lowercase(Locale.getDefault())
        resultsArrayList.clear()

        // For example, items "AB12", "ab34" and "CD56" filtered with "Ab" give "AB12" and "ab34".
        if (filterText.isNotEmpty()) {
            for (vehicleIdentifier in items) {
                if (vehicleIdentifier.lowercase(Locale.getDefault()).contains(filterText)) {
                    resultsArrayList.add(vehicleIdentifier)
                }

                // The cap is checked after each item, so scanning stops as soon as the fifth match
                // is added.
                if (resultsArrayList.size >= 5) {
                    break
                }
            }
        } else {
            resultsArrayList.addAll(items)
        }

        notifyDataSetChanged()
    }

}
