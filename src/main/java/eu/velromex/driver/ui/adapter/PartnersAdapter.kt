/*
 * Lists partner entries, each with a message, a logo drawable and a background colour. A tap hands
 * the partner's link in the app's language to itemClickListener. addItems appends only entries not
 * already present, then asks for a full redraw, and row ids are derived from each item's hash
 * code. When the app language is unknown, a tap does nothing.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.databinding.PartnerItemBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.util.Language
import eu.velromex.library.repository.model.partner.PartnerItem

class PartnersAdapter(
    var itemClickListener: ((url: String) -> Unit)? = null
) : RecyclerView.Adapter<PartnersAdapter.PartnerItemViewHolder>() {

    private var mRecyclerView: RecyclerView? = null

    private val items = ArrayList<PartnerItem>()

    init {
        setHasStableIds(true)
    }

    /**
     * Keeps existing order and appends new entries in list order. It returns true if at least one
     * was added, while the redraw is requested either way.
     */
    fun addItems(list: List<PartnerItem>): Boolean {
        var modified = false

        list.forEach { item ->
            if (!this.items.contains(item)) {
                this.items.add(item)
                modified = true
            }
        }
        notifyDataSetChanged()
        return modified
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        // Equal items share a hash and therefore a row id; addItems keeps such duplicates out.
        return items[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerItemViewHolder {
        return PartnerItemViewHolder(
            PartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).listenForClick { _, _ ->
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PartnerItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PartnerItemViewHolder(
        val binding: PartnerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(partner: PartnerItem) {
            partner.apply {
                binding.description.text = message

                // logo is used as a drawable resource id and background as a colour int.
                binding.logo.setImageDrawable(ContextCompat.getDrawable(binding.root.context, logo))
                binding.layoutImage.setBackgroundColor(background)

                binding.root.setOnClickListener {
                    // Romanian gets url.ro and any other known language gets url.en; a null
                    // language sends nothing, and a null itemClickListener ignores the tap.
                    when (UiUtils.getAppLanguage(it.context)) {
                        Language.Romana -> itemClickListener?.invoke(url.ro)
                        null -> {}
                        else -> itemClickListener?.invoke(url.en)
                    }
                }
            }
        }
    }
}
