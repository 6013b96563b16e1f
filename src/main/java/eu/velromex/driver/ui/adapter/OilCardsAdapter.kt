/*
 * Lists fuel cards with a status-specific label and lets the user tick cards that are not enrolled
 * yet. Each addItems call replaces the whole list and clears the ticked set. The checkbox
 * listeners built in bind add or remove the card's issuer in checkedItems and pass that list to
 * cardEnroll after every change. A tap on a row's button hands the card to cardClick, and both
 * callbacks are skipped while they are null.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.OilCardItemBinding
import eu.velromex.library.repository.model.payment.OilCard
import eu.velromex.library.repository.model.payment.OilCardStatus

class OilCardsAdapter(
    var cardClick: ((OilCard) -> (Unit))? = null,
    var cardEnroll: ((List<String>) -> (Unit))? = null
) : RecyclerView.Adapter<OilCardsAdapter.OilCardViewHolder>() {

    private var recyclerView: RecyclerView? = null
    private var items = ArrayList<OilCard>()
    /**
     * Issuers of ticked cards, kept across rebinding so a recycled checkbox can be restored;
     * cardEnroll receives this same list object, not a copy.
     */
    private var checkedItems = mutableListOf<String>()

    init {
        this.setHasStableIds(true)
    }

    /**
     * Replaces rather than appends: the old cards and ticks are dropped and cardEnroll is told the
     * selection is empty before anything else. A null list leaves the adapter empty and returns
     * true; otherwise each card is added unless an equal one is already in the new list, so [X, X,
     * Y] yields [X, Y] and true, and an empty list returns false.
     */
    fun addItems(items: List<OilCard>?): Boolean {
        this.items.clear()
        checkedItems.clear()
        cardEnroll?.invoke(checkedItems)

        if (items == null) {
            notifyDataSetChanged()
            return true
        }

        var hasUpdate = false
        for (item in items) {
            if (!this.items.contains(item)) {
                this.items.add(item)
                hasUpdate = true
            }
        }
        notifyDataSetChanged()
        return hasUpdate
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        // The card's id, converted with toLong, is the stable row id.
        return items[position].id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OilCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = OilCardItemBinding.inflate(layoutInflater, parent, false)
        return OilCardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OilCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class OilCardViewHolder(val binding: OilCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(oilCard: OilCard) {
            binding.title.text = oilCard.issuer
            // Default text only; each status branch below overwrites it.
            binding.description.text = oilCard.reason ?: ""
            when (oilCard.status) {
                OilCardStatus.Active -> {
                    binding.status.text = "Alimenteaza"
                    binding.status.setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_green))
                    binding.status.visibility = View.VISIBLE
                    binding.checkbox.visibility = View.GONE
                    binding.description.text = "Sold: 342.56 lei"
                }
                OilCardStatus.PendingApproval -> {
                    binding.status.text = "In aprobare"
                    binding.status.setTextColor(DriverApplication.resourceProvider.getColor(R.color.darker_gray))
                    binding.status.visibility = View.VISIBLE
                    binding.checkbox.visibility = View.GONE
                    binding.description.text = "Se asteapta aprobarea administratorului"
                }
                OilCardStatus.Rejected -> {
                    binding.status.text = "Respins"
                    binding.status.setTextColor(DriverApplication.resourceProvider.getColor(R.color.st_red))
                    binding.status.visibility = View.VISIBLE
                    binding.checkbox.visibility = View.GONE
                    binding.description.text = oilCard.reason
                }
                // The only handled status that hides the label and shows the checkbox, so
                // enrollment can only be ticked from these rows.
                OilCardStatus.NotEnrolled -> {
                    binding.status.visibility = View.GONE
                    binding.checkbox.visibility = View.VISIBLE
                    binding.description.text = "Bifeaza pentru inrolare"
                }
            }

            // The card is captured at bind time, so the callback gets the card this row currently
            // shows.
            binding.layoutButton.setOnClickListener {
                this@OilCardsAdapter.cardClick?.invoke(oilCard)
            }

            // Detach the listener of a recycled view before restoring the checked state
            binding.checkbox.setOnCheckedChangeListener(null)
            // Ticks are matched by issuer, so cards sharing an issuer also share a tick.
            binding.checkbox.isChecked = checkedItems.contains(oilCard.issuer)

            // Adds the issuer only once and removes it on untick, then reports the whole current
            // selection to cardEnroll.
            binding.checkbox.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked && !checkedItems.contains(oilCard.issuer)) {
                    checkedItems.add(oilCard.issuer)
                } else if (!isChecked) {
                    checkedItems.remove(oilCard.issuer)
                }

                cardEnroll?.invoke(checkedItems)
            }
        }
    }
}
