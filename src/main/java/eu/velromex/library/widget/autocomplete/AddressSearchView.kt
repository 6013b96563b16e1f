/*
 * Picks are read back from the adapter by position, so the adapter set on this field must hold
 * SuggestionAddress items for the listener to hear of them.
 */
package eu.velromex.library.widget.autocomplete

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** A text field that lists address suggestions and tells its listener the one picked. */
class AddressSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatAutoCompleteTextView(context, attrs) {

    interface AddressSelectedListener {
        fun onAddressSelected(address: SuggestionAddress)
    }

    var addressSelectedListener: AddressSelectedListener? = null

    init {
        // The as? cast skips items of any other type, and nothing is sent while no listener is
        // set.
        onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            (parent.adapter.getItem(position) as? SuggestionAddress)?.let { addressSelectedListener?.onAddressSelected(it) }
        }
    }
}
