/*
 * Base RecyclerView adapter that keeps an ordered list of DriverTransferItem, using transferId as
 * the stable id. Subclasses must supply the holder creation and binding. Items are merged by
 * equality, so an equal item replaces the stored one in place. getIndexToInsertAt chooses a
 * position by dateTs, and loadDataCompleted decides whether the end of the list counts as a valid
 * position. Each item's category-header flag is recomputed from neighbouring statuses after bulk
 * loads and removals.
 */
package eu.velromex.driver.main.transfer

import android.view.View
import android.view.ViewGroup

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.system.logging.Logger

open class TransferListBaseAdapter(

    var itemClickListener: ((T: DriverTransferItem) -> Unit)? = null

) : RecyclerView.Adapter<BaseViewHolder<DriverTransferItem>>() {


    /**
     * Set in onAttachedToRecyclerView; getViewAt and scrollTo throw if they are called before the
     * adapter is attached.
     */
    private lateinit var mRecyclerView: RecyclerView
    internal var items: ArrayList<DriverTransferItem>
    internal var loadDataCompleted = false

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    init {
        items = ArrayList()
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return items[position].transferId
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DriverTransferItem>, position: Int): Unit =
        TODO("To be implemented in derived class")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<DriverTransferItem> {
        TODO("To be implemented in derived class")
    }


    /**
     * If no equal item exists, it is inserted at index, which must lie within 0..size, and the
     * method returns true. Otherwise the stored copy is replaced at its current position, which
     * may differ from index, and the method returns false.
     */
    open fun addItem(item: DriverTransferItem, index: Int): Boolean {

        return if (!this.items.contains(item)) {
            this.items.add(index, item)
            notifyItemInserted(index)
            true
        } else {
            this.items[this.items.indexOf(item)] = item
            notifyItemChanged(this.items.indexOf(item))
            false

        }
    }

    fun addItems(
        list: List<DriverTransferItem>,
        startIndex: Int,
        hasCategoryHeaders: Boolean = false
    ): Boolean {
        // A start index of 0 means a fresh first page, so earlier items are dropped before the
        // merge.
        if (startIndex == 0) {
            this.items.clear()
        }
        var resultNew = false
        if (hasCategoryHeaders) {
            // Header flags are computed over the incoming list in its own order, before it is
            // merged into items.
            evaluateCategoryHeaderVisibility(list)
        }
        list.forEach {
            if (!this.items.contains(it)) {
                this.items.add(it)
                resultNew = true
            } else {
                this.items[this.items.indexOf(it)] = it
            }
        }
        notifyDataSetChanged()
        // Returns true if at least one item was not already in the list.
        return resultNew
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(transferId: Long) {
        Logger.d("removeIem $transferId")
        val objIndex = items.indexOfFirst { it.transferId == transferId }
        if (objIndex != -1) {
            items.remove(items[objIndex])
        }
        evaluateCategoryHeaderVisibility(items)
        notifyDataSetChanged()
    }

    fun removeItems(transferIds: List<Long>) {
        transferIds.forEach { id ->
            Logger.d("removeIem $id")
            val objIndex = items.indexOfFirst { it.transferId == id }
            if (objIndex != -1) {
                items.remove(items[objIndex])
            }
        }
        evaluateCategoryHeaderVisibility(items)
        notifyDataSetChanged()
    }


    /**
     * Returns the index of the first item that is later (asc) or earlier (desc) than dateTs. For
     * example, with asc and stored dateTs 10, 20, 30, a value of 25 gives 2. If no item qualifies,
     * it returns size once loading is complete and -1 otherwise.
     */
    fun getIndexToInsertAt(dateTs: Int, asc: Boolean): Int {

        if (this@TransferListBaseAdapter.items.isEmpty()) return 0

        this@TransferListBaseAdapter.items.indices.forEach {
            if (asc && dateTs < this@TransferListBaseAdapter.items[it].dateTs) return it
            else if (!asc && dateTs > this@TransferListBaseAdapter.items[it].dateTs) return it
        }

        return if (this.loadDataCompleted)
            items.size
        else
            -1
    }


    /**
     * Any out-of-range position yields null instead of an exception.
     */
    fun getItem(position: Int): DriverTransferItem? {
        return try {
            items[position]
        } catch (e: Exception) {
            null
        }
    }

    fun getIndex(item: DriverTransferItem): Int {
        return items.indexOf(item)
    }

    fun getViewAt(position: Int): View? {
        return try {
            // Indexes the RecyclerView's attached child views, so position counts visible children
            // and not adapter positions.
            mRecyclerView[position]
        } catch (exception: IndexOutOfBoundsException) {
            null
        }
    }

    fun scrollTo(position: Int) {
        mRecyclerView.scrollToPosition(position)
    }


    /**
     * An item is marked first in its category when its header resource differs from the previous
     * item's. The first item is never marked. For example, headers A, A, B give false, false,
     * true.
     */
    private fun evaluateCategoryHeaderVisibility(items: List<DriverTransferItem>) {
        var previousItem: DriverTransferItem? = null
        var isFirstItemInCategory: Boolean
        items.forEach { item ->
            isFirstItemInCategory = false
            if (previousItem != null) {
                if (getCategoryHeaderTitleResId(previousItem!!.transferStatus) != getCategoryHeaderTitleResId(
                        item.transferStatus
                    )
                ) isFirstItemInCategory = true
            }
            item.setFirstElementWithThisStatus(isFirstItemInCategory)
            previousItem = item
        }
    }
}
