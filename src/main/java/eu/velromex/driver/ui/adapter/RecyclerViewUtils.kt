/*
 * Reads visible item positions from a RecyclerView that uses LinearLayoutManager. Any other layout
 * manager yields 0 for every function here.
 */
package eu.velromex.driver.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Returns the difference, not an inclusive count: positions 2 to 5 give 3. An empty list gives -1
 * - (-1) = 0.
 */
fun visibleItemCount(recyclerView: RecyclerView): Int =
    max(0, lastVisiblePosition(recyclerView) - firstVisiblePosition(recyclerView))

fun firstVisiblePosition(recyclerView: RecyclerView): Int =
    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

fun lastVisiblePosition(recyclerView: RecyclerView): Int =
    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
