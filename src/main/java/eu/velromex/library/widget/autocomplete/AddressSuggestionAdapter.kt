/*
 * Feeds an autocomplete dropdown from its own list of SuggestionAddress rather than ArrayAdapter's
 * built-in storage, since getCount, getItem and getView all read addressesItems. setItems swaps
 * the list and clearResults empties it, each followed by notifyDataSetChanged so the dropdown
 * redraws.
 */
package eu.velromex.library.widget.autocomplete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.libraries.places.api.model.Place
import eu.velromex.library.R

class AddressSuggestionAdapter(context: Context) : ArrayAdapter<SuggestionAddress>(
        context,
        R.layout.suggestion_item
) {
    private var addressesItems = arrayListOf<SuggestionAddress>()

    fun setItems(items: ArrayList<SuggestionAddress>) {
        // Keeps the caller's list itself, so a later clearResults also empties that caller-held
        // list.
        addressesItems = items
        notifyDataSetChanged()
    }

    fun clearResults() {
        addressesItems.clear()
        notifyDataSetChanged()
    }

    override fun getCount() = addressesItems.size

    override fun getItem(position: Int): SuggestionAddress = addressesItems[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.suggestion_item, parent, false)
        val nameTv = view.findViewById<TextView>(R.id.nameTv)
        val addressTv = view.findViewById<TextView>(R.id.addressTv)
        val tempSAObject = addressesItems[position]
        // Points of interest and establishments get a name line plus an address line; anything
        // else, including a null type, is joined into one line, e.g. main "A" and secondary "B"
        // become "A, B", with the address view hidden.
        when {
            tempSAObject.type?.contains(Place.Type.POINT_OF_INTEREST) == true -> {
                nameTv.text = tempSAObject.mainDisplayName
                addressTv.text = tempSAObject.secondaryDisplayName
                addressTv.visibility = View.VISIBLE
            }
            tempSAObject.type?.contains(Place.Type.ESTABLISHMENT) == true -> {
                nameTv.text = tempSAObject.mainDisplayName
                addressTv.text = tempSAObject.secondaryDisplayName
                addressTv.visibility = View.VISIBLE
            }
            else -> {
                nameTv.text = "${tempSAObject.mainDisplayName}, ${tempSAObject.secondaryDisplayName}"
                addressTv.visibility = View.GONE
            }
        }
        return view
    }
}
