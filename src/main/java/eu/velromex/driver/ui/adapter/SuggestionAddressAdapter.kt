/*
 * Supplies address suggestions to an ArrayAdapter-based list while keeping its own list instead of
 * the ArrayAdapter's storage. getItem, getCount and getView all read addressesItems.
 */
package eu.velromex.driver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import eu.velromex.driver.R
import eu.velromex.driver.databinding.SuggestionItemBinding
import eu.velromex.library.repository.model.order.SearchAddress

class SuggestionAddressAdapter(context: Context) :
    ArrayAdapter<SearchAddress>(context, R.layout.suggestion_item) {

    private var addressesItems: ArrayList<SearchAddress> = ArrayList()

    /**
     * Stores the caller's list itself, not a copy, and does not notify, so the caller has to
     * trigger the refresh. clearResults later empties that same list.
     */
    fun setItems(items: ArrayList<SearchAddress>) {
        addressesItems = items
    }

    override fun getItem(position: Int): SearchAddress {
        return addressesItems[position]
    }

    /**
     * Ids are just the positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = SuggestionItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        val address = getItem(position)
        binding.addrIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_address_direction
            )
        )
        // A number of "5" gives "street 5, city". A null number drops both the number and its
        // leading space.
        binding.nameTv.text = "${address.street}${
            if (address.number == null)
                ""
            else
                " ${address.number}"
        }, ${address.city}"
        binding.addressTv.visibility = View.GONE

        return binding.root
    }

    override fun getCount(): Int {
        return addressesItems.size
    }

    fun clearResults() {
        addressesItems.clear()
        notifyDataSetChanged()
    }

}
