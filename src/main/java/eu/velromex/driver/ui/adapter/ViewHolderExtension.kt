/*
 * Extension helpers that wire click and swipe handling onto a ViewHolder and return the same
 * holder, so they can be chained right after construction.
 */
package eu.velromex.driver.ui.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.driver.ui.ClickHelper

/**
 * Replaces any click listener already set on itemView and runs the handler through
 * ClickHelper.executeClickHandler with a tag. The second argument passed is itemViewType.
 */
fun <T : RecyclerView.ViewHolder> T.listenForClick(event: (adapterPosition: Int, itemViewId: Int) -> Unit): T {
    itemView.setOnClickListener {
        ClickHelper.executeClickHandler("RecyclerView.listenForClick") {
            event.invoke(adapterPosition, itemViewType)
        }
    }

    return this
}

fun <T : RecyclerView.ViewHolder> T.listenForSwipe(recyclerView: RecyclerView, event: (adapterPosition: Int) -> Unit): T {
    // Drag directions are 0 and onMove returns false, so only left or right swipes act.
    val swipeToRemoveCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val adapterPosition = viewHolder.adapterPosition

            // A negative position means the holder no longer maps to an adapter item, so the swipe
            // is ignored.
            if (adapterPosition < 0) {
                return
            }

            event.invoke(adapterPosition)
        }

    }

    // The touch helper is attached after a 500 ms delay rather than at once.
    recyclerView.postDelayed({
        ItemTouchHelper(swipeToRemoveCallback).attachToRecyclerView(recyclerView)
    }, 500)

    return this
}
