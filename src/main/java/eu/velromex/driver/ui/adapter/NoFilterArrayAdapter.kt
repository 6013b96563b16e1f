/*
 * Passes its items to ArrayAdapter and swaps in a filter that ignores the typed text.
 */
package eu.velromex.driver.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class NoFilterArrayAdapter(
    context: Context,
    resource: Int,
    val items: List<String>
) : ArrayAdapter<String>(context, resource, items) {

    override fun getFilter(): Filter {
        return NoFilter()
    }

    /**
     * Reports every item whatever the constraint, and publishResults does nothing, so filtering
     * never changes the shown list.
     */
    inner class NoFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                values = items
                count = items.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }
}
