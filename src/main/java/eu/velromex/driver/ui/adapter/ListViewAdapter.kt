/*
 * Shows at most five entries of itemsList that contain the typed text, ignoring case. filter
 * rebuilds the visible list, and getView binds one name per row, reusing rows through a ViewHolder
 * kept in the view's tag. The visible list starts empty, so nothing appears until filter is given
 * non-empty text.
 */
package eu.velromex.driver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import eu.velromex.driver.R
import java.util.ArrayList
import java.util.Locale

class ListViewAdapter(context: Context, private val itemsList: List<String>) : BaseAdapter() {

    private var mContext: Context = context
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Holds the current matches; getCount, getItem and getView read this list, never itemsList.
     */
    private var carModelsList: MutableList<String>? = ArrayList()

    override fun getCount(): Int = carModelsList!!.size

    override fun getItem(position: Int): String = carModelsList!![position]

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val convertView: View
        if (view == null) {
            holder = ViewHolder()
            convertView = inflater.inflate(R.layout.list_view_item, null)!!
            holder.name = convertView.findViewById(R.id.list_item_name)
            convertView.tag = holder
        } else {
            // A reused row already carries its holder in its tag, so findViewById runs only once
            // per inflated row.
            holder = view.tag as ViewHolder
            convertView = view
        }

        holder.name!!.text = carModelsList!![position]
        return convertView
    }

    fun filter(charText: String) {
        var text = charText
        text = text.lowercase(Locale.getDefault())
        carModelsList!!.clear()
        // Empty text leaves no matches. Otherwise "au" against [Audi, Seat, Maurer] keeps Audi and
        // Maurer.
        if (text.isNotEmpty()) {
            for (carModel in itemsList) {
                if (carModel.lowercase(Locale.getDefault()).contains(text)) {
                    carModelsList!!.add(carModel)
                }
                // Checked after each item, so the scan stops as soon as the fifth match is added.
                if (carModelsList!!.size >= 5) {
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder {
        var name: TextView? = null
    }
}
