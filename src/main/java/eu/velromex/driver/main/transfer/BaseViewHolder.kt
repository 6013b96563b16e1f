/*
 * Base view holder whose subclasses fill their item view from one item in bind.
 */
package eu.velromex.driver.main.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<DriverTransferItem>(itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: DriverTransferItem)
}
